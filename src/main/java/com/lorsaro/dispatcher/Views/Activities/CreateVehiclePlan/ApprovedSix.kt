/*
 * Shows a summary of one vehicle plan and, once the user confirms, submits it, then sends the user
 * back to MainActivity. The plan serial, plan number, date, packing-material list and chosen
 * vehicle all come from the launching intent. The stored user record from UserDetailViewModel
 * supplies the token and the user's account serial for every API call. Plan details arrive first
 * and fill the summary; they then trigger the contact lookup, which fills mDataContact for the
 * contact screen. Saving runs through the step-5 API, guarded by the saveRequested flag, and ends
 * with a completion dialog.
 */
package com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsaro.dispatcher.Adapter.PackaingMatrialAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.LeadLocationReponse
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.PaccakingMaterialModel
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalListByVehicalPlanResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.OtpViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalPlanDetailsViewModel
import com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanPlannedList
import com.lorsaro.dispatcher.Views.Activities.KeyContactListActivity
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import com.lorsaro.dispatcher.Views.Activities.VehicalePLanDropLocation
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticButton

import kotlinx.android.synthetic.main.activity_approved_six.*

import java.io.Serializable

class ApprovedSix : BaseActivity() {
    /**
     * Plan serial from the intent; it is passed to the drop-location and planned-list screens and
     * to both plan APIs.
     */
    var VehicalPlanSr = ""
    var VehicalPlanNumber = ""
    lateinit var mViewModel: VehicalPlanDetailsViewModel
    lateinit var mSelectedModel: VehicalListByVehicalPlanResponse.Response.ObjVehicalLst
    lateinit var mViewModelGetAccount: OtpViewModel
    lateinit var mUserDbVM: com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
    /**
     * Date text from the intent, displayed unchanged in txtTimeToGo.
     */
    var mDate = ""
    /**
     * Starts empty and is replaced by the contact API result, so tapping the contact row before
     * that result arrives opens the contact screen with an empty list.
     */
    lateinit var mDataContact: ArrayList<LeadLocationReponse.Response.ObjContactLst>
    lateinit var mDataPack: ArrayList<PaccakingMaterialModel>
    lateinit var adapterPacakingMaterial: PackaingMatrialAdapter
    /**
     * Set only by initSave and cleared by the first user-record emission that sees it, so a
     * confirmed save fires the step-5 API once, even though every initSave call leaves another
     * observer attached.
     */
    private var saveRequested = false

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approved_six)
        upButton.setOnClickListener {
            finish()
        }
        mDataContact = arrayListOf()

        // The !! and the casts below fail at startup if the launching screen omits mDate,
        // VehicalPlanSr, VehicalPlanNumber, mDataPack or model.
        mDate = intent.getStringExtra("mDate")!!
        mDataPack = arrayListOf()

        VehicalPlanSr = intent.getStringExtra("VehicalPlanSr")!!
        VehicalPlanNumber = intent.getStringExtra("VehicalPlanNumber")!!
        mDataPack = intent.getSerializableExtra("mDataPack") as ArrayList<PaccakingMaterialModel>
        mSelectedModel =
            intent.getSerializableExtra("model") as VehicalListByVehicalPlanResponse.Response.ObjVehicalLst

        mViewModelGetAccount =
            ViewModelProvider.AndroidViewModelFactory(application).create(OtpViewModel::class.java)
        // Must run before initContactApi uses this view model for the contact lookup.
        mViewModelGetAccount.init(this)
        txtVersion.text = "v1.3"

        // Only the Yes button starts the save; No just closes the dialog.
        rlnext.setOnClickListener {
            AlertDialog.Builder(this).apply {
                setTitle("Alert")
                setMessage("Are you sure want to create Vehicle plan?")
                setPositiveButton("Yes") { dialog, _ ->
                    dialog.dismiss()
                    initSave(true)

                }
                setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }

        }
        rldroploc.setOnClickListener {
            val intent = Intent(this, VehicalePLanDropLocation::class.java)
            intent.putExtra("VehicalPlanSr", VehicalPlanSr)
            startActivity(intent)
        }
        rlitemplanned.setOnClickListener {
            Intent(this, com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanPlannedList::class.java).apply {
                // The intent's type field carries the "Planned" or "Pending" label, which is the
                // only difference between this intent and the pending-items one below.
                type = "Planned"
                putExtra("VehicalPlanSr",VehicalPlanSr)
            }.also {
                startActivity(it)
            }
        }
        lytPendingItems.setOnClickListener {
            Intent(this, com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanPlannedList::class.java).apply {
                type = "Pending"
                putExtra("VehicalPlanSr",VehicalPlanSr)
            }.also {
                startActivity(it)
            }
        }
        mUserDbVM =
            ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        // Created and initialised here because initListApi, called just below, uses it straight
        // away.
        mViewModel =
            ViewModelProvider.AndroidViewModelFactory(application).create(VehicalPlanDetailsViewModel::class.java)
                .apply {
                    init(this@ApprovedSix)
                }
        txtTimeToGo.text = mDate
        initListApi(true)
        txtvehicalno.text = mSelectedModel.vehicleNumber
        rlcontact.setOnClickListener {
            val intent = Intent(this, KeyContactListActivity::class.java)
            // Passes whatever list is held when the row is tapped, so the contact screen sees the
            // latest API result.
            intent.putExtra("mData", mDataContact as Serializable)
            startActivity(intent)
        }
        // Runs after mDataPack is read from the intent, so the adapter binds the passed packing
        // materials.
        AddPackMat()
    }

    /**
     * Lays the packing materials out in a horizontal list; the item-click callback does nothing.
     */
    fun AddPackMat() {

        packMatList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapterPacakingMaterial = PackaingMatrialAdapter(mDataPack) { _ ->
        }
        packMatList.adapter = adapterPacakingMaterial
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    private fun initListApi(showDialog: Boolean) {
        // Every emission of the user record calls the plan-details API again and adds another
        // result observer; get(0) requires at least one API user entry.
        mUserDbVM.mUserDetailDB!!.observe(this, Observer { response ->
            AppLog.printLog(response.appApiuserLst.get(0).partyAcTBSr)
            // An empty token skips the request, so the summary stays blank until a record with a
            // token is emitted.
            if (!response.tokenKey.equals("", true)) {
                mViewModel.initVehicalPlanDetailsApi(
                        response.tokenKey,
                        response.appApiuserLst.get(0).partyAcTBSr,
                        VehicalPlanSr
                )!!.observe(this, Observer {
                    if (!it.hasErrors && it.response != null) {
                        txterpid.text = it.response.objDetails.partyAcTBSr
                        txtalisename.text = it.response.objDetails.aliasName
                        // When aliasID is present it replaces aliasName in the same field.
                        if (it.response.objDetails.aliasID != null)
                            txtalisename.text = it.response.objDetails.aliasID
                        txtUserName.text = "" + it.response.objDetails.partyAcName
                        // Each non-empty part except the pin code gets ", " appended, so location
                        // "A", city null, state "S", country "" and pin "1" give "A, S, 1"; with
                        // an empty pin the result keeps a trailing ", ".
                        var address =
                                if (it.response.objDetails.partyLocation != null && it.response.objDetails.partyLocation != "")
                                    it.response.objDetails.partyLocation + ", " else ""
                        address = if (it.response.objDetails.partyCity != null && it.response.objDetails.partyCity != "")
                            address + it.response.objDetails.partyCity + ", " else address
                        address = if (it.response.objDetails.partyState != null && it.response.objDetails.partyState != "")
                            address + it.response.objDetails.partyState + ", " else address
                        address = if (it.response.objDetails.partyCountry != null && it.response.objDetails.partyCountry != "")
                            address + it.response.objDetails.partyCountry + ", " else address
                        address = if (it.response.objDetails.partyPinCode != null && it.response.objDetails.partyPinCode != "")
                            address + it.response.objDetails.partyPinCode else address

                        txtaddress.text = address
                        txtdroplocation.text = "" + it.response.objDetails.dropsPlanned
                        txtitemplancount.text = "" + it.response.objDetails.totalItemCount
                        txtitempendingcount.text = "" + it.response.objDetails.totalItemPendingCount
                        txtitemplannedqty.text = "@ INR " + it.response.objDetails.ttItemValue
                        txtgroupname.text = "" + it.response.objDetails.partyGroupName

                        txtitem.text = "INR " + it.response.objDetails.ttItemValue
                        // The contact lookup is chained here and uses the party serial from this
                        // plan's details, not the logged-in user's serial.
                        initContactApi(it.response.objDetails.partyAcTBSr)
                    } else
                        showToast(it.errors)
                })
            }
        })

    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    private fun initContactApi(PartyAcTBSr: String) {
        // A new observer is added each time plan details succeed, so repeated detail results stack
        // up contact requests.
        mUserDbVM.mUserDetailDB!!.observe(this, Observer { response ->
            if (!response.tokenKey.equals("", true)) {
                mViewModelGetAccount.getLeadDetailsWithContact(
                        response.tokenKey,
                        PartyAcTBSr,
                        response.appApiuserLst.get(0).partyAcTBSr,
                        "10",
                        true
                )!!.observe(this, Observer {
                    if (!it.hasErrors && it.response != null) {
                        mDataContact.clear()
                        // The field now points to the response's list; the count label shows its
                        // size.
                        mDataContact = it.response.objContactLst
                        txtcount.text = "" + it.response.objContactLst.size
                    } else
                        showToast(it.errors)
                })
            }
        })

    }

    private fun initSave(showDialog: Boolean) {
        saveRequested = true
        // When the stored record is already loaded, the new observer receives it at once; later
        // emissions find saveRequested false and return.
        mUserDbVM.mUserDetailDB!!.observe(this, Observer { response ->
            if (!saveRequested) return@Observer
            saveRequested = false
            AppLog.printLog(response.appApiuserLst.get(0).partyAcTBSr)
            if (!response.tokenKey.equals("", true)) {
                mViewModel.initVehicalPlanStep5Api(
                        response.tokenKey,
                        response.appApiuserLst.get(0).partyAcTBSr,
                        VehicalPlanSr,
                        mSelectedModel.isSaveAndExit
                )!!.observe(this, Observer {
                    if (!it.hasErrors && it.response != null) {
                        // The dialog is shown only for a response without errors; otherwise the
                        // errors are shown as a toast.
                        createvehicalplanDialog(it.response)
                    } else
                        showToast(it.errors)
                })
            }
        })
    }

    private fun createvehicalplanDialog(response: String) {
        Utils.MyCustomDialog(this, R.layout.dialog_create_vehical_plan).apply {
            show()
            // Shows the plan number from the intent and the vehicle number of the selected
            // vehicle.
            findViewById<TextView>(R.id.txtloadingid).text = "Loading ID #" + VehicalPlanNumber
            findViewById<TextView>(R.id.txtdriverno).text = "" + mSelectedModel.vehicleNumber
            findViewById<ElasticButton>(R.id.btnok).setOnClickListener {
                dismiss()
                // finishAffinity closes this task's activities before MainActivity starts, so Back
                // cannot return into the plan-creation screens.
                finishAffinity()
                startActivity(Intent(this@ApprovedSix, MainActivity::class.java))
            }
        }

    }

}
