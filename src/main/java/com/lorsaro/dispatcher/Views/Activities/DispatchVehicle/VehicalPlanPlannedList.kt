/*
 * Shows the items of one vehicle plan, filtered by their approved quantity. onCreate reads the
 * plan serial and a mode from the launching Intent, builds the view models and calls initListApi.
 * initListApi waits for the stored user's token, requests the plan's items, refills mData through
 * the filter and hands it to setDemandList. The adapter's click callback is empty, so tapping a
 * row does nothing.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.Adapter.VehicalPlanPlannedListAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalPlanPlannedListViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalPlanPlannedList : BaseActivity() {
    lateinit var mData: ArrayList<ApiResponseModels.PlannedQtyResponse.Response.ObjsubLst>
    var vehicalPlanSr=""
    var type=""
    lateinit var mViewModel: VehicalPlanPlannedListViewModel
    lateinit var mUserDbVM: UserDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_planned_list)
        findViewById<ImageView>(R.id.upButton).setOnClickListener{finish()}

        // intent.type is converted with toString, so a missing type becomes "null". Like any value
        // other than "Planned", that selects the zero-quantity filter.
        type=intent.type.toString()
        mData= ArrayList()
        // The launching Intent must supply VehicalPlanSr, or the !! throws here and the screen
        // fails to open.
        vehicalPlanSr=intent.getStringExtra("VehicalPlanSr")!!
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(VehicalPlanPlannedListViewModel::class.java)
        mViewModel.init(this)

        initListApi(true)
    }

    lateinit var adapter: VehicalPlanPlannedListAdapter

    private fun initListApi(showDialog : Boolean){
        mUserDbVM.mUserDetailDB!!.observe(this@VehicalPlanPlannedList, Observer<ApiResponseModels.Response> { user->
            AppLog.printLog(user.appApiuserLst[0]!!.partyAcTBSr)
            if (!user.tokenKey.equals("",true)) {
                mViewModel.initPlannedApi(user.tokenKey,user.appApiuserLst[0]!!.partyAcTBSr,
                    vehicalPlanSr,"")!!
                    .observe(this@VehicalPlanPlannedList, Observer<ApiResponseModels.PlannedQtyResponse> {response->
                        if(!response.hasErrors && response.response != null){
                            // A response with no items leaves mData and the shown list as they
                            // were.
                            if(response.response.objItems!=null && response.response.objItems.size > 0){
                                // Clearing first keeps a repeated response from appending the same
                                // items again.
                                mData.clear()
                                for (lst in response.response.objItems){
                                    // Example: take two items whose approvedQty Utils.removeDotQty
                                    // turns into "5" and "0". Planned mode keeps only the first,
                                    // and any other mode keeps only the second. Planned mode also
                                    // skips a null approvedQty.
                                    if(type == "Planned"){
                                        if (lst.approvedQty != null && Utils.removeDotQty(lst.approvedQty)!="0") {
                                            mData.add(lst)
                                        }
                                    }else{
                                        if ((lst.approvedQty != null && Utils.removeDotQty(lst.approvedQty)=="0") ||
                                            Utils.removeDotQty(lst.approvedQty)=="0") {
                                            mData.add(lst)
                                        }
                                    }
                                }
                                setDemandList()
                            }
                        }else{
                            showToast("Something went wrong. Please try Again...")
                        }
                    })
            }
        })
    }

    /**
     * setDemandList reads mData instead of taking a list, so it must run after the filter loop has
     * filled it.
     */
    private fun setDemandList() {
        findViewById<RecyclerView>(R.id.productlist).layoutManager=  LinearLayoutManager(this@VehicalPlanPlannedList)
        adapter= VehicalPlanPlannedListAdapter(mData){
        }
        findViewById<RecyclerView>(R.id.productlist).adapter = adapter
    }
}
