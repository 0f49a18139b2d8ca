/*
 * Shows a vehicle plan's products grouped by category, lets the user change approved quantities
 * one item at a time, totals the packaging material those quantities need, and saves the plan
 * before moving to ApprovedSix. onCreate reads the plan keys, the packaging list and the chosen
 * vehicle from the Intent. initListApi then waits for the stored user record and fetches the
 * nested category, item and link-entry lists into mData. Editing an item goes through nextpage to
 * ApprovedFourProductDetails, and onActivityResult merges the returned item back into mData in
 * place, recounts mDataSelectItem and reruns getCalculateMaterialPackageList. The two adapters
 * hold mDataPack and mData's item objects by reference, so both are changed in place and followed
 * by notifyDataSetChanged.
 */
package com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.ApprovedExpandActivityAdapter
import com.lorsaro.dispatcher.Adapter.PackaingMatrialAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CategoryGroupResponse
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.PaccakingMaterialModel
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.SaveProductPlanStep4
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalListByVehicalPlanResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.GetCategoryByProductListViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import java.io.Serializable

class ApprovedExpandActivity : BaseActivity() {
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: GetCategoryByProductListViewModel
    /**
     * Categories of the current plan: each category holds items in objLst, and each item holds
     * link entries in objLst, which carry the pack name, the pack size and the order and billing
     * keys used for saving.
     */
    lateinit var mData: ArrayList<CategoryGroupResponse.Response.ObjCatLst>
    /**
     * Packaging totals, one entry per non-empty masterPackname. The packaging adapter holds this
     * same list, so after setPackMatList it is only cleared and refilled, never reassigned.
     */
    lateinit var mDataPack: ArrayList<PaccakingMaterialModel>
    /**
     * itemTBSr values of items counted as having an approved quantity. Its size fills the "N
     * Items" label, and saving needs it to be non-empty.
     */
    lateinit var mDataSelectItem: ArrayList<String>

    lateinit var adapter: ApprovedExpandActivityAdapter

    var mSelectedPos = -1

    lateinit var adapterPacakingMaterial: PackaingMatrialAdapter
    lateinit var mSelectedModel: VehicalListByVehicalPlanResponse.Response.ObjVehicalLst
    var VehicalPlanSr = ""
    var VehicalPlanNumber = ""
    var mBillingSrs = ""
    var vehiclePlanOrdersTBSr = ""
    var mDate = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approved_expand)

        findViewById<ImageView>(R.id.upButton).setOnClickListener { finish() }

        // The caller must supply each of these extras; a missing one makes !! throw
        // NullPointerException and the screen does not open.
        VehicalPlanSr = intent.getStringExtra("VehicalPlanSr")!!
        VehicalPlanNumber = intent.getStringExtra("VehicalPlanNumber")!!
        mBillingSrs = intent.getStringExtra("mBillingSrs")!!
        mDate = intent.getStringExtra("mDate")!!

        mDataPack = ArrayList()
        mDataSelectItem = ArrayList()


        // mDataPack now refers to the caller's list. getCalculateMaterialPackageList later clears
        // and refills it once the product list arrives.
        @Suppress("UNCHECKED_CAST") mDataPack = intent.getSerializableExtra("mDataPack") as ArrayList<PaccakingMaterialModel>

        mSelectedModel = intent.getSerializableExtra("model") as VehicalListByVehicalPlanResponse.Response.ObjVehicalLst

        vehiclePlanOrdersTBSr = intent.getStringExtra("vehiclePlanOrdersTBSr")!!


        // AndroidViewModelFactory.create builds new instances directly, so these ViewModels are
        // not kept in the activity's ViewModelStore and are created again on each onCreate.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(GetCategoryByProductListViewModel::class.java)

        mViewModel.init(this)

        mData = ArrayList()
        findViewById<TextView>(R.id.txtVersion).text = "v1.3"
        findViewById<TextView>(R.id.txtvehicalno).text = "" + mSelectedModel!!.vehicleNumber
        findViewById<TextView>(R.id.txtTimeToGo).text = mDate
        initListApi(true)

        findViewById<LinearLayout>(R.id.relayvehical).setOnClickListener {
            if (mDataSelectItem.size > 0) {
                val mSubData = ArrayList<SaveProductPlanStep4>()
                // Flattens three levels (category, item, link entry) into one save row per link
                // entry. Every link entry is sent, including those whose approvedQty is zero.
                for (lst in mData) {
                    for (lastLst in lst.objLst) {
                        for (objLst in lastLst.objLst) {
                            mSubData.add(
                                SaveProductPlanStep4(
                                    vehiclePlanOrdersTBSr = objLst.planOrderSr,
                                    billingTBSr = objLst.billingTBSr,
                                    billingProductTBSr = objLst.billingProductTBSr,
                                    approveQty = objLst.approvedQty
                                )
                            )
                        }
                    }
                }
                initSave4Api(mSubData)
            }else{
                showToast("Please enter Plan QTY")
            }

        }

        // The packaging adapter must exist before getCalculateMaterialPackageList calls
        // notifyDataSetChanged. LiveData delivers results only once the activity is started, so
        // creating the adapter at the end of onCreate is early enough.
        setPackMatList()

    }

    private fun initListApi(
        isShowLoader: Boolean
    ) {
        // Each emission of the user record with a non-empty token starts a new list request and
        // attaches another result observer. The first entry of appApiuserLst supplies the party
        // key.
        mUserDbVM.mUserDetailDB!!.observe(this@ApprovedExpandActivity, Observer {
            AppLog.printLog(it.appApiuserLst[0]!!.partyAcTBSr)
            if (!it.tokenKey.equals("", true)) {
                // mDate is passed in two argument positions, along with the plan key and the
                // billing keys.
                mViewModel.initGetProductByListApi(
                    it.tokenKey,
                    it.appApiuserLst[0]!!.partyAcTBSr,  mDate,
                    VehicalPlanSr,
                    mDate,mBillingSrs
                )!!
                    .observe(this@ApprovedExpandActivity, Observer {
                        if (it.hasErrors == false && it.response != null) {
                            if (it.response.objLst != null && it.response.objLst.size > 0) {
                                // The response list replaces mData, so setDemandList below builds
                                // a new adapter over it. A null or empty list leaves the old data
                                // and adapter as they were.
                                mData = it.response.objLst

                                mDataSelectItem.clear()
                                for (lst in mData) {
                                    for (lst1 in lst.objLst) {
                                        if (lst1.approvedQty.toDouble().toInt() > 0){
                                            mDataSelectItem.add(lst1.itemTBSr)
                                        }

                                    }
                                }
                                getCalculateMaterialPackageList()

                                findViewById<TextView>(R.id.txtitem).text =
                                    mDataSelectItem.size.toString() + " Items"
                                setDemandList(mData)
                            }

                        } else {
                            showToast(it.errors)
                        }
                    })

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result code 205 from the detail screen is handled; requestCode is not checked.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        } else if (resultCode == 205) {
            if (data != null) {
                val objsubLst = data.getSerializableExtra("model") as CategoryGroupResponse.Response.ObjCatLst.ObjsubLst;
                AppLog.printLog(data.toString())
                var mData1 = -1
                var mData2 = -1

                var isFind = false

                // Finds the category index mData1 and the item index mData2 whose itemTBSr matches
                // the returned item. For a match at the fourth item of the second category, they
                // end as 1 and 3.
                for (lst in this.mData) {
                    mData1++;
                    mData2 = -1
                    for (lstObj in lst.objLst) {
                        mData2++;
                        if (lstObj.itemTBSr == objsubLst.itemTBSr){
                            isFind = true
                            break
                        }

                    }
                    if (isFind){
                        break
                    }
                }
                // The returned quantity and link entries are copied onto the existing item object.
                // The product adapter holds the same objects, so it shows the change after
                // notifyDataSetChanged.
                this.mData[mData1].objLst[mData2].approvedQty = objsubLst.approvedQty
                this.mData[mData1].objLst[mData2].objLst = objsubLst.objLst
                AppLog.printLog("mData",this.mData)

                if (mDataSelectItem.size == 0){
                    if (this.mData[mData1].objLst[mData2].approvedQty.toDouble().toInt() > 0){
                        mDataSelectItem.add(this.mData[mData1].objLst[mData2].itemTBSr)
                    }
                }else{
                    AppLog.printLog("mDataSelectItem",mDataSelectItem)
                    var isNotAvailble = true
                    if (mDataSelectItem.size > 0){
                        for (lst in mDataSelectItem){
                            if (lst == this.mData[mData1].objLst[mData2].itemTBSr){
                                isNotAvailble = false
                                break
                            }

                        }
                    }
                    if (isNotAvailble){
                        if (this.mData[mData1].objLst[mData2].approvedQty.toDouble().toInt() == 0){
                            mDataSelectItem.add(this.mData[mData1].objLst[mData2].itemTBSr)
                        }
                    }
                    // The list is then rebuilt from all of mData, counting items whose approvedQty
                    // is not null, "0" or "0.0". Under this rule a value such as "0.5" counts.
                    mDataSelectItem.clear()

                    if (this.mData.size > 0){
                        for (lst in this.mData){
                            for (lastLst in lst.objLst){
                                if (lastLst.approvedQty != null && lastLst.approvedQty != "0" &&  lastLst.approvedQty != "0.0"){
                                    mDataSelectItem.add(lastLst.itemTBSr)
                                }
                            }
                        }
                    }

                    AppLog.printLog("mDataSelectItem_after",mDataSelectItem)
                }

                findViewById<TextView>(R.id.txtitem).text =
                    mDataSelectItem.size.toString() + " Items"
                // adapter is assigned only in setDemandList, so this path relies on a non-empty
                // product list having loaded first.
                adapter.notifyDataSetChanged()

                // Recomputes the packaging totals from the updated link entries.
                getCalculateMaterialPackageList()
            }
        }
    }


    private fun initSave4Api(mData: ArrayList<SaveProductPlanStep4>) {
        // Only this press sends its save; later emissions of the user record are ignored.
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this@ApprovedExpandActivity, Observer {
            if (isSent) return@Observer
            AppLog.printLog(it.appApiuserLst[0]!!.partyAcTBSr)
            if (!it.tokenKey.equals("", true)) {
                isSent = true
                // The isSaveAndExit flag of the vehicle chosen on the previous screen is passed
                // along with the flattened rows.
                mViewModel.initSave4Api(
                    it.tokenKey,
                    it.appApiuserLst[0]!!.partyAcTBSr,
                    VehicalPlanSr,
                    mSelectedModel.isSaveAndExit,
                    mData
                )!!
                    .observe(this@ApprovedExpandActivity, Observer {
                        // On success, ApprovedSix receives the plan keys, the date, the packaging
                        // totals recomputed here and the vehicle model. This activity stays on the
                        // back stack.
                        if (it.hasErrors == false && it.response != null) {
                            val i = Intent(this, ApprovedSix::class.java)
                            i.putExtra("VehicalPlanSr", VehicalPlanSr)
                            i.putExtra("VehicalPlanNumber", VehicalPlanNumber)
                            i.putExtra("mDate", mDate)
                            i.putExtra("mDataPack", mDataPack as Serializable)
                            i.putExtra("model", mSelectedModel as Serializable)
                            startActivity(i)
                        } else {
                            showToast(it.errors)
                        }
                    })

            }
        })
    }


    private fun setDemandList(mList: ArrayList<CategoryGroupResponse.Response.ObjCatLst>) {
        findViewById<RecyclerView>(R.id.productlist).layoutManager = LinearLayoutManager(this)
        // The adapter is given the mData list itself, which is the same list passed in as mList at
        // the only call site. Because of this, the in-place edits from onActivityResult appear
        // after notifyDataSetChanged.
        adapter = ApprovedExpandActivityAdapter(
            this@ApprovedExpandActivity,
            mData,
            {})
        findViewById<RecyclerView>(R.id.productlist).adapter = adapter
    }

    /**
     * Opens the detail screen for one item with request code 205. onActivityResult acts only when
     * that screen returns result code 205 with the edited item under "model".
     */
    fun nextpage(model: CategoryGroupResponse.Response.ObjCatLst.ObjsubLst) {
        val mOpenDemand = Intent(this, ApprovedFourProductDetails::class.java)
        mOpenDemand.putExtra("model", model as Serializable)
        mOpenDemand.putExtra("mDate", mDate)
        startActivityForResult(mOpenDemand, 205)
    }

    private fun getCalculateMaterialPackageList() {
        mDataPack.clear()
        // Groups link entries by masterPackname and sums approvedQty / packQtyInMP for each name.
        // For example, two "Box" entries with 10/4 and 6/4 give one entry of 2.5 + 1.5 = 4.0.
        // Entries with an empty pack name are skipped.
        for (objCatLst in mData) {
            for (objsubLst in objCatLst.objLst) {
                for (objLinkLst in objsubLst.objLst) {
                    if (mDataPack.size == 0) {
                        var isMaterialAva = false
                        if (objLinkLst.masterPackname.length > 0) {
                            isMaterialAva = true
                        }
                        if (isMaterialAva) {
                            // Both values are parsed from strings as Double. A packQtyInMP of zero
                            // gives Infinity, or NaN when approvedQty is also zero, rather than
                            // throwing.
                            mDataPack.add(
                                PaccakingMaterialModel(
                                    name = objLinkLst.masterPackname,
                                    projectionQty = objLinkLst.approvedQty.toDouble() / (objLinkLst.packQtyInMP.toDouble())
                                )
                            )
                        }
                    } else {
                        var isMaterialFind = false
                        // Linear search by name: the first match receives the quotient and ends
                        // the search, so each name appears at most once.
                        for ((i, mPack) in mDataPack.iterator().withIndex()) {
                            if (objLinkLst.masterPackname == mPack.name) {
                                isMaterialFind = true
                                val value =
                                    mDataPack[i].projectionQty + (objLinkLst.approvedQty.toDouble() / (objLinkLst.packQtyInMP.toDouble()))
                                mDataPack[i].projectionQty = value
                                break
                            } else {
                                isMaterialFind = false
                            }
                        }
                        if (isMaterialFind == false) {
                            var isMaterialAva = false
                            if (objLinkLst.masterPackname.length > 0) {
                                isMaterialAva = true
                            }
                            if (isMaterialAva) {
                                mDataPack.add(
                                    PaccakingMaterialModel(
                                        name = objLinkLst.masterPackname,
                                        projectionQty = objLinkLst.approvedQty.toDouble() / (objLinkLst.packQtyInMP.toDouble())
                                    )
                                )
                            }

                        }
                    }
                }
            }
        }
        AppLog.printLog("MaterialList", mDataPack)
        // mDataPack is the adapter's own list, so this refresh shows the new totals.
        adapterPacakingMaterial.notifyDataSetChanged()
    }

    private fun setPackMatList() {//Packaging Matriial
        // Horizontal strip bound to mDataPack by reference, so later refills of that list show
        // here without a new adapter.
        findViewById<RecyclerView>(R.id.packMatList).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapterPacakingMaterial = PackaingMatrialAdapter(
            mDataPack,
            {})
        findViewById<RecyclerView>(R.id.packMatList).adapter = adapterPacakingMaterial
    }


}
