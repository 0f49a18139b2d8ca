/*
 * Runs a driver phone-verification screen: it sends an OTP, takes a four-character code, verifies
 * it and then submits a vehicle check-out. onCreate reads the vehicle model, location strings and
 * message text from the intent, then requests an OTP right away. A successful send starts a
 * 60-second countdown that controls when resend becomes available. Typing four characters triggers
 * verification on its own, and a successful verification leads straight into the check-out call.
 * Each API step reads the token key and the first user entry from the stored user-details LiveData
 * before it calls its view model.
 */
package com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CheckedInVehicalListResponse
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.Response
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.ViewModel.CratesViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalCheckInViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.mukesh.OtpView
import kotlinx.android.synthetic.main.activity_driver_otp.*

class DriverOtpActivity : BaseActivity() {

    // Created in onCreate by calling the factory's create directly, so each onCreate builds fresh
    // instances; the two that need it get this activity through init.
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: CratesViewModel
    lateinit var mViewModelCheck: VehicalCheckInViewModel

    // Set from the "model" extra before any API call; the send, verify and check-out steps all
    // read driver and vehicle fields from it.
    lateinit var model: CheckedInVehicalListResponse.Response.ObjVehicalLst
    // The location values start at "0" and are replaced from intent extras, then passed unchanged
    // to check-out.
    var mLat = "0"
    var mLong = "0"
    var mAccuracy = "0"
    // Becomes the message body of the OTP request.
    var mCratesText = ""
    // Holds the running countdown so a resend can cancel it before starting another one, and
    // onDestroy can stop it.
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_otp)

        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(this.application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(this.application).create(CratesViewModel::class.java)
        mViewModel.init(this@DriverOtpActivity)
        mViewModelCheck = ViewModelProvider.AndroidViewModelFactory(this.application).create(VehicalCheckInViewModel::class.java)
        mViewModelCheck.init(this@DriverOtpActivity)

        val txtVersion: TextView = findViewById(R.id.txtVersion)

        txtVersion.text = "v1.3"

        // Each string extra uses !!, and the model is cast to a non-null type, so a missing extra
        // throws here.
        this.intent?.apply {
            model = this.getSerializableExtra("model") as CheckedInVehicalListResponse.Response.ObjVehicalLst
            mLong = this.getStringExtra("mLong")!!
            mLat = this.getStringExtra("mLat")!!
            mAccuracy = this.getStringExtra("mAccuracy")!!
            mCratesText = this.getStringExtra("mCratesText")!!
        }

        val txtTitle: TextView = findViewById(R.id.txtTitle)
        // Appends the driver's number as "+country-mobile". For example, country 91 and mobile
        // 9876543210 give "+91-9876543210".
        txtTitle.text = "${getString(R.string.driver_phone_verification_message)} +${model.dMobileCountry}-${model.dMobile}"

        // The OTP is requested as soon as the screen opens; the resend countdown starts only after
        // this call succeeds.
        getSendOtpViaFcmApi()

        initToolbar()
        optView()
    }

    // init Toolbar
    private fun initToolbar() {

        // implementing listener
        imgBack.setOnClickListener {
            finish()
        }
        txtPageTitle.text = "Driver OTP"
    }

    // setup OTP view to manage layout for OTP
    private fun optView() {

        val otpView = findViewById<OtpView>(R.id.otp_view)
        otpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reads the view's full text rather than s. At exactly four characters it enables the
            // button and starts verification automatically. Any other length disables the button
            // again.
            override fun afterTextChanged(s: Editable?) {

                val otpAlphaNumeric = findViewById<OtpView>(R.id.otp_view).text
                if (otpAlphaNumeric.length == 4) {

                    btnVerifyNow.alpha = 1f
                    btnVerifyNow.isEnabled = true
                    hideKeyboard()
                    // gotToNext also calls verification, so pressing the enabled button afterwards
                    // sends another verify request.
                    getVerifyOtpViaFcmApi()

                } else {

                    btnVerifyNow.alpha = 0.7f
                    btnVerifyNow.isEnabled = false

                }
            }
        })

        // Sets the button's starting state before any typing. With an empty view the button starts
        // dimmed and disabled.
        val otpAlphaNumeric = findViewById<OtpView>(R.id.otp_view).text
        if (otpAlphaNumeric.length == 4) {

            btnVerifyNow.alpha = 1f
            btnVerifyNow.isEnabled = true
            hideKeyboard()

        } else {

            btnVerifyNow.alpha = 0.7f
            btnVerifyNow.isEnabled = false

        }
    }

    // 60 second countdown for resend otp
    private fun countDownOtp() {
        countDownTimer?.cancel()
        // Runs 60000 ms with a tick every 1000 ms. onTick shows whole seconds remaining, so 59500
        // ms displays "59".
        val otpTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val txtTimer: TextView = findViewById(R.id.txtTimer)
                txtTimer.text = "${(millisUntilFinished / 1000)}"
            }

            // Resend becomes usable only when the countdown ends; resendOtp dims and disables it
            // again.
            override fun onFinish() {
                val txtResendOtp: TextView = findViewById(R.id.txtResendOtp)
                txtResendOtp.isEnabled = true
                txtResendOtp.alpha = 1f
            }
        }
        countDownTimer = otpTimer
        otpTimer.start()
    }

    // resend otp api call
    fun resendOtp(view: View) {

        val txtResendOtp: TextView = findViewById(R.id.txtResendOtp)
        txtResendOtp.isEnabled = false
        txtResendOtp.alpha = 0.7f
        getSendOtpViaFcmApi()
    }

    fun gotToNext(view: View) {

        getVerifyOtpViaFcmApi()

    }

    // If a returning activity reports result code 101, this screen passes 101 to its own caller
    // and closes.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 101) {
            setResult(101)
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelled here so ticks stop updating this screen's views after it is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    // Send Otp Api Call
    private fun getSendOtpViaFcmApi() {

        // The user-details LiveData can emit more than once. This flag makes only the first
        // emission with a non-empty token send the OTP. Emissions with an empty token are skipped
        // without setting the flag, so the call waits until a token arrives.
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this, Observer {
            if (isSent) return@Observer

            if (!it.tokenKey.equals("", true)) {
                isSent = true
                val tokenKey = it.tokenKey
                // Takes the first entry of appApiuserLst, so an empty list throws here.
                val partyAcTBSr = (it.appApiuserLst[0] as Response.UserList).partyAcTBSr
                val driverPartyAcTBSr = model.driverPartyAcTBSr

                val driverMobileNumber = model.dMobile

                val UserType = "OTP"
                val title = model.driverName
                val message = mCratesText
                val driverName = (it.appApiuserLst[0] as Response.UserList).partyAcName
                val customerMobileNumber = (it.appApiuserLst[0] as Response.UserList).customerMobile

                val storeFcmApi = mViewModel.getSendOtpViaFcmApi(
                    tokenKey,
                    partyAcTBSr,
                    driverPartyAcTBSr,
                    driverMobileNumber,
                    UserType,
                    title,
                    message, driverName, customerMobileNumber, true
                )

                // On success the resend countdown starts. On error the message is shown and no
                // countdown starts.
                storeFcmApi!!.observe(this@DriverOtpActivity, Observer { commonResponse ->
                    if (!commonResponse.hasErrors) {
                        countDownOtp()
                    } else {
                        showToast(commonResponse.errors)
                    }
                })
            }
        })
    }

    // Verify Otp Approval Api Call
    private fun getVerifyOtpViaFcmApi() {

        // Uses the same one-shot guard as the send step; each call still adds a new observer to
        // the user-details LiveData.
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this, Observer {
            if (isSent) return@Observer

            if (!it.tokenKey.equals("", true)) {
                isSent = true
                val tokenKey = it.tokenKey
                val driverPartyAcTBSr = model.driverPartyAcTBSr
                val customer = (it.appApiuserLst[0] as Response.UserList).partyAcTBSr
                // The code is read from the view when the token emission arrives, not when this
                // method is called.
                val code = findViewById<OtpView>(R.id.otp_view).text.toString()
                val loader = true
                val verifyOtpFcmApi =
                    mViewModel.getVerifyOtpViaFcmApi(tokenKey, driverPartyAcTBSr, customer, code, loader)
                verifyOtpFcmApi!!.observe(this, Observer { commonResponse ->
                    if (!commonResponse.hasErrors) {
                        // Successful verification is the only path that reaches checkOut.
                        checkOut()
                    } else {
                        showToast(commonResponse.errors)
                    }

                })
            }

        })
    }

    // check out api
    private fun checkOut() {

        // Runs for each emission of the user details that has a non-empty token; location,
        // transporter and branch values come from the model passed in the intent.
        mUserDbVM.mUserDetailDB!!.observe(this@DriverOtpActivity, Observer {

            if (!it.tokenKey.equals("", true)) {
                val tokenKey = it.tokenKey
                val vehicleTBSr = model.vehicleTBSr
                val driverPartyAcTBSr = model.driverPartyAcTBSr
                val transTBSr = model.transporterPartyAcTBSr
                val locationTBSr = model.branchPartyAcTBSr
                val actionType = "1"
                val latitude = mLat
                val longitude = mLong
                val accuracy = mAccuracy
                val Sr = model.attendanceTBSr
                val vehicleRegNumber = model.vehicalNumber
                val partyAcTBSr = (it.appApiuserLst[0] as Response.UserList).partyAcTBSr
                val driverName = model.driverName
                val transporterName = model.transporterName
                val branchName = model.branchName

                val planVehicalCheckInFilter =
                    mViewModelCheck.initVehicalCheckinApi(
                        tokenKey,
                        vehicleTBSr,
                        driverPartyAcTBSr,
                        transTBSr,
                        locationTBSr,
                        actionType,
                        latitude,
                        longitude,
                        accuracy,
                        Sr,
                        vehicleRegNumber,
                        partyAcTBSr,
                        driverName,
                        transporterName,
                        branchName
                    )
                planVehicalCheckInFilter!!.observe(this@DriverOtpActivity, Observer { response ->
                    if (!response.hasErrors) {

                        // Success needs both no errors and a response text equal to "Updated
                        // Successfully." (case ignored). Any other text leaves the screen open and
                        // sets no result.
                        if (response.response.equals("Updated Successfully.", true)) {


                            showToast("Checked Out Successfully.")

                            val intent = Intent()
                            intent.action = "Success"
                            // The caller gets result code 100 and tells success from failure by
                            // the intent action.
                            setResult(100, intent)
                            finish()
                        }

                    } else {
                        // On failure the result is also 100, with action "Fail", but the screen
                        // stays open so the user can try again.
                        val intent = Intent()
                        intent.action = "Fail"
                        setResult(100, intent)
                        showToast(response.errors)
                    }

                })
            }
        })
    }
}
