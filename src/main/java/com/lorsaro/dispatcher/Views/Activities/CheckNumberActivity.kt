/*
 * Runs the phone-number sign-in screen. On creation it reads the launch extras, wipes stored user
 * data when ViewType is "Update", and builds a credentials client and a Google sign-in client; one
 * second later it opens the phone number hint picker. Confirming a number calls the check-number
 * API, and on success opens OtpActivity with the number and country. Google sign-in runs four
 * steps in order, each started from the previous step's LiveData observer: Google login by email,
 * user detail fetch and local save, first device data, and the login/logout call. Only the last
 * step opens MainActivity. mCode and mName hold the chosen country; the country picker replaces
 * them, and every later request and dialog reads them.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.LeadLocationReponse.Response.ObjAllocations
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.Response.UserList
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.LoginViewModel
import com.lorsaro.dispatcher.ViewModel.OtpViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.skydoves.elasticviews.ElasticButton

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_check_number.*

import org.json.JSONObject

/**
 * Implements the GoogleApiClient callbacks so the activity can be handed to the credentials client
 * builder; the callback bodies at the end of the class are empty.
 */
class CheckNumberActivity : BaseActivity(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    /**
     * Default calling code and country name shown until a country is picked. mName also picks the
     * flag file "<mName>.png" from assets and is sent to the check-number API.
     */
    var mCode = "91"
    var mName = "India"
    lateinit var mViewModel: LoginViewModel
    lateinit var mViewModelMerchant: OtpViewModel
    /**
     * Built in onCreate with enableAutoManage, so its connection is managed with this activity's
     * lifecycle. requestHint dereferences it with !!, so it must exist before the delayed hint
     * request runs.
     */
    var mCredentialsApiClient: GoogleApiClient? = null
    lateinit var mSqLite: AsSqlLite
    lateinit var mUserDbVM: UserDetailViewModel
    val PERMISSION_REQUEST_CODE = 100
    /**
     * Request codes used to route onActivityResult: 9001 for the Google sign-in intent and
     * RESOLVE_HINT for the hint picker. The country picker uses the literal 100.
     */
    val RC_SIGN_IN = 9001
    private val  RESOLVE_HINT = 101
    /**
     * Both values come from the launching intent. ViewType equal to "Update" (case-insensitive)
     * switches the screen to linking the given Email to a phone number.
     */
    var ViewType = ""
    var Email = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusProperty()
        changeStatusBarTextColorBlack()
        setContentView(R.layout.activity_check_number)
        var mContext = this@CheckNumberActivity
        mSqLite = AsSqlLite(mContext)
        // Both extras are read with !!, so starting this activity without a "ViewType" or "Email"
        // extra throws here.
        ViewType = intent.getStringExtra("ViewType")!!
        Email = intent.getStringExtra("Email")!!
        // The factory's create is called directly instead of going through a ViewModelProvider
        // store, so each onCreate builds fresh view model instances.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(LoginViewModel::class.java)
        // Both LoginViewModel and OtpViewModel get init with the activity context before any API
        // call below uses them.
        mViewModel.init(mContext)

        mViewModelMerchant = ViewModelProvider.AndroidViewModelFactory(application)
            .create(OtpViewModel::class.java)
        mViewModelMerchant.init(mContext)

        // If stored preferences mark the user invalid, a dialog shows the stored reason. Setup
        // then continues normally; getValidUserMsg is read with !!, so a missing message throws.
        if(!AppPreference.isValidUser(mContext)){
            logoutReason(AppPreference.getValidUserMsg(mContext)!!)
        }

        // The credentials API client is used only to build the hint picker intent in requestHint.
        mCredentialsApiClient = GoogleApiClient.Builder(mContext)
            .addConnectionCallbacks(this)
            .enableAutoManage(this, this)
            .addApi(Auth.CREDENTIALS_API)
            .build()

        // In Update mode all local user state is removed before the screen is filled: the user row
        // through UserDetailViewModel, the SQLite database and the shared preferences.
        if (ViewType.equals("Update", true)) {
            mUserDbVM.deleteUser()
            var mSqLite = AsSqlLite(mContext)
            mSqLite.deleteDb()
            AppPreference.clearPreferences(mContext)
        }
        // With the defaults this shows "+91 India" and loads "India.png" into the flag view.
        txtCountryNameCode.text = "+${mCode} ${mName}"
        Utils.openImageInAssets(mContext, "$mName.png", imgCountryFlag)

        // Update mode hides the Google sign-in button and its "or" separator, so only phone entry
        // is left. The title names the email that will be linked.
        if (ViewType.equals("Update", true)) {
            txtLoginOr.visibility = View.GONE
            sign_in_button.visibility = View.GONE
            txtSignInTitle.textSize = 16F
            txtSignInTitle.setText("${Email}, Update this email with your number")
        }

        // Builds a sign-in client that requests the profile scope and email, stores it in
        // Utils.mGoogleSignInClient for clickToGmailLogin, then calls Utils.googleSingOut. Any
        // exception is only printed, which leaves the shared client unset.
        try {
            var gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope(Scopes.PROFILE))
                .requestEmail()
                .build()

            Utils.mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
            Utils.googleSingOut()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The hint picker opens one second after onCreate, posted on the main thread's looper.
        Handler().postDelayed({
            requestHint()
        }, 1000L)
    }


    /**
     * Shows the phone number hint picker
     * **/
    private fun requestHint() {
        // Asks only for phone number identifiers. The chosen number comes back in onActivityResult
        // under RESOLVE_HINT.
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val intent = Auth.CredentialsApi.getHintPickerIntent(mCredentialsApiClient!!, hintRequest)
        try {
            // A SendIntentException is only printed, so the user simply types the number instead.
            startIntentSenderForResult(intent.intentSender, RESOLVE_HINT, null, 0, 0, 0)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private fun initAlert() {
        // Only the length is checked, not the characters. For example, "12345" (five characters)
        // is rejected and "123456" passes.
        if (editMobileNumber.text.toString().isNullOrBlank()
            || editMobileNumber.text.toString().length<=5) {
            showToast("Invalid Mobile Number")
        }else{
            val builder = AlertDialog.Builder(this@CheckNumberActivity)
            // The message embeds the current mCode and field text. Because setCancelable(false) is
            // set, back or an outside tap does not close the dialog; the user must press OK or
            // Edit. Edit only closes the dialog and keeps the typed number.
            builder.setMessage("We will be verifying the phone number + $mCode - ${editMobileNumber.text}, is this OK or would like to edit the number?")
                .setCancelable(false)
                .setPositiveButton("OK",
                    DialogInterface.OnClickListener { dialog, id ->
                        dialog.dismiss()
                        // Passes "Number" as the type and an empty email.
                        // getCheckNumberApiResponse ignores the type and forwards the email to the
                        // view model.
                        getCheckNumberApiResponse("Number",mCode,editMobileNumber.text.toString(),"")
                    })
                .setNegativeButton("Edit",
                    DialogInterface.OnClickListener { dialog, id ->
                        // Dismiss the dialog
                        dialog.cancel()
                    })
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Takes a View to match a click-handler signature; it only starts the validation and
     * confirmation in initAlert.
     */
    fun goToOtp(view: View) {
        initAlert()
    }

    /**
     * Observes the LiveData returned by initCheckNumberApi for the life of this activity. A result
     * without hasErrors opens OtpActivity with the field text, mCode and mName; an error result
     * shows a toast.
     */
    private fun getCheckNumberApiResponse(type: String, code: String, number: String, email: String) {
        val mLoginResult =
            mViewModel.initCheckNumberApi(code, number, mName, email)
        if (mLoginResult != null) {
            mLoginResult!!.observe(this@CheckNumberActivity, Observer {
                if(!it.hasErrors){
                    lateinit var intent: Intent
                    intent = Intent(this@CheckNumberActivity, OtpActivity::class.java)
                    intent.putExtra("number",editMobileNumber.text.toString())
                    intent.putExtra("countryCode",mCode)
                    intent.putExtra("countryName",mName)
                    startActivity(intent)
                }else{
                    showToast("Failed! Mobile not found.")
                }
            })
        }
    }

    /**
     * Only shows the information dialog with the given message; OK dismisses it. Nothing is
     * cleared or signed out here.
     */
    private fun logoutReason(msg: String) {
        val countryDialog = Utils.MyCustomDialog(this@CheckNumberActivity, R.layout.dialog_forcefully_logout_view)
        countryDialog.findViewById<TextView>(R.id.txtTitleLogout).setText("Information")
        countryDialog.findViewById<TextView>(R.id.txtMessageLogout).setText(msg)
        countryDialog.show()

        countryDialog.findViewById<ElasticButton>(R.id.btnOkLogout)
            .setOnClickListener {
                countryDialog.dismiss()
            }
    }

    /**
     * Opens SelectCountryActivity with request code 100 and the animation bundle from
     * animBundleFIO; the chosen country returns in onActivityResult.
     */
    fun pickCountry(view: View) {
        var intent = Intent(this@CheckNumberActivity, SelectCountryActivity::class.java)
        startActivityForResult(intent, 100, animBundleFIO())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, @Nullable data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // The country result is accepted only when "Status" equals "done" ignoring case. Name
            // and code arrive encrypted and are passed through Utils.decrypt; either extra missing
            // throws at the !!. The label and flag are refreshed, and later API calls and dialogs
            // use the new values.
            if (data != null && data.getStringExtra("Status").equals("done", true)) {
                mName = Utils.decrypt(data.getStringExtra("mCountryName")!!).toString()
                mCode = Utils.decrypt(data.getStringExtra("mCountryCode")!!).toString()
                txtCountryNameCode.text = "+${mCode} ${mName}"
                Utils.openImageInAssets(this, "$mName.png", imgCountryFlag)
            }
        } else if (requestCode == RC_SIGN_IN) {
            // This branch runs whatever the resultCode is. A cancelled sign-in yields a failed
            // Task, which ends in the ApiException branch of handleSignInResult.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else if (requestCode == RESOLVE_HINT && resultCode == RESULT_OK) {
            // The hint picker returns the Credential under this extra key, and its id is the
            // chosen number. An id of exactly ten characters is used as is. A longer id keeps its
            // last ten: "+441234567890" (13 characters) becomes "1234567890". A shorter id leaves
            // the field unchanged.
            val credential = data!!.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
            if (credential!!.id.length == 10) {
                editMobileNumber.setText(credential.id)
            } else if (credential.id.length > 10) {
                val newNumber = credential.id
                val strTDigit = newNumber.substring(newNumber.length - 10)
                editMobileNumber.setText(strTDigit)
            }
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult(ApiException::class.java) rethrows a failed task as ApiException, which is
            // caught below with a toast and the logged status code. On success only the account
            // email, as a string, is passed on.
            var account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            AppLog.printLog(account!!.email.toString())
            getGoogleLogin(account.email.toString())
        } catch (e: ApiException) {
            showToast("Something went wrong. Please Try Again...")
            AppLog.printLog("signInResult:failed code=" + e.statusCode)
        }
    }

    private fun getGoogleLogin(email: String) {
        var mLoginResult =
            mViewModel.getGoogleLogin(email)
        if (mLoginResult != null) {
            mLoginResult!!.observe(this@CheckNumberActivity, Observer {
                // The LiveData carries the raw JSON text, which is parsed here. hasErrors and
                // errors are read before the try, so only failures inside the success branch are
                // caught; those are just printed, and the chain stops without a message.
                var mResponse = JSONObject(it)
                val hasErrors = mResponse.getBoolean("hasErrors")
                var errors = mResponse.getString("errors")
                try {
                    if (!hasErrors) {
                        val mResponseObj = mResponse.getJSONObject("response")
                        val token = mResponseObj.getString("token")
                        val user = mResponseObj.getJSONObject("user")
                        // These three preferences are set from the login "user" object first.
                        // initGetUserDetailsApi later overwrites MyErpID and MyParentID with sr
                        // and parentID from the detail response.
                        AppPreference.setMyErpID(this@CheckNumberActivity, user.getString("empPartyACTBSr"))
                        AppPreference.setMyPartyName(this@CheckNumberActivity, user.getString("empPartyName"))
                        AppPreference.setMyParentID(this@CheckNumberActivity, user.getString("parentID"))
                        // Passes token, userID and empPartyACTBSr as token, token2 and token3,
                        // which is the order the rest of the chain expects.
                        initGetUserDetailsApi(token,user.getString("userID"),user.getString("empPartyACTBSr"))
                    } else {
                        showToast(errors)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
    }


        /**
         * Does nothing at all when Utils.isConnected is false. token3 fills both id parameters of
         * getLeadDetailsWithContact, and token2 is only forwarded to getFirstDeviceData.
         */
        private fun initGetUserDetailsApi(token: String, token2: String, token3:String) {
        if (Utils.isConnected(this@CheckNumberActivity)) {
            val schedule = mViewModelMerchant.getLeadDetailsWithContact(token,
                token3,token3,"10",true)
            if (schedule != null) {
            schedule.observe(this, androidx.lifecycle.Observer { reponse->
                AppLog.printLog("Response", Gson().toJson(reponse))
                if (!reponse.hasErrors) {

                    // Each of these profile fields is stored only when present, so a null field
                    // leaves the earlier preference value in place.
                    if (reponse.getResponse()!!.divisionName != null) AppPreference.setDivisionName(this@CheckNumberActivity, reponse.getResponse()!!.divisionName)
                    if (reponse.getResponse()!!.designation != null) AppPreference.setDesignation(this@CheckNumberActivity, reponse.getResponse()!!.designation)
                    if (reponse.getResponse()!!.designationSr != null) AppPreference.setDesignationSr(this@CheckNumberActivity, reponse.getResponse()!!.designationSr)
                    if (reponse.getResponse()!!.divisionSr != null) AppPreference.setDivisionSr(this@CheckNumberActivity, reponse.getResponse()!!.divisionSr)
                    // Branch name and serial default to empty strings and go into the UserList row
                    // even when objEmpDetails is missing.
                    var myCompanyName="";var myCompanySr=""
                    if (reponse.getResponse()!!.objEmpDetails!=null) {
                        if(reponse.getResponse()!!.objEmpDetails.myCompanyName!=null){
                            myCompanyName=reponse.getResponse()!!.objEmpDetails.myCompanyName
                            AppPreference.setBranchName(this@CheckNumberActivity,reponse.getResponse()!!.objEmpDetails.myCompanyName)
                        }
                        if(reponse.getResponse()!!.objEmpDetails.myCompanySr!=null){
                            myCompanySr=reponse.getResponse()!!.objEmpDetails.myCompanySr
                            AppPreference.setBranchSr(this@CheckNumberActivity,reponse.getResponse()!!.objEmpDetails.myCompanySr)
                        }
                    }

                    // The comparison is case-sensitive. Exactly "false" stores "0"; any other
                    // non-null value, including "False", stores "1". A null leaves the previous
                    // preference, which the address loop below still reads.
                    if (reponse.getResponse()!!.isDirectConsumer!=null){
                    if (reponse.getResponse()!!.isDirectConsumer=="false"){
                        AppPreference.setDirectConsumer(this@CheckNumberActivity,"0")
                    }else{
                        AppPreference.setDirectConsumer(this@CheckNumberActivity,"1")
                    }
                    }

                    // imgUrl is defaulted to empty before storing, so the profile-picture
                    // preference is never set to null.
                    if (reponse.getResponse()!!.imgUrl==null) {reponse.getResponse()!!.imgUrl="" }
                    AppPreference.setProfilePic(this@CheckNumberActivity,reponse.getResponse()!!.imgUrl)

                    var partyAddress = ""

                    // Splits allocations into fieldType "1" (cover) and all others (uncover). The
                    // uncover list is sorted by allocationLevel ascending, with compareValues
                    // placing nulls first. The list written back is the sorted uncover entries
                    // followed by the cover entries in their original order.
                    if (reponse.getResponse()!!.objPincodeAddress != null && reponse.getResponse()!!.objPincodeAddress.size > 0) {
                        var sortListCover :ArrayList<ObjAllocations> = ArrayList()
                        var sortListUncover :ArrayList<ObjAllocations> = ArrayList()
                        reponse.getResponse()!!.objPincodeAddress.forEach { item ->
                            if(item.fieldType=="1"){
                                sortListCover.add(item)
                            }else{
                                sortListUncover.add(item)
                            }
                        }
                        var sortListUncover1 = sortListUncover.sortedWith(Comparator { job1, job2 ->
                            compareValues(
                                job1.allocationLevel,
                                job2.allocationLevel
                            )
                        })
                        var finalListAddress = ArrayList<ObjAllocations>()
                        finalListAddress.addAll(sortListUncover1)
                        finalListAddress.addAll(sortListCover)
                        reponse.getResponse()!!.objPincodeAddress = finalListAddress

                        // Walks the reordered list backwards, so names are joined from last to
                        // first. For example, uncover levels 1, 2, 3 named A, B, C give "C, B, A".
                        // Direct consumer "0" takes addressType "2" entries and "1" takes
                        // addressType "1" entries; any other preference value adds nothing.
                        // Entries named "Pincode", or whose areaName is null or "null", are
                        // skipped.
                        for (i in reponse.getResponse()!!.objPincodeAddress.size-1 downTo 0) {
                                if(AppPreference.getDirectConsumer(this@CheckNumberActivity)=="0") {
                                    if(reponse.getResponse()!!.objPincodeAddress[i].addressType=="2") {
                                        if (partyAddress.isEmpty()) {
                                            if (reponse.getResponse()!!.objPincodeAddress[i].allocationName != "Pincode" && reponse.getResponse()!!.objPincodeAddress[i].areaName != null && reponse.getResponse()!!.objPincodeAddress[i].areaName != "null") {
                                                partyAddress = reponse.getResponse()!!.objPincodeAddress[i].areaName
                                            }
                                        } else {
                                            if (reponse.getResponse()!!.objPincodeAddress[i].allocationName != "Pincode" && reponse.getResponse()!!.objPincodeAddress[i].areaName != null && reponse.getResponse()!!.objPincodeAddress[i].areaName != "null") {
                                                partyAddress =  partyAddress + ", " + reponse.getResponse()!!.objPincodeAddress[i].areaName
                                            }
                                        }
                                    }
                                }else{
                                        if(AppPreference.getDirectConsumer(this@CheckNumberActivity)=="1") {
                                            if (reponse.getResponse()!!.objPincodeAddress[i].addressType == "1") {
                                                if (partyAddress.isEmpty()) {
                                                    if (reponse.getResponse()!!.objPincodeAddress[i].allocationName != "Pincode" && reponse.getResponse()!!.objPincodeAddress[i].areaName != null && reponse.getResponse()!!.objPincodeAddress[i].areaName != "null") {
                                                        partyAddress = reponse.getResponse()!!.objPincodeAddress[i].areaName
                                                    }
                                                } else {
                                                    if (reponse.getResponse()!!.objPincodeAddress[i].allocationName != "Pincode" && reponse.getResponse()!!.objPincodeAddress[i].areaName != null && reponse.getResponse()!!.objPincodeAddress[i].areaName != "null") {
                                                        partyAddress =  partyAddress + ", " + reponse.getResponse()!!.objPincodeAddress[i].areaName
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                        // Appends the pin code after " - ", giving for example "C, B, A - 560001".
                        // If no entry matched, the text starts with " - ". If the allocation list
                        // is null or empty, partyAddress stays empty.
                        partyAddress = "${partyAddress} - ${reponse.getResponse()!!.partyPinCode}"
                        AppLog.printLog("Addresssss", partyAddress)
                    }

                    // Replaces each null field with "0" for serial and id fields or "" for text
                    // fields, so the preferences and UserList below receive no nulls. Only the
                    // first contact is defaulted, and only when the contact list is non-empty.
                    if (reponse.getResponse()!!.accuracy == null) {reponse.getResponse()!!.accuracy = "0"}
                    if (reponse.getResponse()!!.lati == null) {reponse.getResponse()!!.lati = ""}
                    if (reponse.getResponse()!!.longti == null) {reponse.getResponse()!!.longti = ""}
                    if (reponse.getResponse()!!.sr == null) {reponse.getResponse()!!.sr = "0"}
                    if (reponse.getResponse()!!.primaryContactPersonTBSr == null) {reponse.getResponse()!!.primaryContactPersonTBSr = "0"}
                    if (reponse.getResponse()!!.objContactLst != null && reponse.getResponse()!!.objContactLst.size > 0){
                    if (reponse.getResponse()!!.objContactLst[0].emailID == null) {reponse.getResponse()!!.objContactLst[0].emailID = ""}
                    if (reponse.getResponse()!!.objContactLst[0].personName == null) {reponse.getResponse()!!.objContactLst[0].personName = ""}
                    if (reponse.getResponse()!!.objContactLst[0].mobileCountry == null) {reponse.getResponse()!!.objContactLst[0].mobileCountry = ""}
                    if (reponse.getResponse()!!.objContactLst[0].contactGender == null) {reponse.getResponse()!!.objContactLst[0].contactGender = "0"}
                    if (reponse.getResponse()!!.objContactLst[0].mobile == null) {reponse.getResponse()!!.objContactLst[0].mobile = ""}
                    }
                    if (reponse.getResponse()!!.partyAcName == null) {reponse.getResponse()!!.partyAcName = ""}
                    if (reponse.getResponse()!!.partyAddress == null) {reponse.getResponse()!!.partyAddress = ""}
                    if (reponse.getResponse()!!.partyLocation == null) {reponse.getResponse()!!.partyLocation = ""}
                    if (reponse.getResponse()!!.partyLocationSr == null) {reponse.getResponse()!!.partyLocationSr = ""}
                    if (reponse.getResponse()!!.partyCity == null) {reponse.getResponse()!!.partyCity = ""}
                    if (reponse.getResponse()!!.districtSr == null) {reponse.getResponse()!!.districtSr = "0"}
                    if (reponse.getResponse()!!.societySr == null) {reponse.getResponse()!!.societySr = "0"}
                    if (reponse.getResponse()!!.blockSr == null) {reponse.getResponse()!!.blockSr = "0"}
                    if (reponse.getResponse()!!.block == null) {reponse.getResponse()!!.block = ""}
                    if (reponse.getResponse()!!.buildingno == null) {reponse.getResponse()!!.buildingno = ""}
                    if (reponse.getResponse()!!.society == null) {reponse.getResponse()!!.society = ""}
                    if (reponse.getResponse()!!.partyState == null) {reponse.getResponse()!!.partyState = ""}
                    if (reponse.getResponse()!!.partyCountry == null) {reponse.getResponse()!!.partyCountry = ""}
                    if (reponse.getResponse()!!.partyPinCode == null) {reponse.getResponse()!!.partyPinCode = ""}
                    if (reponse.getResponse()!!.parentID == null) {reponse.getResponse()!!.parentID = "0"}
                    if (reponse.getResponse()!!.loginKey == null) {reponse.getResponse()!!.loginKey = ""}
                    if (reponse.getResponse()!!.partyLocalitySr == null) {reponse.getResponse()!!.partyLocalitySr = "0"}
                    if (reponse.getResponse()!!.partyLandmark == null) {reponse.getResponse()!!.partyLandmark = ""}
                    if (reponse.getResponse()!!.imgUrl == null) {reponse.getResponse()!!.imgUrl = ""}
                    if (reponse.getResponse()!!.erpName == null) {reponse.getResponse()!!.erpName = ""}
                    if (reponse.getResponse()!!.aliasName == null) {reponse.getResponse()!!.aliasName = ""}
                    if (reponse.getResponse()!!.dob == null) {reponse.getResponse()!!.dob = ""}
                    if (reponse.getResponse()!!.doa == null) {reponse.getResponse()!!.doa = ""}
                    if (reponse.getResponse()!!.designation == null) {reponse.getResponse()!!.designation = ""}
                    if (reponse.getResponse()!!.divisionName == null) {reponse.getResponse()!!.divisionName = ""}
                    if (reponse.getResponse()!!.divisionSr == null) {reponse.getResponse()!!.divisionSr = "0"}
                    if (reponse.getResponse()!!.userID == null) {reponse.getResponse()!!.userID = "0"}
                    if (reponse.getResponse()!!.stateCode == null) {reponse.getResponse()!!.stateCode = "0"}
                    if (reponse.getResponse()!!.aliasID == null) {reponse.getResponse()!!.aliasID = "0"}

                    // Overwrites the ERP and parent ids stored by getGoogleLogin with the detail
                    // response's sr and parentID.
                    AppPreference.setMyErpID(this@CheckNumberActivity,reponse.getResponse()!!.sr)
                    AppPreference.setMyParentID(this@CheckNumberActivity,reponse.getResponse()!!.parentID)
                    try {
                        var userList = ArrayList<UserList>()

                        // Reads objContactLst[0] directly. A null or empty contact list throws
                        // here; the catch below logs the exception, and the chain stops before
                        // getFirstDeviceData.
                        userList.add(UserList(reponse.getResponse()!!.sr, reponse.getResponse()!!.primaryContactPersonTBSr, reponse.getResponse()!!.objContactLst[0].emailID,
                            reponse.getResponse()!!.designation, reponse.getResponse()!!.designationSr,
                            reponse.getResponse()!!.objContactLst[0].personName, reponse.getResponse()!!.partyAcName,
                            partyAddress, reponse.getResponse()!!.partyLocation,
                            reponse.getResponse()!!.partyLocationSr, reponse.getResponse()!!.partyCity,
                            reponse.getResponse()!!.districtSr, reponse.getResponse()!!.userID,
                            reponse.getResponse()!!.societySr, reponse.getResponse()!!.blockSr, reponse.getResponse()!!.block,
                            reponse.getResponse()!!.buildingno, reponse.getResponse()!!.objContactLst[0].mobileCountry, reponse.getResponse()!!.society,
                            reponse.getResponse()!!.partyState, reponse.getResponse()!!.partyCountry, reponse.getResponse()!!.partyPinCode, reponse.getResponse()!!.parentID,
                            reponse.getResponse()!!.loginKey, reponse.getResponse()!!.partyLocationSr,
                            reponse.getResponse()!!.lati, reponse.getResponse()!!.longti, reponse.getResponse()!!.accuracy, reponse.getResponse()!!.partyLandmark,
                            reponse.getResponse()!!.objContactLst[0].contactGender, reponse.getResponse()!!.imgUrl,
                            reponse.getResponse()!!.objContactLst[0].mobile, reponse.getResponse()!!.erpName, reponse.getResponse()!!.aliasName, reponse.getResponse()!!.dob, reponse.getResponse()!!.doa,
                            reponse.getResponse()!!.divisionName,reponse.getResponse()!!.divisionSr,myCompanyName,myCompanySr,
                            reponse.getResponse()!!.isDirectConsumer,reponse.getResponse()!!.stateCode,reponse.getResponse()!!.aliasID))
                        // Wraps the single row in a Response with 0 as its first argument and the
                        // login token, which is the shape initInsertUser takes.
                        var userDetailModelList = ApiResponseModels.Response(0, userList, token)

                        // Observable.just evaluates initInsertUser immediately on the current main
                        // thread; subscribeOn only moves delivery of that already computed result.
                        // Success is ignored and errors are only logged.
                        Observable.just(mUserDbVM.initInsertUser(userDetailModelList))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                            }
                                , { error ->
                                    AppLog.printLog("ThrowableError",error.toString())
                                })

                        // Stores the mobile number as "<mobileCountry>-<customerMobile>" from the
                        // first row of the model just built.
                        AppPreference.setMobileNo(this@CheckNumberActivity,
                            "${(userDetailModelList.getAppApiuserLst()!!.get(0)!!.mobileCountry)}-${userDetailModelList.getAppApiuserLst()!!.get(0)!!.customerMobile}")

                        // Reached only when every step above ran without an exception.
                        getFirstDeviceData(token, token2, token3)
                    }catch (e:Exception){
                        AppLog.printLog(e.message.toString())
                    }
                } else {
                    showToast(reponse.errors)
                }
            })
            }
        }
    }

    private fun getFirstDeviceData(token: String, token2: String, token3: String) {
        // Sends today's date formatted as "dd-MMM-yyyy" together with the login token and party
        // id.
        val schedule = mViewModelMerchant.getFirstDeviceData(token, Utils.getCurrentDate("dd-MMM-yyyy"),token3,true)
        if (schedule != null) {
            schedule.observe(this@CheckNumberActivity, androidx.lifecycle.Observer { response ->
                AppLog.printLog("ApiResponse", Gson().toJson(response))
                if (!response.hasErrors) {
                    // Both date and deviceName must be non-null, non-empty and not "null"
                    // (ignoring case). Only then is the punch-in device saved: the trimmed device
                    // name followed directly by today's date, with no separator.
                    if (response.getResponse()!!.date != null &&
                        !response.getResponse()!!.date.equals("", true) && !response.getResponse()!!.date.equals("null", true) &&
                        response.getResponse()!!.deviceName != null &&
                        !response.getResponse()!!.deviceName.equals("", true) && !response.getResponse()!!.deviceName.equals("null", true)
                    ) {
                        AppPreference.setPunchinDevice(
                            this,
                            "${response.getResponse()!!.deviceName!!.trim()}${Utils.getCurrentDate("dd-MMM-yyyy")}"
                        )
                    }
                   // The chain continues to getLoginLogout whether or not the device was saved,
                   // but not when the response has errors.
                   getLoginLogout(token,token3)
                } else {
                    showToast(response.errors)
                }
            })
        }
    }
    private fun getLoginLogout(token: String,token3: String) {
        // Sends the fixed value "4" with the token and party id.
        val schedule = mViewModelMerchant.getLoginLogout(token, "4",token3)
        if (schedule != null) {
            schedule.observe(this@CheckNumberActivity, androidx.lifecycle.Observer { it ->
                AppLog.printLog("ApiResponse", Gson().toJson(it))
                if (!it.hasErrors) {
                    val intent = Intent(this@CheckNumberActivity, MainActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK removes this screen and everything beneath
                    // it, so back from MainActivity does not return to sign-in.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                } else {
                    showToast(it.errors)
                }
            })
        }
    }
    /**
     * A type equal to "Email" (ignoring case) shows the email message. Any other type shows the
     * mobile message built from the current mCode and field text. Both buttons only dismiss.
     */
    private fun notRegisteredDialog(type: String) {
        val countryDialog = Utils.MyCustomDialog(this@CheckNumberActivity, R.layout.dialog_change_stage_view)
        countryDialog.show()
        if(type.equals("Email",true)){
            countryDialog.findViewById<TextView>(R.id.txtMessageLogin).setText("Your Email ID is not registered as Dispatch\n\nPlease contact customer care")
        }else{
            countryDialog.findViewById<TextView>(R.id.txtMessageLogin).setText("Your Mobile number +${mCode}-${editMobileNumber.text} is not registered as Dispatch\n\nPlease contact customer care")
        }
        countryDialog.findViewById<ElasticButton>(R.id.btnGetIt).setOnClickListener {
            countryDialog.dismiss()
        }
        countryDialog.findViewById<TextView>(R.id.txtNoThanks).setOnClickListener {
            countryDialog.dismiss()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.size > 0) {
        }
    }

    fun clickToGmailLogin(view: View) {
        try {
            Utils.googleSingOut()
            // Signs out first, then launches the client stored in onCreate under RC_SIGN_IN. If
            // that client was never set, the !! throws and the message is only printed.
            var signInIntent = Utils.mGoogleSignInClient!!.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        } catch (e: Exception) {
            var messag = e.message
            println(messag)
        }
    }

    private fun initPartyLocationDetail(token: String, partySr: String) {
    }
    override fun onConnected(p0: Bundle?) { }
    override fun onConnectionSuspended(p0: Int) { }
    override fun onConnectionFailed(p0: ConnectionResult) { }
}

// This screen reads the models' properties in getter form.
private fun ApiResponseModels.LeadLocationReponse.getResponse() = response
/**
 * Each of these returns the model's property unchanged; the activity calls it wherever it reads
 * the response or the user list.
 */
private fun ApiResponseModels.GetFirstDeviceDataResponse.getResponse() = response
private fun ApiResponseModels.Response.getAppApiuserLst() = appApiuserLst
