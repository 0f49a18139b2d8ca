/*
 * Takes a vehicle number, looks it up through CheckVehicalNumberViewModel once the stored user
 * record supplies a token, and opens VehicalCheckINPage with the first match. The check-in page is
 * started for a result under request code 204; when it returns RESULT_OK, this screen reports
 * RESULT_OK to its own caller and closes.
 */
package com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.CheckVehicalNumberViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_vehical_check_in.*

class VehicalCheckin : BaseActivity() {
    lateinit var mViewModel: CheckVehicalNumberViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_check_in)
        upButton.setOnClickListener {
            finish()
        }
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(CheckVehicalNumberViewModel::class.java)
        mViewModel.init(this)
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java)

        // Each tap with a non-blank number registers a fresh observer on the stored user record,
        // and each emission carrying a non-empty token issues a new lookup.
        imgnext.setOnClickListener {

            // isBlank rejects empty and whitespace-only input, but the text sent to the lookup is
            // not trimmed.
            if (!editVehicalNumber.text.isBlank()) {
                val mUserDetailDB = mUserDbVM.mUserDetailDB
                mUserDetailDB!!.observe(this) { response ->
                    if (!response.tokenKey.equals("", true)) {
                        var data = mViewModel.initVehicalListApi(
                            response.tokenKey, 1, "100",
                            editVehicalNumber.text.toString()
                        )
                        // When the response reports errors, nothing is shown to the user.
                        data!!.observe(this) { reponse ->
                            if (!reponse.hasErrors) {
                                val json = Gson().toJson(reponse)
                                AppLog.printLog("Response",json)
                                // Only the first match is passed on; a null or empty list is
                                // treated as an unknown vehicle.
                                if (reponse.response.objLst != null && reponse.response.objLst.size > 0) {
                                    var intent: Intent =
                                        Intent(this, VehicalCheckINPage::class.java)
                                    intent!!.putExtra("model", reponse.response.objLst.get(0))
                                    // 204 must match the request code checked in onActivityResult
                                    // below.
                                    startActivityForResult(intent, 204)
                                }else{
                                    showToast("Invalid Vehicle No!")
                                }


                            }
                        }

                    }
                }

            } else {
                showToast("Enter Vehical Number")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful check-in page closes this screen as well
        if (requestCode == 204 && resultCode == RESULT_OK) {
            // Passes success back to whatever started this screen, with no data attached.
            setResult(RESULT_OK)
            finish()
        }

    }

}
