/*
 * Lists the drop locations of one vehicle plan, identified by the VehicalPlanSr intent extra.
 * onCreate reads that extra, builds both view models and calls initListApi, which observes the
 * stored user. When the user has a non-empty tokenKey, it requests drop locations with that token,
 * the first user's partyAcTBSr and the plan serial, then observes the returned LiveData. A
 * successful, non-empty reply refills mDataList and setDemandList rebuilds the recycler from it;
 * an error reply shows a toast.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsaro.dispatcher.Adapter.VehicalePLanDropLocationAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalePLanDropLocationViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticImageView
import kotlinx.android.synthetic.main.activity_vehical_plan_drop_location.*

class VehicalePLanDropLocation : BaseActivity() {
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: VehicalePLanDropLocationViewModel
    lateinit var mDataList: ArrayList<ApiResponseModels.DropLocationResponse.Response.ObjLocationLst>
    lateinit var mData: ArrayList<String>
    lateinit var adapter: VehicalePLanDropLocationAdapter
    var VehicalPlanSr: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_plan_drop_location)

        findViewById<ElasticImageView>(R.id.imgBackFinish).setOnClickListener {
            finish()
        }
        mData = arrayListOf()
        mDataList = arrayListOf()
        // The extra is required, because if it is missing the !! throws during onCreate.
        VehicalPlanSr = intent.getStringExtra("VehicalPlanSr")!!
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(VehicalePLanDropLocationViewModel::class.java)
        mViewModel.init(this)
        initListApi(true)
    }

    private fun initListApi(showDialog: Boolean) {
            // Every emission of the stored user starts a new request and adds a new observer on
            // its result.
            mUserDbVM.mUserDetailDB!!.observe(this) { response1 ->
                AppLog.printLog(response1.appApiuserLst[0]!!.partyAcTBSr)
                if (!response1.tokenKey.equals("", true)) {
                    // This local LiveData shadows the mData field.
                    val mData = mViewModel.initDropLocationApi(
                        response1.tokenKey,
                        response1.appApiuserLst[0]!!.partyAcTBSr,
                        VehicalPlanSr
                    )
                  mData!!.observe(this) { it1 ->
                        if (!it1.hasErrors && it1.response != null) {
                            // A null or empty objDropLocs leaves the previous list and recycler
                            // unchanged.
                            if (it1.response.objDropLocs != null && it1.response.objDropLocs.size > 0) {
                                // Cleared first so each reply replaces the list rather than adding
                                // to it; every entry is then added in reply order.
                                mDataList.clear()
                                val response = it1.response
                                for (lst in response.objDropLocs) {
                                    for (item in mDataList) {
                                        if (lst.sr.equals(item.sr)) {
                                        break
                                        }
                                    }
                                    mDataList.add(lst)
                                }
                                setDemandList()
                            }
                        } else {
                            // Reached when hasErrors is true or response is null.
                            showToast("Something went wrong. Please try Again...")
                        }
                    }
                }


            }

        }



    // Creates a new layout manager and adapter over mDataList on each call, so the recycler shows
    // the latest list.
    private fun setDemandList() {
        vehicallist.layoutManager = LinearLayoutManager(this)
        adapter = VehicalePLanDropLocationAdapter(mDataList, { dataModel ->
        })
        vehicallist.adapter = adapter
    }
}
