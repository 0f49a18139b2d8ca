/*
 * Shows the item list for one vehicle plan, lets the user edit each item's issued quantity, saves
 * the quantities and then opens VehicalPlanSix. onCreate reads the plan ids and the selected
 * vehicle from the intent, then calls initListApi. initListApi gets the token and party id from
 * the stored user record, fetches the rows into mData and binds them to the list. The adapter
 * writes edits back into mData through UpdateInQty. The next button calls initSaveApi, which
 * builds the save and packing lists from mData and sends them.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsaro.dispatcher.Adapter.VehicalPlanFiveAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.PaccakingMaterialModel
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.Response
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.SaveIssueQtyLoadVehical
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalLoadStep1Response
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalLoadView3Response
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalPlanFiveViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import kotlinx.android.synthetic.main.activity_vehical_plan_five.*

import java.io.Serializable

class VehicalPlanFive : BaseActivity() {
    var userID = "";

    lateinit var mUserDbVM: UserDetailViewModel;
    lateinit var mViewModel: VehicalPlanFiveViewModel;
    lateinit var adapter: VehicalPlanFiveAdapter;
    /**
     * Rows shown in the list. A list response with rows replaces this list, UpdateInQty edits it
     * in place, and initSaveApi reads it.
     */
    lateinit var mData: ArrayList<VehicalLoadView3Response.Response.ObjCatLst>;
    var vehiclePlanTBSr= "";
    var vehiclePlanNumber= "";
    lateinit var mSelectedModel: VehicalLoadStep1Response.Response.ObjVehicalLst;

    /**
     * Rebuilt from mData on each save tap, with one entry per row, and sent to the save API.
     */
    lateinit var mDataSave: ArrayList<SaveIssueQtyLoadVehical>;
    /**
     * Parallel to mDataSave: each row's item name and its quantity as a Double, handed to the next
     * screen as "mDataPack".
     */
    lateinit var mDataPack: ArrayList<PaccakingMaterialModel>;



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_plan_five)
        mData = ArrayList();
        mDataSave = ArrayList();
        mDataPack = ArrayList();
         // The !! throws if the extra is missing, so the caller must always put both plan strings
         // and the serializable vehicle model.
         vehiclePlanTBSr= intent.getStringExtra("vehiclePlanTBSr")!!;
        vehiclePlanNumber= intent.getStringExtra("vehiclePlanNumber")!!;
        mSelectedModel= intent.getSerializableExtra("mSelectedModel") as VehicalLoadStep1Response.Response.ObjVehicalLst;
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java);
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(VehicalPlanFiveViewModel::class.java)
        // Runs before either API call is made through the view model.
        mViewModel.init(this);
        txtVersion.text= "v1.3";
        txtvehicalno.text= mSelectedModel.vehicleNumber;
        upButton.setOnClickListener {
            finish()
        }
        rlnext.setOnClickListener {
            initSaveApi();
        }
        initListApi(true, "");
    }
    private fun initSaveApi() {

        // Clearing first keeps repeated taps on next from piling up duplicate rows.
        mDataSave.clear();
        mDataPack.clear();
        for(single in mData) {
            val item =SaveIssueQtyLoadVehical(single.masterPackTBSr,single.issuedQty)
            mDataSave.add(item);
            val item2 =PaccakingMaterialModel(single.itemName,single.issuedQty.toDouble());
            mDataPack.add(item2);
        }
        val mUserDetailDB: LiveData<Response> = mUserDbVM.mUserDetailDB!!
        // The body runs whenever user detail emits. appApiuserLst must hold at least one entry,
        // and index 0 supplies the party id.
        // Only this tap sends its save; later emissions of the user record are ignored.
        var isSent = false
        mUserDetailDB.observe(this) { response: Response ->
            if (isSent) return@observe
            AppLog.printLog((response.appApiuserLst[0] as Response.UserList).partyAcTBSr);
            userID = (response.appApiuserLst[0] as Response.UserList).partyAcTBSr;
            // A blank token skips the call and leaves isSent false, so a later emission that has a
            // token still sends.
            if (!response.tokenKey.equals("", ignoreCase = true)) {
                isSent = true
                val tokenKey = response.tokenKey;
                val data = mViewModel.initSaveApi(
                    tokenKey!!, (response.appApiuserLst[0] as Response.UserList).partyAcTBSr,vehiclePlanTBSr,"false",mDataSave
                )
                // Every successful emission of the save result starts VehicalPlanSix. This screen
                // is not finished, so back returns here.
                data!!.observe(this) {
                    if (!it.hasErrors && it.response != null) {


                      val intent = Intent(this,VehicalPlanSix::class.java);
                            intent.putExtra("vehiclePlanTBSr",vehiclePlanTBSr);
                            intent.putExtra("mSelectedModel",mSelectedModel as Serializable);
                            intent.putExtra("vehiclePlanNumber",vehiclePlanNumber);
                            intent.putExtra("mDataPack",mDataPack as Serializable);
                      startActivity(intent);



                    } else {
                        showToast("Something went wrong. Please try Again...");
                    }
                }
            }
        }
    }
    private fun initListApi(showDialog: Boolean, search: String) {
        val mUserDetailDB: LiveData<Response> = mUserDbVM.mUserDetailDB!!
        // Each emission of the user record with a token starts a new list request and adds another
        // observer for its result.
        mUserDetailDB.observe(this) { response: Response ->
            AppLog.printLog((response.appApiuserLst[0] as Response.UserList).partyAcTBSr);
            userID = (response.appApiuserLst[0] as Response.UserList).partyAcTBSr;
            if (!response.tokenKey.equals("", ignoreCase = true)) {
                val tokenKey = response.tokenKey;
                val data = mViewModel.initListApi(
                    tokenKey!!, (response.appApiuserLst[0] as Response.UserList).partyAcTBSr,search,vehiclePlanTBSr
                )
                data!!.observe(this) { response: VehicalLoadView3Response ->

                    if (!response.hasErrors && response.response != null) {
                        // Only a non-empty result replaces mData and updates the item count. On a
                        // null or empty objLst the earlier rows and count stay, and the list is
                        // rebound to them.
                        if(response.response.objLst != null && response.response.objLst.size > 0) {
                            mData   = response.response.objLst;
                            txtitem.text = "${mData.size} Items";
                            setDemandList(response.response.objLst);
                        }else{
                            setDemandList(response.response.objLst);
                        }
                    } else {
                        showToast("Something went wrong. Please try Again...");
                    }
                }
            }
        }
    }
    /**
     * Each call creates a new layout manager and adapter. The adapter is built on mData, the same
     * list that UpdateInQty changes, and its row callback is empty.
     */
    private fun setDemandList(mList: ArrayList<VehicalLoadView3Response.Response.ObjCatLst>) {
        vehicallist.layoutManager = LinearLayoutManager(this);
        adapter = VehicalPlanFiveAdapter(this, mData!!) { };
        vehicallist.adapter = adapter;
    }
    /**
     * Called with a row position and a new quantity. It stores the quantity as text in mData and
     * redraws every row. A bad position or a non-numeric quantity in any row throws, and the error
     * is only printed. If the quantity was already stored, the redraw is skipped.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun UpdateInQty(pos: Int,inQty: Int,status: Int) {

        try{
            val lst      =  mData!![pos];
                lst.issuedQty = inQty.toString();
            mData!![pos] = lst;
            var total: Double = 0.0;
            for(single in mData!!){
                total +=single.issuedQty.toDouble();
            }
            adapter.notifyDataSetChanged()
        }catch (e: Exception){
            e.printStackTrace();
        }

    }
}
