/*
 * Shows the pending loaded items for one vehicle plan given by the VehicalPlanSr extra, with the
 * same flow as the loaded-item screen. The stored user record supplies the token and party account
 * number, and DispatchLoadedPendingItemViewModel makes the request. Returned items are appended to
 * mData and shown in productlist through DispatchLoadedItemAdapter. The item type,
 * GetDispatchLoadedItemsResponse, is shared with that screen.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsaro.dispatcher.Adapter.DispatchLoadedItemAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.DispatchLoadedPendingItemViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_loaded_pending_items.*

class DispatchLoadedPendingItem : BaseActivity() {
        lateinit var mViewModel: DispatchLoadedPendingItemViewModel
        lateinit var mUserDbVM: UserDetailViewModel
        lateinit var mData : ArrayList<ApiResponseModels.GetDispatchLoadedItemsResponse.Response.ObjItemLst>
        lateinit var adapter: DispatchLoadedItemAdapter
        var VehicalPlanSr : String =""

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(R.layout.activity_loaded_pending_items)
            upButton.setOnClickListener {
                finish()
            }
            mData = ArrayList()
            // The !! throws when VehicalPlanSr was not passed.
            VehicalPlanSr =intent.getStringExtra("VehicalPlanSr")!!
            mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
            mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(DispatchLoadedPendingItemViewModel::class.java)
            mViewModel.init(this)

            initListApi(true)
        }

        private fun initListApi(showDialog: Boolean) {

            // The !! requires mUserDetailDB to be set, and each emission of the user record can
            // start another request.
            mUserDbVM.mUserDetailDB!!.observe(this, Observer { response ->

                AppLog.printLog(response.appApiuserLst[0]!!.partyAcTBSr)
                // Only a non-empty token leads to a request; appApiuserLst[0] must exist or the
                // index throws.
                if(!response.tokenKey.equals("", ignoreCase = true)) {
                    val result = mViewModel.initDispatchLoadedDetailsApi(response.tokenKey, response.appApiuserLst[0]!!.partyAcTBSr,
                        VehicalPlanSr, "")
                    result!!.observe(this, Observer { response ->
                        if (!response.hasErrors && response.response != null) {
                            // Null or empty item lists change nothing; non-empty ones are added to
                            // whatever mData already holds, then the list is rebound.
                            if (response.response.objItems != null && response.response.objItems.size > 0) {

                                for (lst in response.response.objItems) {
                                    mData.add(lst)
                                }
                                setDemandList()
                            }

                        } else {
                            // Unlike the loaded-item screen, server errors are not shown; any
                            // failure or null body gives this fixed message.
                            showToast("Something went wrong. Please try Again...")
                        }
                    })
                }
            })
        }

        // Rebuilds the layout manager and adapter over mData each time; the item click callback is
        // empty.
        private fun setDemandList() {
            productlist.layoutManager = LinearLayoutManager(this)
            adapter = DispatchLoadedItemAdapter(mData) {
            }

            productlist.adapter = adapter
        }
    }
