/*
 * Checks a new driver's mobile number before the driver is created. The number must have exactly
 * 10 digits and must not start with 0 to 5, and only then does init ask the view model whether the
 * number is already registered. A response of "0" opens AddDriver, forwarding the transporter and
 * group extras together with the number under request code 202. A response of "1" shows a toast.
 * When AddDriver reports RESULT_OK, this screen also sets RESULT_OK and finishes, so its caller
 * gets one result for the whole flow.
 */
package com.lorsaro.dispatcher.Views.Activities.DriverModule

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.AddDriverCheckMobileViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_add_driver_check_mobile.*

class AddDriverCheckMobile : BaseActivity() {
    lateinit var mViewModel: AddDriverCheckMobileViewModel
    lateinit var mUserDbVM: UserDetailViewModel

    // Received from the caller and forwarded unchanged to AddDriver.
    var transporterSr: String = ""
    var transporterName: String = ""
    var grouptbSr: String = ""
    var mDriverGroupType: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_driver_check_mobile)

        // Unwrapped with !!, so a missing extra throws as the screen starts.
        transporterSr = intent.getStringExtra("transporterSr")!!
        transporterName = intent.getStringExtra("transporterName")!!
        grouptbSr = intent.getStringExtra("grouptbSr")!!
        mDriverGroupType = intent.getStringExtra("mDriverGroupType")!!

        mViewModel =
                ViewModelProvider.AndroidViewModelFactory(application)
                        .create(AddDriverCheckMobileViewModel::class.java)
        mViewModel.init(this)

        mUserDbVM =
                ViewModelProvider.AndroidViewModelFactory(application)
                        .create(UserDetailViewModel::class.java)

        upButton.setOnClickListener {
            finish()
        }

        btnGoOtp.setOnClickListener {
            // The branches are checked in order, so the first character is read only after the
            // length is known to be 10. For example, "98765" gets the 10-digit toast, "4123456789"
            // gets "should not start with 4", and "9876543210" reaches init.
            when {
                editMobileNumber.text.toString().trim().isEmpty() -> {
                    showToast("Enter Mobile Number")
                }
                editMobileNumber.text.toString().trim().length != 10 -> {
                    showToast("Enter 10 digit mobile Number")
                }
                editMobileNumber.text.toString().trim().toCharArray()[0] != '0' &&
                        editMobileNumber.text.toString().trim().toCharArray()[0] != '1' &&
                        editMobileNumber.text.toString().trim().toCharArray()[0] != '2' &&
                        editMobileNumber.text.toString().trim().toCharArray()[0] != '3' &&
                        editMobileNumber.text.toString().trim().toCharArray()[0] != '4' &&
                        editMobileNumber.text.toString().trim().toCharArray()[0] != '5' -> {
                    init()
                }
                else -> {
                    showToast("Mobile Number should not start with ${editMobileNumber.text.toString().trim().toCharArray()[0]}")
                }
            }
        }
    }


    // The isSent flag limits each observer to one check request, made on the first user-data
    // emission that has a non-empty token.
    fun init() {
        try {
            val mUserDetailDB = mUserDbVM.mUserDetailDB!!
            var isSent = false
            mUserDetailDB.observe(this, Observer { userData ->
                if (isSent) return@Observer
                if (!userData.tokenKey.equals("", true)) {
                    isSent = true
                    // The number is read again from the field when the request is sent, after it
                    // has been validated.
                    mViewModel.iniCheckMobileApi(
                            userData.tokenKey, editMobileNumber.text.toString().trim(), "91"
                    )!!.observe(this, Observer { responseData ->
                        if (!responseData.hasErrors) {
                            AppLog.printLog("Response", Gson().toJson(responseData))
                            // Only "0" and "1" are handled; any other response value leaves the
                            // screen as it is with no message.
                            if (responseData.response.equals("0")) {
                                // The Mobile extra carries the trimmed number that was just
                                // checked, so AddDriver registers that same number.
                                startActivityForResult(
                                        Intent(this, AddDriver::class.java)
                                                .putExtra("transporterSr", transporterSr)
                                                .putExtra("transporterName", transporterName)
                                                .putExtra("mDriverGroupType", mDriverGroupType)
                                                .putExtra("grouptbSr", grouptbSr)
                                                .putExtra("Mobile", editMobileNumber.text.toString().trim())
                                        , 202
                                )
                            } else if (responseData.response.equals("1")) {
                                showToast("Mobile Number already registered")
                            }
                        } else {
                            // Unlike AddDriver, this screen shows the server's error text when the
                            // response has errors.
                            showToast(responseData.errors)
                        }
                    })
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, for example the user leaving AddDriver with its up button, keeps this
        // screen open so another number can be entered.
        if (requestCode == 202) {

            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    }


}
