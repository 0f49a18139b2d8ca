/*
 * Runs phone verification by one-time code: the caller's number and country extras are shown, a
 * code is requested through OtpViewModel, and a 30 second countdown holds back the resend link.
 * The entry field enables the verify button and submits on its own once four characters are
 * present; the SMS Retriever listener can fill that field too. Each API call returns LiveData
 * observed with this activity as owner; the JSON is logged and errors are toasted. A successful
 * check hands the user list to ChooseAccountActivity. A private routine turns lead details into
 * one stored user and restarts the task at MainActivity.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.LeadLocationReponse
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Receiver.MySMSBroadcastReceiver
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.SMSListener
import com.lorsaro.dispatcher.ViewModel.OtpViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.mukesh.OtpView
import com.skydoves.elasticviews.ElasticButton
import com.skydoves.elasticviews.ElasticImageView

import java.io.Serializable

class OtpActivity: BaseActivity() {
    /**
     * Carries every network call here (send, verify, lead details); assigned in onCreate before
     * any of them.
     */
    lateinit var mViewModel: OtpViewModel
    /**
     * Receives the single-user response built in initPartyLocationDetail through initInsertUser.
     */
    lateinit var mUserDbVM: UserDetailViewModel
    /**
     * Read from the "number" extra and reused by the send, resend and verify calls.
     */
    var mMobileNumber: String = ""
    var countryCode:String = ""
    var countryName:String = ""
    /**
     * Starts empty and goes to verifyOtpApi as its last argument.
     */
    var Email: String = ""
    /**
     * Holds the running countdown so onDestroy can cancel it; each countDownOtp call stores a new
     * timer here.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)

        findViewById<ElasticImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.txtPageTitle).text = "OTP Verification"
        findViewById<TextView>(R.id.txtVersion).text = "v1.3"

        // AndroidViewModelFactory.create builds a new instance on every call and does not register
        // it with this activity's ViewModelStore, so neither view model outlives the activity.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(this.application).create(UserDetailViewModel::class.java)

        mViewModel = ViewModelProvider.AndroidViewModelFactory(this.application).create(
            OtpViewModel::class.java)
        // Runs before any API call below, since each one goes through mViewModel.
        mViewModel.init(this)

        // The !! operators throw NullPointerException when an extra is absent, so the caller must
        // supply "number", "countryName" and "countryCode".
        mMobileNumber = intent.getStringExtra("number")!!
        countryName = intent.getStringExtra("countryName")!!
        countryCode = intent.getStringExtra("countryCode")!!

        // For example, code "91" and number "9876543210" give the message followed by " +91
        // 9876543210".
        findViewById<TextView>(R.id.txtTitle).text = getString(R.string.phone_verification_message) + " +" + countryCode + " " + mMobileNumber

        // The first request passes "0" and resendOtp passes "1". A null LiveData means nothing is
        // observed. Only errors change the UI here.
        val data = mViewModel.sendOtpApi(mMobileNumber, "0")
        data?.observe(this, Observer {
            val gson = Gson()
            val str = gson.toJson(it)
            AppLog.printLog("ApiResponse", str)
            if (it.hasErrors) {
                showToast(it.errors)
            }

        })

        // Started right after the first request, so resend becomes available 30 seconds later.
        countDownOtp()




        // Applies the same four-character rule as the watcher below, so the button state is
        // correct before the first edit.
        if (findViewById<OtpView>(R.id.otp_view).text!!.length == 4) {
            findViewById<ElasticButton>(R.id.btnVerifyNow).alpha = 1.toFloat()
            findViewById<ElasticButton>(R.id.btnVerifyNow).isEnabled = true

            this.hideKeyboard()

        } else {
            findViewById<ElasticButton>(R.id.btnVerifyNow).alpha = 0.7.toFloat()
            findViewById<ElasticButton>(R.id.btnVerifyNow).isEnabled = false
        }




        // Every edit rechecks the length. At exactly four characters the button is enabled, the
        // keyboard hidden and verifyOtp sent without a tap. Any other length dims the button to
        // 0.7 and disables it.
        findViewById<OtpView>(R.id.otp_view).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                if (findViewById<OtpView>(R.id.otp_view).text!!.length == 4) {

                    findViewById<ElasticButton>(R.id.btnVerifyNow).alpha = 1.toFloat()
                    findViewById<ElasticButton>(R.id.btnVerifyNow).isEnabled = true

                    this@OtpActivity.hideKeyboard()

                    // Fires on each edit that leaves four characters, so deleting and retyping a
                    // digit, or an SMS fill, sends another verify request.
                    verifyOtp()


                } else {
                    findViewById<ElasticButton>(R.id.btnVerifyNow).alpha = 0.7.toFloat()
                    findViewById<ElasticButton>(R.id.btnVerifyNow).isEnabled = false
                }

            }

        })

        // Uses Google Play services' SMS Retriever. The returned task completing only means
        // listening has begun, not that a message has arrived.
        val client: Task<Void> = SmsRetriever.getClient(this).startSmsRetriever()

        // The SMS listener is registered only in the success callback. No failure listener is
        // attached, so if starting fails the code must be typed by hand.
        client.addOnSuccessListener {

            // Successfully started retriever, expect broadcast intent

            MySMSBroadcastReceiver.initSMSListener(object: SMSListener {
                override fun onSuccess(message: String?) {
                    message?.let {

                        // The full message string goes into the field, and the watcher above
                        // decides whether it is four characters and submits it.
                        findViewById<OtpView>(R.id.otp_view).setText(message)

                        AppLog.printLog("OtpIsHere", "OTP received")
                    }
                }

                // Receiver errors are only logged; the field is left unchanged.
                override fun onError(message: String?) {
                    message?.let {
                        AppLog.printLog(message)
                    }
                }

            })

        }


    }

    /**
     * Counts 30000 ms in 1000 ms ticks, showing whole seconds left. When it finishes, the resend
     * text is enabled at full opacity.
     */
    private fun countDownOtp() {
        // resend OTP Implementation

        countDownTimer =
        object : CountDownTimer(30000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29500 ms left shows "29".
                findViewById<TextView>(R.id.txtTimer).text =
                    (millisUntilFinished / 1000).toString()
            }

            // Only place the resend text is re-enabled; resendOtp disables it after a successful
            // resend and restarts this countdown.
            override fun onFinish() {
                findViewById<TextView>(R.id.txtResendOtp).isEnabled = true
                findViewById<TextView>(R.id.txtResendOtp).alpha = 1.toFloat()
            }

        }.start()
    }

    /**
     * Cancelling stops further ticks and onFinish from touching the views after the activity is
     * gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Takes a View so it can act as a click handler. It only calls verifyOtp, so a tap and the
     * watcher's auto-submit send the same request.
     */
    fun gotToDashboard(view: View){

        verifyOtp()

    }
    /**
     * Requests a new code with "1". On success the resend text is disabled and the 30 second
     * countdown restarts. On error a toast is shown and resend stays enabled.
     */
    fun resendOtp(view: View){

        val data = mViewModel.sendOtpApi(mMobileNumber, "1")
        data?.observe(this, Observer {

            val gson = Gson()
            val str = gson.toJson(it)
            AppLog.printLog("ApiResponse", str)


            if (!it.hasErrors){
                findViewById<TextView>(R.id.txtResendOtp).isEnabled = false
                countDownOtp()
            } else{
                showToast(it.errors)
            }
        })

    }

    /**
     * Reads the field text when called and sends it with the number, country code, country name
     * and Email. On success, userLst is cast to Serializable and put in a Bundle under "UserList",
     * and that Bundle goes into the intent under "BUNDLE". The receiver must unwrap both keys.
     * This activity is not finished, so back returns here.
     */
    private fun verifyOtp() {

        val data = mViewModel.verifyOtpApi(mMobileNumber,
            findViewById<OtpView>(R.id.otp_view).text.toString(),
            countryCode,
            countryName,
            Email)

        data?.observe(this, Observer {

            val gson = Gson()
            val str = gson.toJson(it)
            AppLog.printLog("ApiResponse", str)

            if (!it.hasErrors){
                val intent = Intent(this@OtpActivity, ChooseAccountActivity::class.java)
                val extras = Bundle()
                extras.putSerializable("UserList", it.response.userLst as Serializable)
                intent.putExtra("BUNDLE", extras)
                startActivity(intent)
            } else{
                showToast(it.errors)
            }

        })
    }

    /**
     * Fetches lead details with nToken, the same sr value in two arguments, "10" and true. It
     * saves profile values to AppPreference, builds a display address, fills nulls with defaults,
     * stores one UserList through mUserDbVM and opens MainActivity.
     */
    private fun initPartyLocationDetail(nToken: String, sr: String) {
        val data = mViewModel.getLeadDetailsWithContact(nToken, sr, sr, "10", true)

        data?.observe(this, Observer {

            val gson = Gson()
            val str = gson.toJson(it)
            AppLog.printLog("Response", str)

            if (!it.hasErrors){

                // Each value that is present is written to preferences. A null leaves whatever was
                // stored before.
                it.response.divisionName?.let {
                    AppPreference.setDivisionName(this@OtpActivity, it)
                }

                it.response.designation?.let {
                    AppPreference.setDesignation(this@OtpActivity, it)
                }
                it.response.designationSr?.let {
                    AppPreference.setDesignationSr(this@OtpActivity, it)
                }
                it.response.divisionSr?.let {
                    AppPreference.setDivisionSr(this@OtpActivity, it)
                }
                var myCompanyName = ""
                var myCompanySr = ""
                // Company name and serial go both into the locals used for UserList and into
                // branch preferences. Each stays "" when missing.
                it.response.objEmpDetails?.let { emp ->
                    emp.myCompanyName?.let { empName ->
                        myCompanyName = it.response.objEmpDetails.myCompanyName
                        AppPreference.setBranchName(this@OtpActivity,
                            it.response.objEmpDetails.myCompanyName)
                    }
                    emp.myCompanySr?.let { empSerial ->
                        myCompanySr = it.response.objEmpDetails.myCompanySr
                        AppPreference.setBranchSr(this@OtpActivity, it.response.objEmpDetails.myCompanySr)
                    }
                }

                // Only the exact text "false" stores "0"; any other non-null value, such as
                // "true", stores "1".
                it.response.isDirectConsumer?.let {
                    if (it == "false") AppPreference.setDirectConsumer(this@OtpActivity, "0")
                    else AppPreference.setDirectConsumer(this, "1")
                }

                var address = ""
                // The address is built only from a non-empty objPincodeAddress; otherwise it stays
                // "".
                if (it.response.objPincodeAddress != null && it.response.objPincodeAddress.size > 0){

                    val newCityStateCountryList: MutableList<LeadLocationReponse.Response.ObjAllocations> = arrayListOf()
                    val newCityAreaList: MutableList<LeadLocationReponse.Response.ObjAllocations> = arrayListOf()

                    // Entries with fieldType "1" keep their received order. All others are sorted
                    // by ascending allocationLevel, then the fieldType "1" entries are appended
                    // after them.
                    it.response.objPincodeAddress.forEach {
                        if (it.fieldType == "1") newCityStateCountryList.add(it) else newCityAreaList.add(
                            it)
                    }

                    val sortedNewCityAreaList: List<LeadLocationReponse.Response.ObjAllocations> = newCityAreaList
                        .sortedWith(compareBy { it.allocationLevel })

                    val finalSortedNewCityAreaList: MutableList<LeadLocationReponse.Response.ObjAllocations> = arrayListOf()
                    finalSortedNewCityAreaList.addAll(sortedNewCityAreaList)
                    finalSortedNewCityAreaList.addAll(newCityStateCountryList)

                    it.response.objPincodeAddress = ArrayList(finalSortedNewCityAreaList)

                    // Walks the reordered list from the end, so fieldType "1" entries come first,
                    // then the rest from highest allocationLevel down. With sorted [A level 1, B
                    // level 2] plus C of fieldType "1", all kept, the result is "C, B, A".
                    for (i in it.response.objPincodeAddress.size-1 downTo 0) {

                        // Reads the preference just written from isDirectConsumer. "0" keeps
                        // addressType "2" entries and "1" keeps addressType "1" entries; any other
                        // stored value adds nothing.
                        if (AppPreference.getDirectConsumer(this) == "0") {

                            if (it.response.objPincodeAddress[i].addressType == "2"){

                                // The first kept name starts the string; later ones are prefixed
                                // with ", ". Entries named "Pincode", or with a null or literal
                                // "null" areaName, are skipped.
                                if (address.isEmpty()) {
                                    if (it.response.objPincodeAddress[i].allocationName != "Pincode") {
                                        if (it.response.objPincodeAddress[i].areaName != null && it.response.objPincodeAddress[i].areaName != "null") address =
                                            it.response.objPincodeAddress[i].areaName
                                    }
                                }
                                else {
                                    if (it.response.objPincodeAddress[i].allocationName != "Pincode") {
                                        if (it.response.objPincodeAddress[i].areaName != null && it.response.objPincodeAddress[i].areaName != "null") address =
                                            address + ", " + it.response.objPincodeAddress[i].areaName
                                    }
                                }
                            }

                        } else if (AppPreference.getDirectConsumer(this) == "1") {

                            if (it.response.objPincodeAddress[i].addressType == "1") {

                                if (address.isEmpty()) {
                                    if (it.response.objPincodeAddress[i].allocationName != "Pincode") {
                                        if (it.response.objPincodeAddress[i].areaName != null && it.response.objPincodeAddress[i].areaName != "null") address =
                                            it.response.objPincodeAddress[i].areaName
                                    }
                                }
                                else {
                                    if (it.response.objPincodeAddress[i].allocationName != "Pincode") {
                                        if (it.response.objPincodeAddress[i].areaName != null && it.response.objPincodeAddress[i].areaName != "null") address =
                                            address + ", " + it.response.objPincodeAddress[i].areaName
                                    }
                                }
                            }
                        }
                    }

                    // Appends the pin, e.g. "C, B, A - 400001".
                    address = "$address - ${it.response.partyPinCode}"
                    AppLog.printLog("Addresssss", address)
                }

                // Set this value to avoid NULL exception.
                if (it.response.accuracy == null) it.response.accuracy = "0"
                if (it.response.lati == null) it.response.lati = ""
                if (it.response.longti == null) it.response.longti = ""
                if (it.response.sr == null) it.response.sr = "0"
                if (it.response.primaryContactPersonTBSr == null) it.response.primaryContactPersonTBSr = "0"

                // Only the first contact is normalized because only index 0 is read below. When
                // the list is null or empty, that index access inside the try throws; the
                // exception is logged, and nothing is stored and no navigation happens.
                if (it.response.objContactLst != null && it.response.objContactLst.size > 0){
                    if (it.response.objContactLst[0].emailID == null) it.response.objContactLst[0].emailID = ""
                    if (it.response.objContactLst[0].personName == null) it.response.objContactLst[0].personName = ""
                    if (it.response.objContactLst[0].mobileCountry == null) it.response.objContactLst[0].mobileCountry = ""
                    if (it.response.objContactLst[0].contactGender == null) it.response.objContactLst[0].contactGender = "0"
                    if (it.response.objContactLst[0].mobile == null) it.response.objContactLst[0].mobile = ""
                }
                if (it.response.partyAcName == null) it.response.partyAcName = ""
                if (it.response.partyAddress == null) it.response.partyAddress = ""
                if (it.response.partyLocation == null) it.response.partyLocation = ""
                if (it.response.partyLocationSr == null) it.response.partyLocationSr = ""
                if (it.response.partyCity == null) it.response.partyCity = ""
                if (it.response.districtSr == null) it.response.districtSr = "0"
                if (it.response.societySr == null) it.response.societySr = "0"
                if (it.response.blockSr == null) it.response.blockSr = "0"
                if (it.response.block == null) it.response.block = ""
                if (it.response.buildingno == null) it.response.buildingno = ""
                if (it.response.society == null) it.response.society = ""
                if (it.response.partyState == null) it.response.partyState = ""
                if (it.response.partyCountry == null) it.response.partyCountry = ""
                if (it.response.partyPinCode == null) it.response.partyPinCode = ""
                if (it.response.parentID == null) it.response.parentID = "0"
                if (it.response.loginKey == null) it.response.loginKey = ""
                if (it.response.partyLocalitySr == null) it.response.partyLocalitySr = "0"
                if (it.response.partyLandmark == null) it.response.partyLandmark = ""
                if (it.response.imgUrl == null) it.response.imgUrl = ""
                if (it.response.erpName == null) it.response.erpName = ""
                if (it.response.aliasName == null) it.response.aliasName = ""
                if (it.response.dob == null) it.response.dob = ""
                if (it.response.doa == null) it.response.doa = ""
                if (it.response.designation == null) it.response.designation = ""
                if (it.response.divisionName == null) it.response.divisionName = ""
                if (it.response.divisionSr == null) it.response.divisionSr = "0"
                if (it.response.userID == null) it.response.userID = "0"
                if (it.response.stateCode == null) it.response.stateCode = "0"
                if (it.response.aliasID == null) it.response.aliasID = "0"

                // Saved after the defaults above, so a missing sr or parentID is stored as "0".
                AppPreference.setMyErpID(this@OtpActivity, it.response.sr)
                AppPreference.setMyParentID(this@OtpActivity, it.response.parentID)

                // Covers building, storing and navigating. Any exception is only logged, and the
                // screen stays open.
                try {

                    // Positional arguments must follow UserList's parameter order. partyLocationSr
                    // is passed twice, and the built address is used rather than partyAddress.
                    val appApiuserLst = ApiResponseModels.Response.UserList(
                        it.response.sr,
                        it.response.primaryContactPersonTBSr,
                        it.response.objContactLst[0].emailID,
                        it.response.designation,
                        it.response.designationSr,
                        it.response.objContactLst[0].personName,
                        it.response.partyAcName,
                        address,
                        it.response.partyLocation,
                        it.response.partyLocationSr,
                        it.response.partyCity,
                        it.response.districtSr,
                        it.response.userID,
                        it.response.societySr,
                        it.response.blockSr,
                        it.response.block,
                        it.response.buildingno,
                        it.response.objContactLst[0].mobileCountry,
                        it.response.society,
                        it.response.partyState,
                        it.response.partyCountry,
                        it.response.partyPinCode,
                        it.response.parentID,
                        it.response.loginKey,
                        it.response.partyLocationSr,
                        it.response.lati,
                        it.response.longti,
                        it.response.accuracy,
                        it.response.partyLandmark,
                        it.response.objContactLst[0].contactGender,
                        it.response.imgUrl,
                        it.response.objContactLst[0].mobile,
                        it.response.erpName,
                        it.response.aliasName,
                        it.response.dob,
                        it.response.doa,
                        it.response.divisionName,
                        it.response.divisionSr,
                        myCompanyName,
                        myCompanySr,
                        it.response.isDirectConsumer,
                        it.response.stateCode,
                        it.response.aliasID
                    )
                    val listOfUser: MutableList<ApiResponseModels.Response.UserList> =
                        mutableListOf()
                    listOfUser.add(appApiuserLst)

                    // Wraps the single user with nToken in one response, which is what
                    // initInsertUser receives.
                    val appUserResponse = ApiResponseModels.Response(0, listOfUser, nToken)

                    mUserDbVM.initInsertUser(appUserResponse)


                    // Stored as country and mobile joined by "-", e.g. "91-9876543210", read back
                    // from the first user just built.
                    AppPreference.setMobileNo(
                        this,
                        "${appUserResponse.appApiuserLst!![0].mobileCountry}-${appUserResponse.appApiuserLst[0].customerMobile}"
                    )

                    // Opens MainActivity with the options bundle from animBundleBTU.
                    startActivity(
                        Intent(this, MainActivity::class.java).apply {
                            // CLEAR_TASK together with NEW_TASK removes every activity in the
                            // task, this one included, so back cannot return to verification.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        },
                        animBundleBTU()
                    )

                } catch (e: Exception) {
                    AppLog.printLog(e.message.toString())
                }
            } else{
                // API errors are toasted; no preferences beyond those already written are changed.
                showToast(it.errors)
            }

        })

    }

}
