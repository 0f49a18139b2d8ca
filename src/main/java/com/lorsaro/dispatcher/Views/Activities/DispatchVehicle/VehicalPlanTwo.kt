/*
 * Shows the load plan for one vehicle as categories of items, each item holding quantity entries,
 * and lets the user check items that are unassigned or already loaded by the current user.
 * onCreate reads the plan from the intent, and initListApi waits for the stored user record,
 * fetches the list and fills mData. From mData the screen derives the checkAll flags, the
 * mSaveData request rows and the mDataPack packing totals. The public methods take positions into
 * mData, change check state or open the item screen, and then rebuild the derived lists. Saving
 * runs checkRequest, then an optional bounce prompt, then initSaveAPI, and on success opens
 * VehicalPlanFive.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsaro.dispatcher.Adapter.PackaingMatrialAdapter
import com.lorsaro.dispatcher.Adapter.VehicalPlanTwoAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.PaccakingMaterialModel
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.SaveProductLoadVehical
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalLoadCategoryGroupResponse
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalLoadStep1Response
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicleLoadStep2ViewViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticButton

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_vehical_plan_two.*

class VehicalPlanTwo : BaseActivity() {
    // Request code used by nextpage; onActivityResult compares against the same value written as
    // the literal 205, so both must change together.
    companion object {
        const val STEP2_RESULT = 205
    }

    // AndroidViewModelFactory.create builds a fresh instance each time and does not go through a
    // ViewModelStore, so these view models live only as long as this activity object.
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: VehicleLoadStep2ViewViewModel
    // The plan key is sent with every list and save request and passed on to VehicalPlanFive; both
    // plan extras are required, and the !! throws if either is missing.
    var vehiclePlanTBSr = ""
    var vehiclePlanNumber = ""
    // Categories hold items in objLst, and items hold quantity entries in their own objLst. The
    // list request replaces the whole list, while the check methods and onActivityResult edit it
    // in place.
    lateinit var mData: ArrayList<VehicalLoadCategoryGroupResponse.Response.ObjCatLst>
    // This exact list instance is handed to PackaingMatrialAdapter, so it is cleared and refilled,
    // never reassigned.
    lateinit var mDataPack: ArrayList<PaccakingMaterialModel>
    lateinit var mSelectedModel: VehicalLoadStep1Response.Response.ObjVehicalLst
    lateinit var adapter: VehicalPlanTwoAdapter
    lateinit var adapterPacakingMaterial: PackaingMatrialAdapter
    var mSelectedPos: Int = -1
    // Total bounced quantity over the rows being saved; it is reset at the start of checkRequest
    // and getRequestListForSave.
    var mBounceCount: Int = 0
    var mCheckedCount: Int = 0
    lateinit var mSaveData: ArrayList<SaveProductLoadVehical>
    var mDate: String = ""
    // partyAcTBSr of the first user in the stored record, set on each user emission; every
    // comparison with loadedBy runs it through Integer.parseInt, so it must hold integer text.
    var userID = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_plan_two)

        // The lists exist before any observer callback or click can read them; mData is later
        // replaced by the API result.
        mData = ArrayList()
        mSaveData = ArrayList()
        mDataPack = ArrayList()

        upButton.setOnClickListener { finish() }
        vehiclePlanTBSr = intent.getStringExtra("vehiclePlanTBSr")!!
        vehiclePlanNumber = intent.getStringExtra("vehiclePlanNumber")!!
        mSelectedModel =
            intent.getSerializableExtra("mSelectedModel") as VehicalLoadStep1Response.Response.ObjVehicalLst
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(VehicleLoadStep2ViewViewModel::class.java)
        mViewModel.init(this)
        txtVersion.text = "v1.3"
        txtvehicalno.text = "" + mSelectedModel.vehicleNumber
        // LiveData only delivers to observers once the activity is started, so the list callbacks
        // that touch adapterPacakingMaterial run after setPackMatList below has created it.
        initListApi(true, "")
        relayvehical.setOnClickListener {
            checkRequest()
        }
        setPackMatList()
    }

    // addInSaveList runs only to test whether anything is selected. getRequestListForSave then
    // rebuilds mSaveData under its own rule and sums the bounces. For example, two saved entries
    // bounced "2" and "3" give the prompt "You have bounced 5 qty".
    private fun checkRequest() {
        mBounceCount = 0
        addInSaveList()
        if (mSaveData.size > 0) {
            getRequestListForSave()
            if (mBounceCount == 0) {
                initSaveAPI()
            } else {
                alertDialog("You have bounced $mBounceCount qty. Are you sure want to proceed with this?")
            }
        } else {
            showToast("Please select Item")
        }
    }

    // Yes dismisses and saves the mSaveData already built; No only dismisses and leaves it as it
    // is.
    private fun alertDialog(msg: String) {
        val dialog = Utils.MyCustomDialog(this, R.layout.dialog_alert_popup)
        dialog.show()
        dialog.findViewById<TextView>(R.id.txtAlertMessage).text = msg
        dialog.findViewById<ElasticButton>(R.id.btnno).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<ElasticButton>(R.id.btnyes).setOnClickListener {
            dialog.dismiss()
            initSaveAPI()
        }
    }

    private fun initSaveAPI() {
        // The user-record observer stays registered, so this flag makes each call of initSaveAPI
        // send at most one save request even if the record emits again.
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this, { it ->
            if (isSent) return@observe
            // Only an empty token is skipped; any other token, even one of spaces, goes through.
            if (!it.tokenKey.equals("", true)) {
                isSent = true
                mViewModel.initSaveLoadProductApi(
                    it.tokenKey,
                    it.appApiuserLst[0]!!.partyAcTBSr,
                    vehiclePlanTBSr,
                    "true", mSaveData
                )!!
                    .observe(this, { it ->
                        if (!it.hasErrors && it.response != null) {
                            // On success, the same plan key, plan number and vehicle model are
                            // forwarded to the next step.
                            startActivity(
                                Intent(this, VehicalPlanFive::class.java).putExtra(
                                    "vehiclePlanTBSr",
                                    vehiclePlanTBSr
                                ).putExtra("vehiclePlanNumber", vehiclePlanNumber)
                                    .putExtra(
                                        "mSelectedModel",
                                        mSelectedModel
                                    )
                            )
                        } else {
                            showToast(it.errors)
                        }
                    })
            }
        })
    }

    private fun initListApi(showDialog: Boolean, search: String) {
        // This observer has no guard, so every emission of the user record repeats the list
        // request and replaces mData, together with any local check changes.
        mUserDbVM.mUserDetailDB!!.observe(this, { it ->
            userID = it.appApiuserLst[0]!!.partyAcTBSr
            if (!it.tokenKey.equals("", true)) {
                mViewModel.initPlannedApi(
                    it.tokenKey,
                    it.appApiuserLst[0]!!.partyAcTBSr, "1", "100", search, vehiclePlanTBSr
                )!!
                    .observe(this, {
                        if (!it.hasErrors && it.response != null) {
                            if (it.response.objLst != null && it.response.objLst.size > 0) {
                                // Because mData is reassigned here, setDemandList has to build a
                                // new adapter over the new list. Before that, the pack totals and
                                // checkAll flags are computed from the isChecked values the server
                                // sent.
                                mData = it.response.objLst
                                getCalculateMaterialPackageList()
                                getParentCheckBoxResult()
                                // The work hops through the io scheduler back to the main thread,
                                // so the list and save rows are built in a later main-thread pass,
                                // after this callback returns.
                                Observable.just(Unit)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            setDemandList()
                                            addInSaveList()
                                        },
                                        { throwable ->
                                            AppLog.printLog("ThrowableError", throwable.toString())
                                        }
                                    )
                            } else {
                                // With no items, an adapter is still built over the current mData,
                                // so the list is shown empty instead of left unset.
                                setDemandList()
                            }
                        } else {
                            showToast("Something went wrong. Please try Again...")
                        }
                    })
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The default of -1 for either position means the result is ignored when the positions
        // were not returned.
        if (requestCode == 205) {
            if (resultCode == RESULT_OK && data != null) {
                val model = data.getSerializableExtra("model") as VehicalLoadCategoryGroupResponse.Response.ObjCatLst.ObjsubLst
                val parentPosition = data.getIntExtra("parentPosition", -1)
                val position = data.getIntExtra("position", -1)
                if (parentPosition != -1 && position != -1) {
                    AppLog.printLog("onActivityResult", model)
                    // Only loadedQty and the entry list are copied back into the stored item; its
                    // other fields, including isChecked, keep their values here.
                    mData[parentPosition].objLst[position].loadedQty = model.loadedQty
                    mData[parentPosition].objLst[position].objLst = model.objLst
                    adapter.notifyDataSetChanged()
                    // Loaded quantities changed, so the pack totals are recomputed; the save rows
                    // and item count stay as they were until the next rebuild.
                    getCalculateMaterialPackageList()

                }
            }
        }
    }

    // Sets the category flag to true but only checks items that are unassigned (loadedBy 0) or
    // loaded by this user. For example, with userID "12" and items loaded by 0, 12 and 7, the
    // first two are checked and the third is left alone.
    fun setCheckedAllInCategory(position: Int) {
        mData[position].checkAll = true
        mData[position].objLst.forEach { checkChild ->
            if (checkChild.loadedBy == 0 || (checkChild.loadedBy == Integer.parseInt(
                    userID
                ))
            ) {
                checkChild.isChecked = true
            }
        }
        addInSaveList()
        adapter.notifyDataSetChanged()
    }

    // Mirrors setCheckedAllInCategory: only unassigned items and this user's items are unchecked.
    fun setUnCheckedAllInCategory(position: Int) {
        mData[position].checkAll = false
        mData[position].objLst.forEach { checkChild ->
            if (checkChild.loadedBy == 0 || (checkChild.loadedBy == Integer.parseInt(
                    userID
                ))
            ) {
                checkChild.isChecked = false
            }
        }
        addInSaveList()
        adapter.notifyDataSetChanged()
    }

    // Adds one request row per entry of every checked item that is unassigned or loaded by this
    // user. For example, a checked unassigned item with three entries adds three rows, so the
    // label counts entries rather than items.
    fun addInSaveList() {
        mSaveData.clear()
        mData.forEach {
            it.objLst.forEach { checkChild ->
                checkChild.objLst.forEach {
                    // This test depends only on the item, not on the entry, even though it sits
                    // inside the entry loop.
                    if (checkChild.loadedBy > 0) {
                        AppLog.printLog("UserID", userID)
                        if (Integer.parseInt(userID) == checkChild.loadedBy && checkChild.isChecked) {
                            val item = ApiResponseModels.SaveProductLoadVehical(
                                it.planOrderSr,
                                it.billingTBSr,
                                it.billingProductTBSr,
                                it.loadedQty,
                                it.bouncedQty,
                                checkChild.isChecked
                            )
                            mSaveData.add(item)
                        }
                    } else {
                        if (checkChild.isChecked) {
                            val item = ApiResponseModels.SaveProductLoadVehical(
                                it.planOrderSr,
                                it.billingTBSr,
                                it.billingProductTBSr,
                                it.loadedQty,
                                it.bouncedQty,
                                checkChild.isChecked
                            )
                            mSaveData.add(item)
                        }
                    }
                }
            }
        }
        AppLog.printLog("mSaveData", mSaveData.size)
        txtitem.text = mSaveData.size.toString() + " items"
        getCalculateMaterialPackageList()
    }

    // Rebuilds the save list and totals the bounced quantity of the items to be saved
    private fun getRequestListForSave() {
        // Because && binds tighter than ||, unassigned items count only when checked, while this
        // user's items count whether or not they are checked and carry their isChecked value into
        // the row.
        mBounceCount = 0
        mSaveData.clear()
        mData.forEach {
            it.objLst.forEach { checkChild ->
                if (checkChild.loadedBy == 0 && checkChild.isChecked || (checkChild.loadedBy > 0 && Integer.parseInt(
                        userID
                    ) == checkChild.loadedBy)
                ) {
                    checkChild.objLst.forEach {
                        if (it.bouncedQty != null && it.bouncedQty != "") {
                            AppLog.printLog(
                                "",
                                it.bouncedQty + "- " + it.billingTBSr + " -" + it.billingProductTBSr + " -" + it.invoiceNo
                            )
                            // Only a positive bounce adds to the count; a value that
                            // Utils.removeDotQty does not turn into integer text makes toInt
                            // throw.
                            if (Utils.removeDotQty(it.bouncedQty).toInt() > 0)
                                mBounceCount += Utils.removeDotQty(it.bouncedQty).toInt()
                        }

                        val item = ApiResponseModels.SaveProductLoadVehical(
                            it.planOrderSr,
                            it.billingTBSr,
                            it.billingProductTBSr,
                            it.loadedQty,
                            it.bouncedQty,
                            checkChild.isChecked
                        )
                        mSaveData.add(item)
                    }
                }
            }
        }
        AppLog.printLog("mBounceCount", mBounceCount)
        AppLog.printLog("getRequestListForSave", mSaveData)
        AppLog.printLog("getRequestListForSave_Size", mSaveData.size)
    }

    // Flips the item based on the passed model's isChecked, and only for unassigned items or this
    // user's items. The category flag is then true only if every item, including other users'
    // items, is checked.
    fun setCheckedtrue(
        parentPosition: Int,
        position: Int,
        model: VehicalLoadCategoryGroupResponse.Response.ObjCatLst.ObjsubLst
    ) {
        if (model.loadedBy > 0) {
            if (Integer.parseInt(userID) == model.loadedBy) {
                mData[parentPosition].objLst[position].isChecked = !model.isChecked
            }
        } else {
            mData[parentPosition].objLst[position].isChecked = !model.isChecked
        }
        var isAllSame = true
        for (k in 0 until mData[parentPosition].objLst.size) {
            if (!mData[parentPosition].objLst[k].isChecked) {
                isAllSame = false
                break
            }
        }
        mData[parentPosition].checkAll = isAllSame
        addInSaveList()
        adapter.notifyDataSetChanged()
    }

    // Applies the same all-checked rule to each category. A category with no items gets true,
    // because the loop finds nothing unchecked.
    private fun getParentCheckBoxResult() {
        for (i in 0 until mData.size) {
            var isAllSame = true
            for (k in 0 until mData[i].objLst.size) {
                if (!mData[i].objLst[k].isChecked) {
                    isAllSame = false
                    break
                }
            }
            mData[i].checkAll = isAllSame
        }
    }

    // Both positions travel with the model, so onActivityResult can write the returned values back
    // into the right slot of mData.
    fun nextpage(
        parentPosition: Int,
        position: Int,
        model: VehicalLoadCategoryGroupResponse.Response.ObjCatLst.ObjsubLst,
    ) {
        val intent = Intent(this, VehicalPlanTwo2::class.java)
        intent.putExtra("parentPosition", parentPosition)
        intent.putExtra("position", position)
        intent.putExtra("model", model)
        startActivityForResult(intent, STEP2_RESULT)
    }

    private fun setDemandList() {
        // Every call makes a new layout manager and adapter, and the adapter field is then what
        // later notifyDataSetChanged calls refresh.
        productlist.layoutManager = LinearLayoutManager(this)
        adapter = VehicalPlanTwoAdapter(this, mData) {

        }
        productlist.adapter = adapter
    }

    // Sums the loaded quantity of checked items per master pack
    private fun getCalculateMaterialPackageList() {
        // Entries with a loadedQty of null, "0" or "0.0" are skipped, and a blank pack name is
        // never added. For example, "10" with packQtyInMP "4" and "6" with "4" under the same pack
        // give 2.5 + 1.5 = 4.0.
        mDataPack.clear()
        mData.forEach {
            it.objLst.forEach { checked ->
                if (checked.isChecked) {
                    checked.objLst.forEach { qtyEntry ->
                        if (qtyEntry.loadedQty != null && qtyEntry.loadedQty != "0" && qtyEntry.loadedQty != "0.0") {
                            if (mDataPack.size == 0) {
                                if (qtyEntry.masterPackname.isNotEmpty()) {
                                    val item = PaccakingMaterialModel(
                                        qtyEntry.masterPackname,
                                        (qtyEntry.loadedQty.toDouble() / qtyEntry.packQtyInMP.toDouble()),
                                    )
                                    mDataPack.add(item)
                                }
                            } else {
                                var isNew = true
                                // The scan adds to every row with the same pack name and does not
                                // stop at the first match; isNew stays true only when no row
                                // matched.
                                mDataPack.forEachIndexed { index, packMaterial ->
                                    if (qtyEntry.masterPackname == packMaterial.name) {
                                        isNew = false
                                        mDataPack[index].projectionQty =
                                            (packMaterial.projectionQty + (qtyEntry.loadedQty.toDouble() / qtyEntry.packQtyInMP.toDouble()))
                                    }
                                }

                                if (isNew && qtyEntry.masterPackname.isNotEmpty()) {
                                    val item = PaccakingMaterialModel(
                                        qtyEntry.masterPackname,
                                        (qtyEntry.loadedQty.toDouble() / qtyEntry.packQtyInMP.toDouble()),
                                    )
                                    mDataPack.add(item)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The row list and the empty label swap visibility so that only one of them is shown.
        if (mDataPack.size > 0) {
            packMatList.visibility = View.VISIBLE
            txtEmptyViewPack.visibility = View.GONE
        } else {
            packMatList.visibility = View.GONE
            txtEmptyViewPack.visibility = View.VISIBLE
        }
        adapterPacakingMaterial.notifyDataSetChanged()
    }

    // The horizontal list is bound once to mDataPack; later changes reach it through
    // notifyDataSetChanged in getCalculateMaterialPackageList.
    fun setPackMatList() {
        packMatList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapterPacakingMaterial = PackaingMatrialAdapter(mDataPack) {

        }
        packMatList.adapter = adapterPacakingMaterial
    }
}

// This screen names the model's isCheckAll property checkAll.
private var VehicalLoadCategoryGroupResponse.Response.ObjCatLst.checkAll: Boolean
    get() = isCheckAll
    set(value) { isCheckAll = value }
