/*
 * Shows the items loaded onto one vehicle plan, identified by the VehicalPlanSr extra. onCreate
 * builds the user-detail and dispatch view models, then initListApi waits on the stored user
 * record. It uses the record's token and party account number to request the items, appends them
 * to mData and binds mData to productlist through setDemandList. Both nested observers are tied to
 * this activity's lifecycle.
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
import com.lorsaro.dispatcher.ViewModel.DispatchLoadedItemViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_dispatch_loaded_item.*

class DispatchLoadedItemActivity : BaseActivity() {
    lateinit var mViewModel: DispatchLoadedItemViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mData : ArrayList<ApiResponseModels.GetDispatchLoadedItemsResponse.Response.ObjItemLst>
    lateinit var adapter: DispatchLoadedItemAdapter
    var VehicalPlanSr : String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dispatch_loaded_item)

        upButton.setOnClickListener {
            finish()
        }
        mData = ArrayList()
        // The !! throws if the launching screen did not pass VehicalPlanSr.
        VehicalPlanSr =intent.getStringExtra("VehicalPlanSr")!!
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(DispatchLoadedItemViewModel::class.java)
        mViewModel.init(this)

        initListApi(true)
    }

    private fun initListApi(showDialog: Boolean) {

        // The !! requires mUserDetailDB to be set, and each emission of the user record can start
        // another request.
        mUserDbVM.mUserDetailDB!!.observe(this, Observer { response ->

            AppLog.printLog(response.appApiuserLst[0]!!.partyAcTBSr)
            // A record with an empty token makes no request; appApiuserLst must hold at least one
            // user, since index 0 is read both here and in the log call above.
            if(!response.tokenKey.equals("", ignoreCase = true)) {
                val result = mViewModel.initDispatchLoadedDetailsApi(response.tokenKey, response.appApiuserLst[0]!!.partyAcTBSr,
                    VehicalPlanSr, "")
                result!!.observe(this, Observer { response ->
                    if (!response.hasErrors && response.response != null) {
                        // A null or empty item list leaves mData and the screen untouched;
                        // otherwise items are appended to what mData already holds before the
                        // adapter is rebuilt.
                        if (response.response.objItems != null && response.response.objItems.size > 0) {

                            for (lst in response.response.objItems) {
                                mData.add(lst)
                            }
                            setDemandList()
                        }

                    } else {
                        // Reached when hasErrors is set or the response body is null; the server's
                        // errors text is shown.
                        showToast(response.errors)
                    }
                })
            }
        })
    }

 // Sets a fresh layout manager and adapter over mData on every call; the adapter's click callback
 // does nothing.
 private fun setDemandList() {
        productlist.layoutManager = LinearLayoutManager(this)
        adapter = DispatchLoadedItemAdapter(mData) {
        }

        productlist.adapter = adapter
       }
}
