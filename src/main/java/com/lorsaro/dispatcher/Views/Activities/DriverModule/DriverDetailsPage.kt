/*
 * Shows a driver record passed in the launching intent, lets the user edit its name, alias and
 * email, and saves the changes through AddDriverViewModel. onCreate reads the intent extras,
 * creates both view models and fills the form. A Save click checks the name, then init waits for
 * the stored user details and, once a non-empty token is present, sends the form with the driver's
 * sr. A response without errors sets RESULT_OK and closes the screen.
 */
package com.lorsaro.dispatcher.Views.Activities.DriverModule

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.AddDriverViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import com.skydoves.elasticviews.ElasticButton

class DriverDetailsPage : BaseActivity() {

    var transporterName: String = ""
    var transporterSr: String = ""
    /**
     * The driver record from the intent; its sr and partyMobile go into the save request.
     */
    lateinit var model: ApiResponseModels.DriverListResponse.Response.ObjDriverLst
    lateinit var mViewModel: AddDriverViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    var mDriverGroupType: String = ""
    var grouptbSr: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_details)
        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }

        // Each extra is force-unwrapped, so a missing one throws and the activity fails to start.
        grouptbSr = intent.getStringExtra("grouptbSr")!!
        mDriverGroupType = intent.getStringExtra("mDriverGroupType")!!
        transporterName = intent.getStringExtra("transporterName")!!
        transporterSr = intent.getStringExtra("transporterSr")!!
        // The cast throws if the model extra is absent or of another type.
        model = intent.getSerializableExtra("model") as ApiResponseModels.DriverListResponse.Response.ObjDriverLst
        // create() builds a new instance on every onCreate rather than one kept in a
        // ViewModelStore.
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(AddDriverViewModel::class.java)
        mViewModel.init(this)

        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)

        findViewById<AppCompatEditText>(R.id.edtName).setText(model.partyAcName)

        // Mobile, alias and email are only written when non-empty, so the layout's defaults stay
        // otherwise.
        if (model.partyMobile != null && model.partyMobile != "")
            findViewById<TextView>(R.id.edtMobileNumber).setText(model.partyMobile)

        if (model.partyAliasName != null && model.partyAliasName != "")
            findViewById<AppCompatEditText>(R.id.edtAliasName).setText(model.partyAliasName)

        findViewById<AppCompatEditText>(R.id.edtTransporterName).setText(transporterName)

        if (model.partyEmailID != null && model.partyEmailID != "")
            findViewById<AppCompatEditText>(R.id.edtEmailid).setText(model.partyEmailID)

        findViewById<ElasticButton>(R.id.btnSave).setOnClickListener {
            val edtName = findViewById<AppCompatEditText>(R.id.edtName)
            // A name that is blank after trimming blocks the save.
            if (edtName.text.toString().trim().isEmpty()) {
                showToast("Please enter Name")
            } else {
                init()
            }
        }
    }

    fun init() {
        try {
            // The observer runs each time the stored user details change; the !! throws into the
            // catch below if the LiveData is null.
            mUserDbVM.mUserDetailDB!!
                .observe(this, Observer<ApiResponseModels.Response> {
                    // Send only the part after the '-' when the stored number has one
                    var mo = model.partyMobile
                    // For example, "91-9876543210" is sent as "9876543210".
                    if (model.partyMobile.contains("-")) {
                        mo = model.partyMobile.split("-")[1]
                    }
                    // An empty token skips the request.
                    if (!it.tokenKey.equals("", true)) {
                        // The first entry of appApiuserLst must exist, and its partyAcTBSr fills
                        // two parameters; the trimmed name is also sent twice.
                        mViewModel.iniAddDriverApi(
                            "AdDispatch",
                            it.appApiuserLst[0]!!.partyAcTBSr,
                            it.appApiuserLst[0]!!.parentID,
                            it.tokenKey,
                            findViewById<AppCompatEditText>(R.id.edtName).text.toString().trim(),
                            "0",
                            "0",
                            mDriverGroupType,
                            grouptbSr,
                            "91",
                            mo,
                            model.sr,
                            "0",
                            findViewById<AppCompatEditText>(R.id.edtAliasName).text.toString()
                                .trim(),
                            findViewById<AppCompatEditText>(R.id.edtName).text.toString()
                                .trim(),
                            transporterSr,
                            transporterName,
                            it.appApiuserLst[0]!!.partyAcTBSr,
                            findViewById<AppCompatEditText>(R.id.edtEmailid).text.toString()
                                .trim(),
                            "1",
                            "Driver"
                        )!!.observe(this, Observer<ApiResponseModels.AddUpVechiclePlanStep2Response> {
                            // Only an error-free response closes the screen; on errors it stays
                            // open and shows no message.
                            if (!it.hasErrors) {
                                AppLog.printLog("Response", Gson().toJson(it))
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        })
                    }
                })

        } catch (e: Exception) {
            // Only exceptions during observer setup land here; failures inside the callbacks
            // happen later and are not caught.
            e.printStackTrace()
        }
    }

}
