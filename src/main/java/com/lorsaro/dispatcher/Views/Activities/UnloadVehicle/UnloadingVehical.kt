/*
 * Shows one checked-in vehicle's transporter details and an item list fetched from the server,
 * lets a quantity be set per row, and submits the unload. onCreate reads the vehicle model and ids
 * from the intent and fills the header; initListApi then waits for a stored user token, requests
 * the list, turns each returned item into a row in mData and hands that list to the adapter
 * through setDemandList. UpdateInQty edits a row of mData in place and recomputes the closing and
 * total figures on screen. The submit button asks for confirmation and then sends mData with the
 * shown total; on success showAlertPopup returns RESULT_OK and closes the screen.
 */
package com.lorsaro.dispatcher.Views.Activities.UnloadVehicle

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.UnloadingVehicalAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.UnloadingVehicalViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class UnloadingVehical : BaseActivity() {

    lateinit var model: ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst
    lateinit var mViewModel: UnloadingVehicalViewModel
    lateinit var adapter: UnloadingVehicalAdapter
    /**
     * Rows shown in the list and sent on submit; this same list object is passed to the adapter
     * constructor and is later edited in place by UpdateInQty.
     */
    lateinit var mData: ArrayList<ApiResponseModels.UnloadingPackagingMatrialModel>
    lateinit var mUserDbVM: UserDetailViewModel
    var partyAcTBSr = ""
    /**
     * Stays empty unless the stored branch preference has a value.
     */
    var mBranchSr = ""
    var groupTBSr = ""
    /**
     * Set once in onCreate and sent as both date arguments of the submit call.
     */
    var currentDate = ""
    var attendanceTBSr = ""
    var transporterContactPersonTBSr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unloading_vehical)

        mData = ArrayList()
        // The caller must supply the model and all three string extras; the cast or the !! throws
        // if any of them is missing, so the screen cannot start without them.
        model = intent.getSerializableExtra("model") as ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst
        partyAcTBSr = intent.getStringExtra("transporterPartyAcTBSr")!!
        attendanceTBSr = intent.getStringExtra("attendanceTBSr")!!
        transporterContactPersonTBSr = intent.getStringExtra("transporterContactPersonTBSr")!!

        // Calling create() on the factory builds a fresh instance on each call instead of fetching
        // one from the activity's ViewModelStore.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(
            UserDetailViewModel::class.java
        )
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(
            UnloadingVehicalViewModel::class.java
        )
        val mContext = this@UnloadingVehical
        // The view model is initialised with the activity before any request is made through it.
        mViewModel.init(mContext)


        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txtVersion).text = "v1.3"
        findViewById<TextView>(R.id.txtUserName).text = model.transporterName + ""
        findViewById<TextView>(R.id.txtgroupname).text = model.transporterGroup + ""
        findViewById<TextView>(R.id.txterpid).text = model.transporterPartyAcTBSr + ""
        findViewById<TextView>(R.id.txtvehicalno).text = model.vehicalNumber + ""
        findViewById<TextView>(R.id.txtalisename).text = model.tAliasName + ""

        // Build the comma-separated address from the non-empty parts
        var mTPartyAddress = ""

        // Each non-empty part is followed by a comma and a space, and the pin code goes last with
        // no separator, so address A, city C and pin P give "A, C, P".
        if (model.tPartyAddress != null && model.tPartyAddress != ""){
            mTPartyAddress = mTPartyAddress + model.tPartyAddress + ", "
        }
        if (model.tPartyLocation != null && model.tPartyLocation != ""){
            mTPartyAddress = mTPartyAddress + model.tPartyLocation + ", "
        }
        if (model.tpartyCity != null && model.tpartyCity != ""){
            mTPartyAddress = mTPartyAddress + model.tpartyCity + ", "
        }
        if (model.tPartyState != null && model.tPartyState != ""){
            mTPartyAddress = mTPartyAddress + model.tPartyState + ", "
        }
        if (model.tPartyCountry != null && model.tPartyCountry != ""){
            mTPartyAddress = mTPartyAddress + model.tPartyCountry + ", "
        }
        if (model.tPartyPinCode != null && model.tPartyPinCode != ""){
            mTPartyAddress = mTPartyAddress + model.tPartyPinCode
        }

        findViewById<TextView>(R.id.txtaddress).text = mTPartyAddress

        currentDate = Utils.getCurrentDate("dd-MMM-yyyy")
        // Loading the list here does not depend on mBranchSr, which is read only when the user
        // submits.
        initListApi(true)

        // The comparison ignores case against the empty string, so any non-empty stored branch is
        // copied.
        if (!AppPreference.getBranchSr(mContext).equals("", true)) {
            mBranchSr = AppPreference.getBranchSr(mContext)
        }

        findViewById<TextView>(R.id.txtunloadsubmit).setOnClickListener {
            val mAlertDialogBuilder = AlertDialog.Builder(this)
            mAlertDialogBuilder.setTitle("Alert")
            mAlertDialogBuilder.setMessage("Are you sure want to unload this Vehicle?")
            mAlertDialogBuilder.setPositiveButton("Yes") { dialog, which ->
                dialog.dismiss()
                // The user LiveData can emit more than once; this flag makes sure one confirmation
                // sends at most one submit request.
                var isSent = false
                mUserDbVM.mUserDetailDB!!.observe(this, Observer { userEntity ->
                    if (isSent) return@Observer
                    // Nothing is sent until a non-empty token arrives, and the flag is set before
                    // the call so a later emission cannot send a second request.
                    if (!userEntity.tokenKey.equals("", true)) {
                        isSent = true
                        // The arguments are positional. The total quantity is read from the
                        // on-screen text, which holds the server total until UpdateInQty
                        // overwrites it with the sum of the entered quantities.
                        mViewModel.initSubmitPacakingApi(
                            userEntity.tokenKey,
                            (userEntity.appApiuserLst[0] as ApiResponseModels.Response.UserList).partyAcTBSr,
                            partyAcTBSr,
                            transporterContactPersonTBSr,
                            mBranchSr,
                            "0",
                            currentDate,
                            currentDate,
                            "0",
                            "0",
                            "0",
                            "0",
                            findViewById<TextView>(R.id.txttotalqty).text.toString(),
                            attendanceTBSr,
                            model.vehicleCheckInTBSr,
                            mData
                        )!!
                            .observe(this@UnloadingVehical, Observer { updateVLSubmitResponse ->
                                if (!updateVLSubmitResponse.hasErrors && updateVLSubmitResponse.response != null) {
                                    showAlertPopup(this, updateVLSubmitResponse.response!!.result)
                                } else {
                                    // When the response has errors or no response body, its error
                                    // text is shown as a toast and the screen stays open.
                                    showToast(updateVLSubmitResponse.errors)
                                }
                            })
                    }
                })
            }
            mAlertDialogBuilder.setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            mAlertDialogBuilder.show()
        }
    }

    private fun showAlertPopup(context: Context, result: String) {
        val mAlertDialogBuilder = AlertDialog.Builder(context)
        mAlertDialogBuilder.setTitle("")
        // The dialog cannot be dismissed by back or an outside tap, so the only way out is OK,
        // which reports success to the caller.
        mAlertDialogBuilder.setCancelable(false)
        mAlertDialogBuilder.setMessage(result)
        mAlertDialogBuilder.setPositiveButton("OK") { dialog, which ->
            dialog.dismiss()
            // RESULT_OK is set before finish() so that the caller receives it.
            setResult(RESULT_OK)
            finish()
        }
        mAlertDialogBuilder.show()
    }

    private fun initListApi(isShowDialog: Boolean) {
        // Each emission of the user record that carries a non-empty token starts a new list
        // request; an empty token does nothing.
        mUserDbVM.mUserDetailDB!!.observe(this, Observer { userEntity ->
            if (!userEntity.tokenKey.equals("", true)) {
                mViewModel.initCheckInApi(
                    userEntity.tokenKey,
                    "1",
                    "100",
                    "",
                    partyAcTBSr,
                    partyAcTBSr
                )!!
                    .observe(this, Observer { unloadingListResponse ->
                        if (!unloadingListResponse.hasErrors && unloadingListResponse.response != null) {
                            // The totals arrive as numeric strings and are cut to whole numbers,
                            // so "12.7" shows as 12.
                            findViewById<TextView>(R.id.txtopeningbal).text =
                                "" + unloadingListResponse.response.totalOpening.toDouble().toInt()
                            findViewById<TextView>(R.id.txtclosingbalance).text =
                                "" + unloadingListResponse.response.totalClosing.toDouble().toInt()
                            findViewById<TextView>(R.id.txttotalqty).text = unloadingListResponse.response.totalnQty

                            // An empty or null item list leaves mData and the adapter untouched,
                            // so any rows already on screen stay.
                            if (unloadingListResponse.response.objLst != null && unloadingListResponse.response.objLst.size > 0) {
                                // Clearing first keeps rows from piling up when the observer fires
                                // again for a later emission.
                                mData.clear()
                                findViewById<TextView>(R.id.txtitem).text =
                                    unloadingListResponse.response.objLst.size.toString() + " items"
                                for (lst in unloadingListResponse.response.objLst) {
                                    // A pack size of zero or below falls back to "1", while "12"
                                    // is kept; the string must parse as a number.
                                    val packQty = if (lst.packSize.toDouble() > 0) lst.packSize else "1"
                                    // Each server item becomes one row, in the same order the
                                    // server returned them.
                                    mData.add(
                                        ApiResponseModels.UnloadingPackagingMatrialModel(
                                            lst.itemCode,
                                            lst.itemGroupName,
                                            lst.mrp,
                                            lst.openingQty,
                                            lst.qty,
                                            lst.salePrice,
                                            lst.sr,
                                            "0",
                                            "0",
                                            "0",
                                            packQty,
                                            lst.productId,
                                            "",
                                            lst.skuNo,
                                            lst.unit,
                                            "0",
                                            lst.uom,
                                            lst.uomQty,
                                            lst.itemName,
                                            lst.groupTBSr,
                                            lst.hsnsac,
                                            "0",
                                            "0",
                                            0,
                                            lst.openingQty.toDouble().toInt()
                                        )
                                    )
                                }
                                setDemandList(mData)
                            }
                        } else {
                            showToast("Something went wrong. Please try Again...")
                        }
                    })
            }
        })
    }

    fun UpdateInQty(pos: Int, inQty: Int, status: Int) {
        try {
            // An index outside mData throws here and lands in the catch, so the totals and the
            // list are left unchanged.
            val mVehicalLstModel = mData[pos]
            mVehicalLstModel.inQty = inQty
            // The closing balance is the whole part of the opening quantity minus the entered
            // quantity; for example, opening "10.0" with inQty 3 gives 7.
            mVehicalLstModel.closingBalance =
                mVehicalLstModel.openingQty.toDouble().toInt() - inQty
            mData[pos] = mVehicalLstModel

            var mClosingBalTotal = 0
            var mTotal = 0
            // The totals are rebuilt from every row rather than adjusted by the change, so they
            // always match the current contents of mData.
            for (i in mData){
                mClosingBalTotal += i.closingBalance
                mTotal += i.inQty
            }
            findViewById<TextView>(R.id.txtclosingbalance).text = "" + mClosingBalTotal
            findViewById<TextView>(R.id.txttotalqty).text = "" + mTotal
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDemandList(mList: ArrayList<ApiResponseModels.UnloadingPackagingMatrialModel>) {
        findViewById<RecyclerView>(R.id.vehicallist).layoutManager =
            LinearLayoutManager(this@UnloadingVehical)
        // A new adapter is built each time the list loads, and the trailing lambda passed to it is
        // empty.
        adapter =
            UnloadingVehicalAdapter(mList, this@UnloadingVehical) {

            }
        findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter
    }
}
