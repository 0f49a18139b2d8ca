/*
 * Adds a driver whose mobile number and transporter were chosen on an earlier screen and passed in
 * as intent extras, asking here only for name, alias and email. onCreate reads the extras and
 * builds both view models, and only then can Save call init. init waits for stored user data that
 * carries a non-empty token and sends a single add-driver request through AddDriverViewModel. An
 * error-free response returns RESULT_OK and closes the screen.
 */
package com.lorsaro.dispatcher.Views.Activities.DriverModule

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.AddDriverViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_add_driver.*

class AddDriver : BaseActivity() {
    // Built in onCreate through AndroidViewModelFactory.create, which makes a fresh instance
    // instead of one kept by a ViewModelProvider; init(this) runs before any request.
    lateinit var mViewModel: AddDriverViewModel
    lateinit var mUserDbVM: UserDetailViewModel

    // Set from intent extras in onCreate and later passed unchanged into the add-driver request.
    var transporterSr: String = ""
    var transporterName: String = ""
    var Mobile: String = ""
    var grouptbSr: String = ""
    var mDriverGroupType: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_driver)
        // Each of the five extras is unwrapped with !!, so starting this screen without any one of
        // them throws here.
        transporterSr = intent.getStringExtra("transporterSr")!!
        transporterName = intent.getStringExtra("transporterName")!!
        Mobile = intent.getStringExtra("Mobile")!!
        grouptbSr = intent.getStringExtra("grouptbSr")!!
        mDriverGroupType = intent.getStringExtra("mDriverGroupType")!!
        edtMobileNumber.text = "+91 $Mobile"
        edtTransporterName.setText("" + transporterName)
        upButton.setOnClickListener { finish() }

        mViewModel =
                ViewModelProvider.AndroidViewModelFactory(application)
                        .create(AddDriverViewModel::class.java)
        mViewModel.init(this)

        mUserDbVM =
                ViewModelProvider.AndroidViewModelFactory(application)
                        .create(UserDetailViewModel::class.java)

        // Only the name is required; alias and email may stay empty and are sent as empty strings.
        btnSave.setOnClickListener {
            if (edtName.text.toString().trim().isEmpty()) {
                showToast("Please enter Name")
            } else {
                init()
            }
        }
    }

    // Each call adds a new observer on the user-detail LiveData with its own isSent flag, so only
    // the first emission of that observer that has a token sends a request.
    fun init() {
        try {
            val mUserDetailDB = mUserDbVM.mUserDetailDB!!
            var isSent = false
            mUserDetailDB.observe(this, Observer { userData ->
                if (isSent) return@Observer
                // An empty token sends nothing, and the observer waits for a later emission.
                if (!userData.tokenKey.equals("", true)) {
                    isSent = true
                    // The arguments are positional: the trimmed name is sent twice, and
                    // partyAcTBSr from the first user entry is also sent twice.
                    mViewModel.iniAddDriverApi(
                            "AdDispatch",
                            userData.appApiuserLst[0]!!.partyAcTBSr,
                            userData.appApiuserLst[0]!!.parentID,
                            userData.tokenKey,
                            edtName.text.toString().trim(),
                            "0",
                            "0",
                            mDriverGroupType,
                            grouptbSr,
                            "91",
                            Mobile,
                            "0",
                            "0",
                            edtAliasName.text.toString().trim(),
                            edtName.text.toString().trim(),
                            transporterSr,
                            transporterName,
                            userData.appApiuserLst[0]!!.partyAcTBSr,
                            edtEmailid.text.toString().trim(),
                            "1",
                            "Driver"
                    )!!.observe(this, Observer { responseData ->
                        if (!responseData.hasErrors) {
                            AppLog.printLog("Response", Gson().toJson(responseData))
                            // RESULT_OK here makes AddDriverCheckMobile, which started this screen
                            // with request code 202, finish with RESULT_OK as well.
                            setResult(RESULT_OK)
                            finish()
                        }
                    })
                }
            })
        } catch (e: Exception) {
            // Only failures raised while the observer is being set up land here, such as a null
            // mUserDetailDB, and they are just printed.
            e.printStackTrace()
        }
    }


}
