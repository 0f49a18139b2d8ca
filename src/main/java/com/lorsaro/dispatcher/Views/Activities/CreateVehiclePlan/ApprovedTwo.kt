/*
 * Second step of approving a vehicle plan: it lists the delivery routes with pending orders for
 * the chosen vehicle and date, lets the user pick routes, saves the pick and then opens
 * ApprovedThree. onCreate reads the plan and vehicle from the intent, builds the adapter over
 * mData and then loads the route list. Rows the server marks as checked are copied into both
 * mDataPos (the current selection) and mDataAlreadyChecked (the selection as loaded). Row clicks
 * and the select-all box edit mDataPos and the order total, and mRefreshCheckBox keeps the two in
 * step. On Next, routes dropped since loading are deleted before the step-2 save runs, while the
 * unload button deletes the whole plan instead.
 */
package com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.ApprovedTwoAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.CenterLayoutManager
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.DeliveryRoutePendingOrderViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticButton

import kotlinx.android.synthetic.main.activity_approved_two.*

class ApprovedTwo : BaseActivity() {

    // Plan serial, plan number and date come from the intent in onCreate and are sent with every
    // request and passed on to ApprovedThree.
    var VehicalPlanSr = ""
    var VehicalPlanNumber = ""
    var mDate = ""

    lateinit var adapter:ApprovedTwoAdapter
    lateinit var mSelectedModel: ApiResponseModels.VehicalListByVehicalPlanResponse.Response.ObjVehicalLst

    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: DeliveryRoutePendingOrderViewModel
    // Every row the adapter shows; the adapter holds this same list, so it is changed in place and
    // followed by notifyDataSetChanged.
    lateinit var mData:ArrayList<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse.Response.ObjOrderLst>
    // Rows currently selected; the order total, the select-all state and the routes sent on Next
    // are all derived from this list.
    lateinit var mDataPos:ArrayList<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse.Response.ObjOrderLst>
    // Rows that came back already checked from the list request, kept so that Next can tell which
    // of them the user has since unchecked.
    lateinit var mDataAlreadyChecked:ArrayList<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse.Response.ObjOrderLst>
    // When false, the next select-all change event leaves the selection alone; checkUnCheckAll
    // then sets it back to true.
    var mRefreshCheckBox = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approved_two)
        mData = ArrayList()
        mDataPos = ArrayList()
        mDataAlreadyChecked = ArrayList()

        // The caller must supply all four extras, because each !! throws if a string extra is
        // missing.
        mSelectedModel = intent.getSerializableExtra("model") as ApiResponseModels.VehicalListByVehicalPlanResponse.Response.ObjVehicalLst
        VehicalPlanSr = intent.getStringExtra("VehicalPlanSr")!!
        VehicalPlanNumber = intent.getStringExtra("VehicalPlanNumber")!!
        mDate = intent.getStringExtra("mDate")!!


        txtvehicalno.text = ""+mSelectedModel.vehicleNumber

        upButton.setOnClickListener {
            finish()
        }
        txtVersion.text = "v1.3"

        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(DeliveryRoutePendingOrderViewModel::class.java)
        mViewModel.init(this)

        // setDemandList, called further down, replaces this with a plain LinearLayoutManager, so
        // that one is the layout manager in effect.
        vehicallist.layoutManager = CenterLayoutManager(this, RecyclerView.VERTICAL, false)

        txtTimeToGo.text = mDate

        rlnext.setOnClickListener {
            if (mDataPos.size == 0) {
                showToast("Please select Delivery route")
            } else {
                // Routes that were checked before but are unchecked now get deleted first
                if (mDataAlreadyChecked.size > 0) {
                    // Collects already-checked routes that are no longer selected; for example,
                    // with A and B loaded as checked and B and C now selected, this becomes "A".
                    var DeliveryrouteSr = ""
                    for (item in mDataAlreadyChecked) {
                        var isDelete = true
                        for (item2 in mDataPos) {
                            // Rows are matched by routePlanSr here, while the step-2 save sends
                            // deliveryRouteErpID.
                            if (item.routePlanSr == item2.routePlanSr) {
                                isDelete = false
                            }
                        }
                        if (isDelete) {
                            if (DeliveryrouteSr.length == 0) {
                                DeliveryrouteSr = item.routePlanSr
                            } else {
                                DeliveryrouteSr += ","+item.routePlanSr
                            }
                        }
                    }
                    if (DeliveryrouteSr.length > 0) {
                        // The step-2 save is started only from the delete's success callback, so
                        // the removals happen first.
                        initVehicalPlanDelApi(true,DeliveryrouteSr)
                    } else {
                        initVehicalPlanStep2Api(true)
                    }
                } else {
                    initVehicalPlanStep2Api(true)
                }

            }
        }

        // The adapter has to exist before the select-all listener and the list load, because both
        // call notifyDataSetChanged on it.
        setDemandList()
        txtendroute.setOnClickListener {
            endRouteDialog()
        }
        chkAll.setOnCheckedChangeListener { compoundButton, isCheck ->
            checkUnCheckAll(isCheck)
        }
        initListApi(true,"")

        txtunload.setOnClickListener {
            val builder = AlertDialog.Builder(this@ApprovedTwo)
            builder.setTitle("Alert")
            builder.setMessage("Are you sure want to remove this vehicle plan?")

            builder.setPositiveButton("Yes") { dialog, which ->
                dialog.dismiss()
                initDeleteVehicalPlanApi(true)
            }

            builder.setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            builder.show()
        }
    }

    // Rebuilds mDataPos from scratch: all rows with their order counts summed when checked, and an
    // empty selection with a total of 0 when unchecked.
    private fun checkUnCheckAll(isCheck:Boolean){
        if (mRefreshCheckBox) {
            mDataPos.clear()
            var mTotal = 0
            if (isCheck) {
                for (item in mData) {
                    item.isCheckedView = true
                    mDataPos.add(item)
                    mTotal += item.orderCount.toInt()
                }
            } else {
                for (item in mData) {
                    item.isCheckedView = false
                }
            }
            txtitem.text = "$mTotal Orders"
            adapter.notifyDataSetChanged()
        }
        // The skip flag only applies to one event, so it is set back to true after each call.
        mRefreshCheckBox = true
    }

    // Flips the clicked row's isCheckedView and its membership in mDataPos, then sums the orders
    // again over the whole selection.
    private fun checkUncheckItem(position: Int){
        val mModel = mData[position]
        if (mModel.isCheckedView) {
            mModel.isCheckedView = false
            mDataPos.remove(mModel)
        } else {
            mModel.isCheckedView = true
            mDataPos.add(mModel)
        }
        var mTotal = 0
        for (item in mDataPos) {
            mTotal += item.orderCount.toInt()
        }
        txtitem.text = "$mTotal Orders"

        try {
            if (mDataPos.size == 0) {
                chkAll.isChecked = false
            } else if (mData.size == mDataPos.size) {
                chkAll.isChecked = true
            } else {
                // Unchecking select-all fires its listener only if the box was checked, and the
                // listener would then clear every selection; in that case the flag is set false so
                // that the event is ignored. If the box was already unchecked, no event fires and
                // the flag stays true.
                mRefreshCheckBox = !chkAll.isChecked
                chkAll.isChecked = false
            }
        } catch (e:Exception) { }
        adapter.notifyDataSetChanged()
    }

    // Toggles a row in mDataPos by deliveryRouteErpID, removing the first match or adding the row.
    // It does not change isCheckedView.
    fun AddList(model: ApiResponseModels.DeliveryRouteWithPendingOrdersResponse.Response.ObjOrderLst) {
        var isAdd = true

        if (mDataPos.size > 0) {
            for (item in mDataPos) {
                if (item.deliveryRouteErpID == model.deliveryRouteErpID) {
                    // The break is needed because removing from mDataPos while the loop keeps
                    // iterating would make its iterator throw.
                    mDataPos.remove(item)
                    isAdd = false
                    break
                }
            }
        }

        if (isAdd) {
            mDataPos.add(model)
        }

        var mTotal = 0
        for (item in mDataPos) {
            mTotal += item.orderCount.toInt()
        }
        txtitem.text = "$mTotal Orders"
        AppLog.printLog("Size "+mDataPos.size)

        try {
            if (mDataPos.size == 0) {
                chkAll.isChecked = false
            } else if (mData.size == mDataPos.size) {
                chkAll.isChecked = true
            } else {
                mRefreshCheckBox = !chkAll.isChecked
                chkAll.isChecked = false
            }
        } catch (e:Exception) { }

        adapter.notifyDataSetChanged()
    }

    private fun initDeleteVehicalPlanApi(showDialog:Boolean){
        // Removes this activity's earlier observers on the user record, so that only this request
        // reacts when the record emits. Every later emission with a token sends the request again.
        mUserDbVM.mUserDetailDB!!.removeObservers(this@ApprovedTwo)
        mUserDbVM.mUserDetailDB!!.observe(this@ApprovedTwo, Observer {
            // Nothing is sent while the stored token is empty, compared ignoring case.
            if (!it.tokenKey.equals("", true)) {
                var data = mViewModel.initDeleteVehicalPlanApi(it.tokenKey,VehicalPlanSr)
                data!!.observe(this@ApprovedTwo, Observer {
                    if (!it.hasErrors && it.response != null) {
                        // Reports RESULT_OK to the caller after the whole plan is deleted.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        showToast(it.errors)
                    }
                })
            }
        })
    }

    private fun initVehicalPlanDelApi(showDialog:Boolean,DeliveryrouteSr:String){
        mUserDbVM.mUserDetailDB!!.removeObservers(this@ApprovedTwo)
        mUserDbVM.mUserDetailDB!!.observe(this@ApprovedTwo, Observer {
            if (!it.tokenKey.equals("", true)) {
                // Uses the first entry of appApiuserLst, so the user record must have at least one
                // entry.
                var data = mViewModel.initVehicalPlanDel2Api(it.tokenKey,it.appApiuserLst[0]!!.partyAcTBSr,VehicalPlanSr,DeliveryrouteSr)
                data!!.observe(this@ApprovedTwo, Observer {
                    if (!it.hasErrors && it.response != null) {
                        initVehicalPlanStep2Api(true)
                    } else {
                        showToast(it.errors)
                    }
                })
            }
        })
    }

    private fun initVehicalPlanStep2Api(showDialog:Boolean){
        // Joins the selected deliveryRouteErpID values: ids 11 and 12 give "11,12,", and the
        // result then passes through Utils.removeLastComma before it is sent.
        var DeliveryrouteSr = ""
        AppLog.printLog("mDataPos", mDataPos.size)
        var i = 0
        val size = mDataPos.size
        if (size > 0) {
            while (i < size) {
                DeliveryrouteSr = DeliveryrouteSr + mDataPos[i].deliveryRouteErpID + ","
                i++
            }
        }
        DeliveryrouteSr = Utils.removeLastComma(DeliveryrouteSr)
        AppLog.printLog("DeliveryrouteSr", DeliveryrouteSr)

        mUserDbVM.mUserDetailDB!!.removeObservers(this@ApprovedTwo)
        mUserDbVM.mUserDetailDB!!.observe(this@ApprovedTwo, Observer {
            if (!it.tokenKey.equals("", true)) {
                var data = mViewModel.initVehicalPlanStep2Api(
                    it.tokenKey,
                    "1",
                    it.appApiuserLst.get(0)!!.partyAcTBSr,
                    DeliveryrouteSr,
                    mSelectedModel.isSaveAndExit,
                    VehicalPlanSr
                )
                data!!.observe(this@ApprovedTwo, Observer {
                    if (!it.hasErrors && it.response != null) {
                        val intent = Intent(this, ApprovedThree::class.java)
                        intent.putExtra("VehicalPlanSr", VehicalPlanSr)
                        intent.putExtra("VehicalPlanNumber", VehicalPlanNumber)
                        intent.putExtra("mDate", mDate)
                        intent.putExtra("model", mSelectedModel)
                        // The same joined route string that was saved is handed to the next
                        // screen.
                        intent.putExtra("DeliveryrouteSr", DeliveryrouteSr)
                        startActivity(intent)
                    } else {
                        showToast(it.errors)
                    }
                })
            }
        })
    }

    // Loads the routes for the selected vehicle's branch within a one-day range (mDate to mDate),
    // filtered by mSearch, which onCreate passes as an empty string.
    private fun initListApi(showDialog:Boolean,mSearch:String){
        mUserDbVM.mUserDetailDB!!.removeObservers(this@ApprovedTwo)
        mUserDbVM.mUserDetailDB!!.observe(this@ApprovedTwo, Observer {
            if (!it.tokenKey.equals("", true)) {
                var data = mViewModel.initVehicalCheckinApi(it.tokenKey,"1",it.appApiuserLst[0]!!.partyAcTBSr,mSearch,mSelectedModel.branchPartyAcTBSr,VehicalPlanSr,mDate,mDate)
                data!!.observe(this@ApprovedTwo, Observer {
                    if (!it.hasErrors && it.response != null) {
                        // Only mData is cleared here; mDataPos and mDataAlreadyChecked are
                        // appended to.
                        mData.clear()
                        if (it.response.objLst != null && it.response.objLst.size > 0) {
                            mData.addAll(it.response.objLst)

                            for (item in it.response.objLst) {
                                // The server's flag is a string, matched against "true" ignoring
                                // case.
                                if (item.isChecked.equals("true",true)) {
                                    mDataPos.add(item)
                                    mDataAlreadyChecked.add(item)
                                }
                            }

                            var mTotal = 0
                            for (item in mDataPos) {
                                mTotal += item.orderCount.toInt()
                            }
                            txtitem.text = "$mTotal Orders"

                            txtEmptyView.visibility = View.GONE

                            try {
                                // Setting the box here fires its listener whenever the value
                                // changes; when it becomes true, checkUnCheckAll rebuilds mDataPos
                                // to the same full set.
                                chkAll.isChecked = mData.size == mDataPos.size
                            } catch (e:Exception) { }
                        } else {
                            // An empty or missing list shows the empty view and leaves mData
                            // cleared.
                            txtEmptyView.visibility = View.VISIBLE
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        showToast(it.errors)
                    }

                })
            }
        })
    }

    private fun setDemandList() {
        vehicallist.layoutManager = LinearLayoutManager(this)
        // Clicks report an adapter position, which checkUncheckItem uses as an index into mData.
        adapter = ApprovedTwoAdapter(mData,this,
            itemClick = {
                position ->
                checkUncheckItem(position)
            }
        )
        vehicallist.adapter = adapter
    }

    // Both buttons of this dialog only dismiss it.
    private fun endRouteDialog() {
        val dialog = Utils.MyCustomDialog(this, R.layout.dialog_end_routes)
        dialog.show()
        dialog.findViewById<ElasticButton>(R.id.btnno).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<ElasticButton>(R.id.btnyes).setOnClickListener { dialog.dismiss() }
    }

}
