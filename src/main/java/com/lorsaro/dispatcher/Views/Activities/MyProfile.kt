/*
 * Shows the signed-in user's profile from the locally stored user record and refreshes that record
 * from the server. onCreate binds the stored user at once, then observes it to get the token and
 * party serial that drive a lead-details request. The reply is saved to preferences, turned into a
 * new user entry with a composed delivery address, written back through UserDetailViewModel, and
 * the view is bound again. The screen also opens profile editing behind a permission check,
 * previews the profile picture, and logs out by wiping the local database, the stored user and
 * preferences.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.OtpViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_my_profile.*
import kotlinx.coroutines.runBlocking

class MyProfile : BaseActivity() {
    /**
     * Sends the lead-details request; onCreate initialises it with this activity before any
     * request is made.
     */
    lateinit var mViewModel:OtpViewModel
    /**
     * Request code passed to the storage-permission request in clickEditProfile and matched again
     * in onRequestPermissionsResult.
     */
    val PERMISSION_REQUEST_CODE_CAMERA = 101
    /**
     * Token and party serial are copied from the stored user each time it is emitted; both stay
     * empty until the first emission.
     */
    var mToken = ""
    var mPartySr = ""
    /**
     * Reads the stored user record as LiveData and is also used to update and delete it.
     */
    lateinit var mUserDbVM:UserDetailViewModel
    /**
     * Last record received by bindUI's observer; clickOpenProfilePic checks that it is set before
     * reading it, and initPartyLocationDetail replaces its user list before saving it.
     */
    lateinit var mUserDetailDB:ApiResponseModels.Response
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_profile)

        imgBack.setOnClickListener {
            finish()
        }

        txtPageTitle.text = getString(R.string.nav_my_account)
        // Calling create on the factory directly builds a new view model instance rather than
        // reusing one from the activity's ViewModelStore.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(OtpViewModel::class.java)
        mViewModel.init(this)

        // Binds whatever user is already stored, so the screen fills before the network reply
        // arrives.
        bindUI()
        // Each emission of the stored user starts a new server request with its token and the
        // first entry's party serial; a null record or an empty user list would throw here.
        mUserDbVM.getDbUser()!!.observe(this, Observer {
            mToken = it!!.tokenKey
            mPartySr = it!!.appApiuserLst[0]!!.partyAcTBSr
            initPartyLocationDetail(mToken, mPartySr)
        })
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE_CAMERA -> {
                // The editor opens only when the first result is a grant; a denial or a cancelled
                // request (empty results) leaves the screen unchanged.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(Intent(this, EditProfileActivity::class.java), 105,
                        animBundleFIO())
                }
            }
        }
    }

    /**
     * Bound from the layout. When Utils.checkPermissionAll passes, the editor opens at once with
     * request code 105; otherwise storage permission is requested and onRequestPermissionsResult
     * continues the flow.
     */
    fun clickEditProfile(view:View){
        if(!Utils.checkPermissionAll(this)){
            Utils.requestForStorage(this, PERMISSION_REQUEST_CODE_CAMERA)
        }
        else{
            startActivityForResult(Intent(this, EditProfileActivity::class.java), 105,
                animBundleFIO())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.printLog("Result")
        // The switch is on the result code, so the view is rebound when the editor finishes with
        // 105 as its result.
        when (resultCode) {
            105 -> {
                bindUI()
            }
        }
    }

    /**
     * Observes the stored user through a newly created UserDetailViewModel and fills the views
     * from the first entry of its user list each time the record changes. Any exception thrown
     * while setting up the observation is caught and ignored.
     */
    private fun bindUI(){
        try {
            ViewModelProvider.AndroidViewModelFactory(this.application)
                .create(UserDetailViewModel::class.java)
                .getDbUser()!!.observe(this, Observer { item ->
                AppLog.printLog(item)
                // Kept for clickOpenProfilePic, and for initPartyLocationDetail, which swaps in a
                // new user list and saves this record.
                mUserDetailDB = item!!
                // Name and party serial are shown together, for example "Shop A (1024)".
                txtUserName.text =
                    "${item.appApiuserLst[0]!!.partyAcName} (${item.appApiuserLst[0]!!.partyAcTBSr})"
                txtUserEmail.text = item.appApiuserLst[0]!!.customerEmail
                // An empty address (compared ignoring case) hides the address line and shows a
                // prompt title instead.
                if (item.appApiuserLst[0]!!.partyAddress.equals("", true)) {
                    addressTitle.text = "Please Add Address"
                    txtAddress.visibility = View.GONE
                } else {
                    addressTitle.text = "Delivery Address"
                    txtAddress.visibility = View.VISIBLE
                    txtAddress.text = item.appApiuserLst[0]!!.partyAddress
                }
                txtErpId.text = item.appApiuserLst[0]!!.partyAcTBSr
                txtAliasName.text = item.appApiuserLst[0]!!.aliasID
                txtBusinessName.text = item.appApiuserLst[0]!!.designationName
                // The number comes from preferences, where initPartyLocationDetail saves it as
                // country code and number joined by a hyphen.
                txtUserNumber.text = "+ ${AppPreference.getMobileNo(this)}"
                // Picture priority: the URL saved in preferences first, then the record's imgUrl,
                // then a drawable chosen by gender.
                if(!AppPreference.getProfilePic(this).isBlank()){
                    Glide.with(this).load(AppPreference.getProfilePic(this)).into(imgProfilePic)
                }
                else{
                    if(!item!!.appApiuserLst[0]!!.imgUrl.isBlank()) {
                        Glide.with(this).load(item.appApiuserLst[0]!!.imgUrl).into(imgProfilePic)
                    }
                    else{
                            // Gender "1" or a blank gender loads the default drawable and "2"
                            // loads the female one; any other value loads nothing, so the previous
                            // image stays.
                            if(!item.appApiuserLst[0]!!.gender.isBlank()){
                                if(item.appApiuserLst[0]!!.gender.equals("1", true))
                                    Glide.with(this).load(R.drawable.ic_user_dummy).into(imgProfilePic)
                                else if(item.appApiuserLst[0]!!.gender.equals("2", true))
                                    Glide.with(this).load(R.drawable.ic_female).into(imgProfilePic)
                            }
                            else{
                                Glide.with(this).load(R.drawable.ic_user_dummy).into(imgProfilePic)
                            }
                        }
                }
            })
        }catch (e:Exception){

        }
    }

    fun clickLogout(view:View){
        logoutDialog()
    }
    /**
     * Asks for confirmation; only the Yes button clears local state.
     */
    private fun logoutDialog(){
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Alert")
        builder.setMessage("Are you sure want to Logout?")
        builder.setPositiveButton("Yes") { dialog, _ ->
            dialog.dismiss()
            // Wipes the local SQLite database, the stored user and all preferences before
            // navigating, so the next screen starts with no session data.
            AsSqlLite(this).deleteDb()
            mUserDbVM.deleteUser()
            AppPreference.clearPreferences(this)
            val intent = Intent(this, CheckNumberActivity::class.java)
            intent.putExtra("ViewType", "Login")
            intent.putExtra("Email", "")
            // With CLEAR_TASK every activity in the task is removed, so Back cannot return to this
            // profile.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK // To clean up all activities
            startActivity(intent, animBundleBTU())
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Previews only the record's imgUrl, not the preference picture that bindUI may show. Nothing
     * happens before bindUI has received a record or when the URL is empty.
     */
    fun clickOpenProfilePic(view:View){
        if (!::mUserDetailDB.isInitialized) return
        if(mUserDetailDB.appApiuserLst[0]!!.imgUrl != null && !mUserDetailDB.appApiuserLst[0]!!.imgUrl.equals("",true)){
            val profilePicList:ArrayList<String> = ArrayList()
            profilePicList.add(mUserDetailDB.appApiuserLst[0]!!.imgUrl)
            val intent = Intent(this, ImagePreviewActivity::class.java)
            intent.putStringArrayListExtra("imageArray", profilePicList)
            startActivity(intent, animBundleFIO())
        }


    }


    /**
     * Requests lead details for the party. On success it copies division, designation and branch
     * data into preferences and builds a display address from the pincode allocations. It then
     * replaces null fields with defaults and rebuilds the first user entry from the reply. That
     * entry is saved through mUserDbVM and bindUI runs again once the save finishes. On failure
     * only a toast with the error text is shown.
     */
    private fun initPartyLocationDetail(mToken: String,partySr:String) {
        mViewModel.getLeadDetailsWithContact(
            mToken,
            partySr, partySr, "10", true)
            ?.observe(this, androidx.lifecycle.Observer { reponse ->
                AppLog.printLog("Response", Gson().toJson(reponse))
                // A reply without errors is used to refresh preferences and the stored user;
                // otherwise only reponse.errors is shown.
                if (!reponse!!.hasErrors) {
                    var address = ""
                    // Each of these four preferences is written only when the reply carries a
                    // value, so a null keeps the previously stored one.
                    if(reponse.response.divisionName != null){
                        AppPreference.setDivisionName(this, reponse.response.divisionName)
                    }
                    if(reponse.response.designation != null){
                        AppPreference.setDesignation(this, reponse.response.designation)
                    }
                    if(reponse.response.designationSr != null){
                        AppPreference.setDesignationSr(this, reponse.response.designationSr)
                    }
                    if(reponse.response.divisionSr != null){
                        AppPreference.setDivisionSr(this, reponse.response.divisionSr)
                    }
                    // Branch name and serial come from objEmpDetails and are saved to preferences
                    // only when present; a missing object or field becomes an empty string passed
                    // to the user entry.
                    val branchName: String
                    val branchSr: String
                    if (reponse.response.objEmpDetails != null) {
                        if (reponse.response.objEmpDetails.myCompanyName != null) {
                            branchName = reponse.response.objEmpDetails.myCompanyName
                            AppPreference.setBranchName(this, reponse.response.objEmpDetails.myCompanyName)
                        } else {
                            branchName = ""
                        }

                        if (reponse.response.objEmpDetails.myCompanySr != null) {
                            branchSr = reponse.response.objEmpDetails.myCompanySr
                            AppPreference.setBranchSr(this, reponse.response.objEmpDetails.myCompanySr)
                        } else {
                            branchSr = ""
                        }
                    } else {
                        branchName = ""
                        branchSr = ""
                    }


                    // Any non-null value other than the exact string "false" counts as direct
                    // ("1"). A null leaves the stored flag unchanged, and the address loop below
                    // reads the stored flag rather than this reply field.
                    if(reponse.response.isDirectConsumer!=null) {
                        if (reponse.response.isDirectConsumer == "false")
                            AppPreference.setDirectConsumer(this, "0")
                        else
                            AppPreference.setDirectConsumer(this, "1")
                    }

                    // The saved picture URL is always overwritten, so an empty string here makes
                    // bindUI fall back to the record's imgUrl or the gender drawable.
                    if(reponse.response.imgUrl == null){
                        reponse.response.imgUrl = ""
                    }
                    AppPreference.setProfilePic(this,reponse.response.imgUrl)
                    // Reorders the allocations into non-mandatory entries (fieldType other than
                    // "1") sorted by allocationLevel, followed by mandatory entries in their
                    // received order. The loop below walks this list backwards. With no
                    // allocations the address stays empty and no pin code is appended.
                    if(reponse.response.objPincodeAddress != null && reponse.response.objPincodeAddress.size>0){
                        val objMandatoryList:ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjAllocations>
                        objMandatoryList = ArrayList()

                        val objNonMandatoryList:ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjAllocations>
                        objNonMandatoryList = ArrayList()

                        for (item in reponse.response.objPincodeAddress){
                            if(item.fieldType == "1"){
                                objMandatoryList.add(item)
                            }
                            else{
                                objNonMandatoryList.add(item)
                            }
                        }
                        // Sort by ascending order of allocation level
                        val mList = objNonMandatoryList.sortedWith(compareBy { it.allocationLevel })
                        val objAllocation:ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjAllocations>
                        objAllocation = ArrayList()
                        objAllocation.addAll(mList)
                        objAllocation.addAll(objMandatoryList)
                        reponse.response.objPincodeAddress = objAllocation

                        // Walking from the end visits mandatory entries first, in reverse order,
                        // then non-mandatory ones from the highest allocationLevel down. Example:
                        // A(level 1, "Ward"), B(level 3, "City"), mandatory C("State") become [A,
                        // B, C] and are read C, B, A, giving "State, City, Ward".
                        var i = reponse.response.objPincodeAddress.size - 1
                        while (i >= 0) {
                            // A stored flag of "0" keeps only addressType "2" entries and "1"
                            // keeps only addressType "1" entries; any other stored value keeps
                            // none.
                            if (AppPreference.getDirectConsumer(this) == "0") {
                                if (reponse.response.objPincodeAddress[i].addressType == "2") {
                                    if (address.length == 0) {
                                        // Entries named "Pincode", and area names that are null or
                                        // the text "null", are skipped. Only the first kept name
                                        // goes in without a leading comma.
                                        if (reponse.response.objPincodeAddress[i].allocationName != "Pincode" &&
                                            reponse.response.objPincodeAddress[i].areaName != null &&
                                            reponse.response.objPincodeAddress[i].areaName != "null"
                                        ) {
                                            address += reponse.response.objPincodeAddress[i].areaName
                                        }
                                    } else {
                                        if (reponse.response.objPincodeAddress[i].allocationName != "Pincode" &&
                                            reponse.response.objPincodeAddress[i].areaName != null &&
                                            reponse.response.objPincodeAddress[i].areaName != "null"
                                        ) {
                                            address += ", ${reponse.response.objPincodeAddress[i].areaName}"
                                        }
                                    }
                                }
                            } else if (AppPreference.getDirectConsumer(this) == "1") {
                                if (reponse.response.objPincodeAddress[i].addressType == "1") {
                                    if (address.length == 0) {
                                        if (reponse.response.objPincodeAddress[i].allocationName != "Pincode" &&
                                            reponse.response.objPincodeAddress[i].areaName != null &&
                                            reponse.response.objPincodeAddress[i].areaName != "null"
                                        ) {
                                            address += reponse.response.objPincodeAddress[i].areaName
                                        }
                                    } else {
                                        if (reponse.response.objPincodeAddress[i].allocationName != "Pincode" &&
                                            reponse.response.objPincodeAddress[i].areaName != null &&
                                            reponse.response.objPincodeAddress[i].areaName != "null"
                                        ) {
                                            address += ", ${reponse.response.objPincodeAddress[i].areaName}"
                                        }
                                    }
                                }
                            }
                            i--
                        }
                        // The pin code is appended even when no area name was kept, e.g. "State,
                        // City, Ward - P", or " - P" when nothing matched.
                        address += " - ${reponse.response.partyPinCode}"
                        AppLog.printLog("Addresssss",address)
                    }

                    // Most fields the user entry needs are defaulted here: serial-style fields to
                    // "0" and text fields to an empty string.
                    if (reponse.response.accuracy == null) {
                        reponse.response.accuracy = "0"
                    }
                    if (reponse.response.lati == null) {
                        reponse.response.lati = ""
                    }
                    if (reponse.response.longti == null) {
                        reponse.response.longti = ""
                    }
                    if (reponse.response.sr == null) {
                        reponse.response.sr = "0"
                    }
                    if (reponse.response.primaryContactPersonTBSr == null) {
                        reponse.response.primaryContactPersonTBSr = "0"
                    }
                    if (reponse.response.objContactLst != null
                        && reponse.response.objContactLst.size > 0
                    ) {
                        // Only the first contact is defaulted, because only objContactLst[0] is
                        // read when the user entry is built.
                        if (reponse.response.objContactLst[0].emailID == null) {
                            reponse.response.objContactLst[0].emailID = ""
                        }
                        if (reponse.response.objContactLst[0].personName == null) {
                            reponse.response.objContactLst[0].personName = ""
                        }
                        if (reponse.response.objContactLst[0].mobileCountry == null) {
                            reponse.response.objContactLst[0].mobileCountry = ""
                        }
                        if (reponse.response.objContactLst[0].contactGender == null) {
                            reponse.response.objContactLst[0].contactGender = "0"
                        }
                        if (reponse.response.objContactLst[0].mobile == null) {
                            reponse.response.objContactLst[0].mobile = ""
                        }
                    }
                    if (reponse.response.partyAcName == null) {
                        reponse.response.partyAcName = ""
                    }

                    if (reponse.response.partyAddress == null) {
                        reponse.response.partyAddress = ""
                    }
                    if (reponse.response.partyLocation == null) {
                        reponse.response.partyLocation = ""
                    }
                    if (reponse.response.partyLocationSr == null) {
                        reponse.response.partyLocationSr = ""
                    }
                    if (reponse.response.partyCity == null) {
                        reponse.response.partyCity = ""
                    }
                    if (reponse.response.districtSr == null) {
                        reponse.response.districtSr = "0"
                    }
                    if (reponse.response.societySr == null) {
                        reponse.response.societySr = "0"
                    }
                    if (reponse.response.blockSr == null) {
                        reponse.response.blockSr = "0"
                    }
                    if (reponse.response.block == null) {
                        reponse.response.block = ""
                    }
                    if (reponse.response.buildingno == null) {
                        reponse.response.buildingno = ""
                    }
                    if (reponse.response.society == null) {
                        reponse.response.society = ""
                    }
                    if (reponse.response.partyState == null) {
                        reponse.response.partyState = ""
                    }
                    if (reponse.response.partyCountry == null) {
                        reponse.response.partyCountry = ""
                    }
                    if (reponse.response.partyPinCode == null) {
                        reponse.response.partyPinCode = ""
                    }

                    if (reponse.response.parentID == null) {
                        reponse.response.parentID = "0"
                    }
                    if (reponse.response.loginKey == null) {
                        reponse.response.loginKey = ""
                    }
                    if (reponse.response.partyLocalitySr == null) {
                        reponse.response.partyLocalitySr = "0"
                    }
                    if (reponse.response.partyLandmark == null) {
                        reponse.response.partyLandmark = ""
                    }
                    if (reponse.response.imgUrl == null) {
                        reponse.response.imgUrl = ""
                    }
                    if (reponse.response.erpName == null) {
                        reponse.response.erpName = ""
                    }
                    if (reponse.response.aliasName == null) {
                        reponse.response.aliasName = ""
                    }
                    if (reponse.response.dob == null) {
                        reponse.response.dob = ""
                    }
                    if (reponse.response.doa == null) {
                        reponse.response.doa = ""
                    }
                    if (reponse.response.designation == null) {
                        reponse.response.designation = ""
                    }
                    if (reponse.response.divisionName == null) {
                        reponse.response.divisionName = ""
                    }
                    if (reponse.response.divisionSr == null) {
                        reponse.response.divisionSr = "0"
                    }

                    if (reponse.response.userID == null) {
                        reponse.response.userID = "0"
                    }

                    if (reponse.response.stateCode == null) {
                        reponse.response.stateCode = "0"
                    }

                    if(reponse.response.aliasID == null) {
                        reponse.response.aliasID = "0"
                    }

                    // Runs after the defaults, so a missing sr or parentID is stored as "0".
                    AppPreference.setMyErpID(this, reponse.response.sr)
                    AppPreference.setMyParentID(this, reponse.response.parentID)

                    try {
                        // An empty or null objContactLst makes the [0] reads below throw; the
                        // catch then only logs, so nothing is saved, rebound or stored as the
                        // mobile number.
                        val appuser: ArrayList<ApiResponseModels.Response.UserList> = ArrayList()
                        appuser.add(
                            ApiResponseModels.Response.UserList(
                                reponse.response.sr,
                                reponse.response.primaryContactPersonTBSr,
                                reponse.response.objContactLst[0].emailID,
                                reponse.response.designation,
                                reponse.response.designationSr,
                                reponse.response.objContactLst[0].personName,
                                reponse.response.partyAcName,
                                address,
                                reponse.response.partyLocation,
                                reponse.response.partyLocationSr,
                                reponse.response.partyCity,
                                reponse.response.districtSr,
                                reponse.response.userID,
                                reponse.response.societySr,
                                reponse.response.blockSr,
                                reponse.response.block,
                                reponse.response.buildingno,
                                reponse.response.objContactLst[0].mobileCountry,
                                reponse.response.society,
                                reponse.response.partyState,
                                reponse.response.partyCountry,
                                reponse.response.partyPinCode,
                                reponse.response.parentID,
                                reponse.response.loginKey,
                                reponse.response.partyLocationSr,
                                reponse.response.lati,
                                reponse.response.longti,
                                reponse.response.accuracy,
                                reponse.response.partyLandmark,
                                reponse.response.objContactLst[0].contactGender,
                                reponse.response.imgUrl,
                                reponse.response.objContactLst[0].mobile,
                                reponse.response.erpName,
                                reponse.response.aliasName,
                                reponse.response.dob,
                                reponse.response.doa,
                                reponse.response.divisionName,
                                reponse.response.divisionSr,
                                branchName,
                                branchSr,
                                reponse.response.isDirectConsumer,
                                reponse.response.stateCode,
                                reponse.response.aliasID
                            )
                        )
                        // res is used only to read back the mobile number of the new entry.
                        val res = ApiResponseModels.Response(0, appuser, mToken)
                        // Keeps the other fields of the record last bound by bindUI and replaces
                        // only its user list; that record is what gets saved.
                        mUserDetailDB.appApiuserLst = appuser
                        // The update runs on an IO thread, where runBlocking waits for the job
                        // from initUpdateUser to finish; bindUI then runs on the main thread.
                        // Errors are only logged.
                        Observable.fromCallable { runBlocking { mUserDbVM.initUpdateUser(mUserDetailDB).join() } }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { user ->
                                    bindUI()
                                },
                                { error ->
                                    AppLog.printLog("ThrowableError", error.toString())
                                }
                            )
                        // Saved as mobileCountry and customerMobile joined by a hyphen, e.g.
                        // "CC-NNNN"; bindUI prefixes it with "+ ".
                        AppPreference.setMobileNo(
                            this@MyProfile,
                            "${res.appApiuserLst[0]!!.mobileCountry}-${res.appApiuserLst[0]!!.customerMobile}"
                        )
                    } catch (ex: Exception) {
                        AppLog.printLog(ex.message.toString())
                    }

                }
                else {
                    // The stored user and preferences stay unchanged when the reply reports
                    // errors.
                    showToast(reponse.errors)
                }
            })
    }

}
