/*
 * Shows the vehicle plans for the signed-in user's branch and lets the user open one. onCreate
 * builds both view models and reads the saved branch into mBranchSr. initListApi then waits on the
 * stored user record and uses its token and party serial to fetch plans, which setDemandList shows
 * in the RecyclerView. Tapping a row stores it in mSelectedModel and calls
 * initVehicalPlanStep1Api, which sends a save request and, on success, opens VehicalPlanTwo with
 * that row.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.Adapter.VehicalPlanOneAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalLoadOneViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalPlanOne : BaseActivity() {
    lateinit var mData: ArrayList<String>
    lateinit var mViewModel: VehicalLoadOneViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mSelectedModel: ApiResponseModels.VehicalLoadStep1Response.Response.ObjVehicalLst

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_plan_one)

        mData = ArrayList()
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(
            UserDetailViewModel::class.java)
        mViewModel= ViewModelProvider.AndroidViewModelFactory(application).create(
            VehicalLoadOneViewModel::class.java)

        //set context
        mViewModel.init(this@VehicalPlanOne)

        // mBranchSr stays empty unless the preference holds a non-empty branch serial, which is
        // then sent with every plan list request.
        if(!AppPreference.getBranchSr(this).equals("",true)){
            mBranchSr = AppPreference.getBranchSr(this)
        }
        findViewById<TextView>(R.id.txtVersion).text="v1.3"
        findViewById<ImageView>(R.id.upButton).setOnClickListener{finish()}

        // The next button opens VehicalPlanSecond directly and does not need a row to be selected
        // first.
        findViewById<RelativeLayout>(R.id.rlnext).setOnClickListener {
            startActivity(Intent(this@VehicalPlanOne, VehicalPlanSecond::class.java))
        }

        initListApi(true,"")
    }

    lateinit var adapter: VehicalPlanOneAdapter
    var mBranchSr=""

    private fun initListApi(showDialog : Boolean,search:String){
        // The list request is made only once the observed user record has a non-empty token. Each
        // later emission of that record sends a fresh request with the same search text and
        // branch.
        mUserDbVM.mUserDetailDB!!.observe(this@VehicalPlanOne, Observer<ApiResponseModels.Response> { user->
            AppLog.printLog(user.appApiuserLst[0]!!.partyAcTBSr)
            if (!user.tokenKey.equals("",true)) {
                mViewModel.initPlannedApi(user.tokenKey,user.appApiuserLst[0]!!.partyAcTBSr,
                    "1","100",search,mBranchSr)!!.observe(this@VehicalPlanOne,
                    Observer<ApiResponseModels.VehicalLoadStep1Response> { response->
                        if(!response.hasErrors && response.response != null){
                            if(response.response.objLst!=null && response.response.objLst.size > 0){
                                setDemandList(response.response.objLst)
                                findViewById<TextView>(R.id.txtEmptyView).visibility = View.GONE
                            }else{
                                // An empty result still goes to setDemandList, so the adapter is
                                // rebuilt and rows from an earlier response disappear while the
                                // empty-state text shows.
                                findViewById<TextView>(R.id.txtEmptyView).visibility = View.VISIBLE
                                setDemandList(response.response.objLst)
                            }
                        }else{
                            showToast("Something went wrong. Please try Again...")
                        }
                    })
            }
        })
    }

    private fun initVehicalPlanStep1Api(showDialog : Boolean, vehiclePlanTBSr : String){
        // isSent is local to each call, so every row tap gets its own flag. It keeps a later
        // re-emission of the user record from sending that save request a second time.
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this@VehicalPlanOne, Observer<ApiResponseModels.Response> { user->
            if (isSent) return@Observer
            if (!user.tokenKey.equals("",true)) {
                isSent = true
                mViewModel.initSaveApi(user.tokenKey,user.appApiuserLst[0]!!.partyAcTBSr,vehiclePlanTBSr)!!
                    .observe(this@VehicalPlanOne,
                    Observer<ApiResponseModels.AddUpVechiclePlanStep2Response> { response->
                        if(!response.hasErrors && response.response != null){
                            // The extras are read from mSelectedModel, which the adapter callback
                            // set just before this method ran, so they describe the tapped row.
                            val i= Intent(this,VehicalPlanTwo::class.java)
                            i.putExtra("vehiclePlanTBSr",mSelectedModel.vehiclePlanTBSr)
                            i.putExtra("vehiclePlanNumber",mSelectedModel.planNumber)
                            i.putExtra("mSelectedModel",mSelectedModel)
                            startActivity(i)
                        }else{
                            showToast("Something went wrong. Please try Again...")
                        }
                    })
            }
        })
    }

    private fun setDemandList(mList: ArrayList<ApiResponseModels.VehicalLoadStep1Response.Response.ObjVehicalLst>) {
        // Each refresh installs a new layout manager and a new adapter over mList, and the click
        // callback gets a row index into that same list.
        findViewById<RecyclerView>(R.id.vehicallist).layoutManager=  LinearLayoutManager(this@VehicalPlanOne)
        adapter= VehicalPlanOneAdapter(mList){
            // The selection is stored before the save starts because the success handler reads it
            // to build the Intent.
            mSelectedModel=mList[it]
            initVehicalPlanStep1Api(true,mList[it].vehiclePlanTBSr)
        }
        findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter
    }

}
