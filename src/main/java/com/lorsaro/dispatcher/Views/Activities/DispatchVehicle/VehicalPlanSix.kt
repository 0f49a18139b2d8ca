/*
 * Runs the last step of a vehicle dispatch plan. It reads the plan serial, plan number, selected
 * vehicle and packaging material list from the launching intent, then loads the plan details and
 * the key contacts. After that the user can dispatch or save and exit. Each network call first
 * observes the stored user record and takes its token key and the first user's partyAcTBSr, so
 * contacts load only after the details succeed. The pendingcount value, set from the details,
 * decides whether Next can open the dispatch confirmation. A successful dispatch shows a summary
 * dialog, and save and exit, or OK on that dialog, clears the task and returns to MainActivity.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.PackaingMatrialAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.OtpViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalPlanDetailsViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalPlanSixViewModel
import com.lorsaro.dispatcher.Views.Activities.KeyContactListActivity
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import com.lorsaro.dispatcher.Views.Activities.VehicalePLanDropLocation
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticButton
import kotlinx.android.synthetic.main.activity_vehical_plan_six.*

import java.io.Serializable

class VehicalPlanSix : BaseActivity() {

    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: VehicalPlanDetailsViewModel
    lateinit var mViewModelLoad: VehicalPlanSixViewModel
    /**
     * Plan serial from the intent, used in every plan API call and passed to child screens under
     * the key "VehicalPlanSr".
     */
    var vehiclePlanTBSr = ""
    var vehiclePlanNumber = ""
    /**
     * Stays 0 until the details response arrives, so before then the Next click treats the plan as
     * having no pending items.
     */
    var pendingcount = 0
    /**
     * Vehicle chosen on the earlier screen; its vehicleNumber is shown in the header and in the
     * success dialog.
     */
    lateinit var mSelectedModel: ApiResponseModels.VehicalLoadStep1Response.Response.ObjVehicalLst
    /**
     * Same list object is handed to the adapter and checked by the Next click, so both see the
     * same projectionQty values.
     */
    lateinit var mDataPack: ArrayList<ApiResponseModels.PaccakingMaterialModel>
    /**
     * Empty until the contact call succeeds, after which the response list replaces it; this is
     * what the contact screen receives.
     */
    lateinit var mDataContact: ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjContactLst>
    lateinit var mViewModelGetAccount: OtpViewModel
    lateinit var adapterPacakingMaterial: PackaingMatrialAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_plan_six)
        // Both string extras must be present, because the non-null assertion throws when either is
        // missing.
        vehiclePlanTBSr = intent.getStringExtra("vehiclePlanTBSr")!!
        vehiclePlanNumber = intent.getStringExtra("vehiclePlanNumber")!!
        // The selected vehicle extra must be present and of this type, or the cast throws.
        mSelectedModel = intent.getSerializableExtra("mSelectedModel") as ApiResponseModels.VehicalLoadStep1Response.Response.ObjVehicalLst
        mDataPack = ArrayList<ApiResponseModels.PaccakingMaterialModel>()
        mDataContact = ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjContactLst>()
        // This replaces the empty list built two lines above, so the intent must carry the
        // packaging list.
        mDataPack = intent.getSerializableExtra("mDataPack") as ArrayList<ApiResponseModels.PaccakingMaterialModel>
        // The factory's create builds new view model objects here instead of fetching ones kept in
        // a ViewModelStore.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(VehicalPlanDetailsViewModel::class.java)
        // Each view model gets init(this) before any of its API methods are called below.
        mViewModel.init(this)

        mViewModelGetAccount = ViewModelProvider.AndroidViewModelFactory(application).create(OtpViewModel::class.java)
        mViewModelGetAccount.init(this)


        mViewModelLoad = ViewModelProvider.AndroidViewModelFactory(application).create(VehicalPlanSixViewModel::class.java)
        mViewModelLoad.init(this)

        txtVersion.text = "v" + "1.3"
        txtvehicalno.text = "" + mSelectedModel.vehicleNumber
        upButton.setOnClickListener {
            finish()
        }
        // This starts the details load, which in turn starts the contact load.
        initListApi(true)
        AppLog.printLog("mDataPack", mDataPack)
        rlnext.setOnClickListener {
            // Dispatch needs at least one packaging material with a quantity above 0
            val isEnabled = mDataPack!!.size > 0 && mDataPack!!.any { it.projectionQty > 0 }

            if (isEnabled) {
                // While items are pending the click does nothing. The button was already greyed by
                // initListApi.
                if (pendingcount != 0) {


                } else {
                    // Guards against sending the dispatch twice
                    var isClicked = true
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setTitle("Alert")
                    alertDialogBuilder.setMessage("Are you sure want to Dispatch?")
                    alertDialogBuilder.setPositiveButton("Yes",
                        DialogInterface.OnClickListener { arg0, arg1 ->
                            arg0.dismiss()
                            if (isClicked) {
                                isClicked = false
                                AppLog.printLog("Clicked -- ")
                                // The string "false" asks for a dispatch without exit, so a
                                // success opens the summary dialog in initSaveApi.
                                initSaveApi(true, "false")
                            }
                        })

                    alertDialogBuilder.setNegativeButton("No",
                        DialogInterface.OnClickListener { arg0, arg1 ->
                            arg0.dismiss()
                        })

                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                }
            } else {

                // Shown when the list is empty or every projectionQty is 0 or below.
                showSuccessPopup("Alert", "The Issue Crates quantity should be above to 0.")


            }
        }
        // Save and exit sends "true" with no confirmation and no quantity or pending check. On
        // success the task is cleared and MainActivity is started.
        relayexit.setOnClickListener {

            initSaveApi(true, "true")

        }
        rldroploc.setOnClickListener {
            val intent = Intent(this, VehicalePLanDropLocation::class.java)
            intent.putExtra("VehicalPlanSr", vehiclePlanTBSr)
            startActivity(intent)

        }
        rlitemplanned.setOnClickListener {
            val intent = Intent(this, DispatchLoadedItemActivity::class.java)
            intent.putExtra("VehicalPlanSr", vehiclePlanTBSr)
            startActivity(intent)

        }
        rlpending.setOnClickListener {
            val intent = Intent(this, DispatchLoadedPendingItem::class.java)
            intent.putExtra("VehicalPlanSr", vehiclePlanTBSr)
            startActivity(intent)

        }
        rlcontact.setOnClickListener {
            val intent = Intent(this, KeyContactListActivity::class.java)
            // Passes whatever contact list was last loaded, which is empty if the contact call has
            // not yet succeeded.
            intent.putExtra("mData", mDataContact as Serializable)
            startActivity(intent)

        }
        AddPackMat()

    }

    fun AddPackMat() {
        // Packaging materials scroll horizontally. The adapter's item callback is empty, so taps
        // change nothing here.
        packMatList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapterPacakingMaterial = PackaingMatrialAdapter(mDataPack) {


        }
        packMatList.adapter = adapterPacakingMaterial

    }

    /**
     * SaveAndExit is passed to the API as given and later compared with "true" to pick the success
     * path. The user record is observed first, because the request needs its token and the user's
     * partyAcTBSr.
     */
    private fun initSaveApi(showDialog: Boolean,SaveAndExit: String) {
        val mUserDetailDB = mUserDbVM.mUserDetailDB
        // Only this call sends its request; later emissions of the user record are ignored.
        var isSent = false
        mUserDetailDB!!.observe(this, Observer { response: ApiResponseModels.Response ->
            if (isSent) return@Observer
            // get(0) assumes the user list has at least one entry and throws on an empty list.
            AppLog.printLog((response.appApiuserLst.get(0) as ApiResponseModels.Response.UserList).partyAcTBSr)

            // The empty-string comparison ignores case. With an empty token nothing is sent and
            // isSent stays false, so a later emission that carries a token still sends.
            if (!response.tokenKey.equals("", true)) {
                isSent = true
                val data = mViewModelLoad.initVehicalPlanDetailsApi(response.tokenKey, (response.appApiuserLst.get(0) as ApiResponseModels.Response.UserList).partyAcTBSr, vehiclePlanTBSr, SaveAndExit)
                data!!.observe(this, Observer { response ->
                    if (!response.hasErrors && response.response != null) {
                        // "true" clears the task and opens MainActivity. Any other value shows the
                        // summary dialog with the returned response.
                        if (SaveAndExit.equals("true")) {
                            finishAffinity()
                            startActivity(Intent(this, MainActivity::class.java))

                        }else {
                            createvehicalplanDialog(response.response)

                        }
                    } else {
                        // Any failure, whether hasErrors or a null response, only shows the errors
                        // as a toast.
                        showToast(response.errors)
                    }
                })
            }
        })
    }

    /**
     * Unlike initSaveApi this method has no sent flag. Each emission of the user record with a
     * token sends another details request and adds another result observer.
     */
    private fun initListApi(showDialog: Boolean) {

        val mUserDetailDB = mUserDbVM.mUserDetailDB
        mUserDetailDB!!.observe(this, Observer { response: ApiResponseModels.Response ->


            if (!response.tokenKey.equals("", true)) {
                val data = mViewModel.initVehicalPlanDetailsApi(response.tokenKey, (response.appApiuserLst.get(0) as ApiResponseModels.Response.UserList).partyAcTBSr, vehiclePlanTBSr)
                data!!.observe(this, Observer { response ->
                    if (!response.hasErrors && response.response != null) {

                        txterpid.text = response.response.objDetails.partyAcTBSr
                        if (response.response.objDetails.aliasName != null) {
                            txtalisename.text = response.response.objDetails.aliasName
                        }

                        txtUserName.text = "" + response.response.objDetails.partyAcName
                        // The address is built from location, city, state, country and pin code,
                        // skipping null or empty parts. Every part except the pin is followed by
                        // ", ". For example, location "A" and city "B" with the rest empty gives
                        // "A, B, ".
                        var address = ""
                        if (response.response.objDetails.partyLocation != null && response.response.objDetails.partyLocation != "") {
                            address += response.response.objDetails.partyLocation + ", "
                        }
                        if (response.response.objDetails.partyCity != null && response.response.objDetails.partyCity != "") {
                            address += response.response.objDetails.partyCity + ", "
                        }
                        if (response.response.objDetails.partyState != null && response.response.objDetails.partyState != "") {
                            address += response.response.objDetails.partyState + ", "
                        }
                        if (response.response.objDetails.partyCountry != null && response.response.objDetails.partyCountry != "") {
                            address += response.response.objDetails.partyCountry + ", "
                        }
                        if (response.response.objDetails.partyPinCode != null && response.response.objDetails.partyPinCode != "") {
                            address += response.response.objDetails.partyPinCode
                        }
                        txtaddress.text = address
                        txtdroplocation.text = "" + response.response.objDetails.dropsPlanned
                        txtitemplancount.text = "" + response.response.objDetails.totalItemCount
                        txtitempendingcount.text = "" + response.response.objDetails.totalItemPendingCount
                        pendingcount = response.response.objDetails.totalItemPendingCount.toDouble().toInt()
                        txtitemplannedqty.text = "@ INR " + response.response.objDetails.ttItemValue
                        txtgroupname.text = "" + response.response.objDetails.partyGroupName
                        txtitem.text = "INR " + response.response.objDetails.ttItemValue

                        // The colour only signals state. The Next click checks pendingcount
                        // itself.
                        if (pendingcount == 0) {
                            rlnext.setBackgroundColor(resources.getColor(R.color.colorGreen))
                        } else {
                            rlnext.setBackgroundColor(resources.getColor(R.color.colorGrayLite))

                        }

                        // Contacts are looked up with the party serial from the details, not the
                        // logged-in user's serial.
                        initContactApi(response.response.objDetails.partyAcTBSr)

                    } else {
                        showToast(response.errors)
                    }
                })
            }
        })

    }

    /**
     * This follows the same pattern: it observes the user record, then requests the lead details
     * with contacts using the token, the party serial and the user's partyAcTBSr.
     */
    private fun initContactApi(partysr: String) {

        val mUserDetailDB = mUserDbVM.mUserDetailDB
        mUserDetailDB!!.observe(this, Observer { response: ApiResponseModels.Response ->
            if (!response.tokenKey.equals("", true)) {

                val data = mViewModelGetAccount.getLeadDetailsWithContact(response.tokenKey, partysr, (response.appApiuserLst.get(0) as ApiResponseModels.Response.UserList).partyAcTBSr, "10", true)
                data!!.observe(this, Observer { reponse ->
                    if (!reponse.hasErrors && reponse.response != null) {
                        mDataContact.clear()
                        // The list reference is replaced, so the contact screen and the count
                        // label both reflect the newest response.
                        mDataContact = reponse.response.objContactLst as ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjContactLst>
                        txtcount.text = "" + reponse.response.objContactLst.size
                    } else {
                        showToast(reponse.errors)
                    }
                })
            }
        })
    }

    /**
     * Shows the dispatch summary with the plan number and vehicle number from the intent. Its only
     * way out is OK.
     */
    private fun createvehicalplanDialog(sr: String) {
        val dialog: Dialog= Utils.MyCustomDialog(this,R.layout.dialog_create_load_vehical)
        dialog.show()
        var btnok = dialog.findViewById<ElasticButton>(R.id.btnok)
        var txtdriverno = dialog.findViewById<TextView>(R.id.txtdriverno)
        var txtloadingid = dialog.findViewById<TextView>(R.id.txtloadingid)
        txtloadingid.text="Loading ID #"+vehiclePlanNumber
        txtdriverno.text="" + mSelectedModel.vehicleNumber


        btnok.setOnClickListener {
            dialog.dismiss()
            // finishAffinity closes this activity and those below it with the same affinity before
            // MainActivity starts, so Back does not return into the dispatch flow.
            finishAffinity()
            startActivity(Intent(this, MainActivity::class.java))


        }

    }
}
