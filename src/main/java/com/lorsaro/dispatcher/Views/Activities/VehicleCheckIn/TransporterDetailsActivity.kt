/*
 * Shows a party's details and contact count for the party identifier passed in the launching
 * intent, and opens a contact list screen with the fetched contacts. initListApi waits for the
 * stored user record to supply a token before requesting lead details. The response fills the text
 * views and replaces mData, which the contact row hands to KeyContactListActivity when tapped.
 */
package com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.OtpViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Activities.KeyContactListActivity
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_transporter_details.*

class TransporterDetailsActivity : BaseActivity() {
    var partyAcTBSr: String = ""
    lateinit var mViewModel: OtpViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    // Contacts from the latest successful response; until one arrives, a tap on the contact row
    // passes an empty list.
    lateinit var mData:ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjContactLst>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transporter_details)
        upButton.setOnClickListener { finish() }
        mData = ArrayList()
        txtVersion.text = "v1.3"

        // The launching intent must carry this extra; if it is absent, the !! throws and the
        // activity fails to start.
        partyAcTBSr = intent.getStringExtra("partyAcTBSr")!!
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(OtpViewModel::class.java)
        mViewModel.init(this)

        initListApi(true)

        relaycontact.setOnClickListener {

            val intent = Intent(this, KeyContactListActivity::class.java)
            // mData is read at tap time, so the list sent is the one from the most recent
            // response.
            intent!!.putExtra("mData",mData)
            startActivity(intent)

        }
    }

    // Chains two observers: the stored user record gives the token, then the lead-details LiveData
    // delivers the party data. Each new emission of the user record starts another request and
    // registers another observer on its result.
    private fun initListApi(startProgress: Boolean) {

        val mUserDetailDB = mUserDbVM.mUserDetailDB
        mUserDetailDB!!.observe(this) { response ->

            AppLog.printLog(response.appApiuserLst.get(0)!!.partyAcTBSr)
            // No request is made until a non-empty token is stored.
            if (!response.tokenKey.equals("", true)) {

                var data = mViewModel.getLeadDetailsWithContact(
                    response.tokenKey, partyAcTBSr, partyAcTBSr, "10", true
                )
                data!!.observe(this) { reponse ->
                    if (!reponse.hasErrors && reponse.response != null) {
                        mData.clear()
                        // The reference is replaced by the response's list, so the clear above
                        // only empties the previous list object.
                        mData = reponse.response.objContactLst

                        txtUserName.text = ""+ reponse.response.partyAcName
                        txtgroupname.text =  ""+ reponse.response.partyGroupName
                        txterpid.text = ""+partyAcTBSr
                        txtalisename.text = ""+reponse.response.aliasID

                        // Join the non-empty address parts with ", "
                        var address:String = ""
                        // Example: location "Plot 7", city "Northside", empty state and country,
                        // and pin "12345" give "Plot 7, Northside, 12345".
                        if(reponse.response.partyLocation !=null && reponse.response.partyLocation !="") {
                            address = address + reponse.response.partyLocation +", "
                        }
                        if(reponse.response.partyCity !=null && reponse.response.partyCity !="") {
                            address = address + reponse.response.partyCity +", "
                        }
                        if(reponse.response.partyState !=null && reponse.response.partyState !="") {
                            address = address + reponse.response.partyState +", "
                        }

                        if(reponse.response.partyCountry !=null && reponse.response.partyCountry !="") {
                            address = address + reponse.response.partyCountry +", "
                        }

                        if(reponse.response.partyPinCode !=null && reponse.response.partyPinCode !="") {
                            address = address + reponse.response.partyPinCode
                        }
                        txtaddress.text = address

                        txtcount.text = ""+reponse.response.objContactLst.size

                    } else {
                        // Shown when the response reports errors or has no body; the text views
                        // keep their previous values.
                        showToast("Something went wrong. Please try Again...")
                    }
                }
            }
        }
    }


}
