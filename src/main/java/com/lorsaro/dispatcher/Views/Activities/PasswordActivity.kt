/*
 * Runs the password step of sign-in for a user record handed over in the intent, and carries it
 * through to the main screen. A tap on the login button fetches a server time stamp, encrypts the
 * password with it and sends the login through PasswordViewModel. Each later request starts only
 * inside the LiveData observer of the one before it: login, then user details, then first device
 * data, then the login/logout call, then MainActivity. So the order is fixed, and an error reply
 * at any of these steps shows a toast and stops the chain. The view models and userData are set up
 * in onCreate, which must happen before any click handler runs.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.MyAccountViewModel
import com.lorsaro.dispatcher.ViewModel.OtpViewModel
import com.lorsaro.dispatcher.ViewModel.PasswordViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.android.synthetic.main.activity_password.*

import org.json.JSONObject

class PasswordActivity : BaseActivity() {
    lateinit var mViewModel: PasswordViewModel
    lateinit var mSqLite: AsSqlLite
    lateinit var mUserDbVM: UserDetailViewModel
    /**
     * Filled from the intent in onCreate and read again by the login call in getTimeStamp; being
     * lateinit, any read before onCreate assigns it throws.
     */
    lateinit var userData: ApiResponseModels.ResponseD.UserListOtp
    /**
     * Serves all three calls after login: user details, first device data and login/logout.
     */
    lateinit var mOtpViewModel: OtpViewModel
    lateinit var mViewModelMyAccount: MyAccountViewModel

    private val bReceiverAddress = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * The view models are created and init(this) is called on each before anything can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password)

        imgBack.setOnClickListener { finish() }
        txtPageTitle.text = getString(R.string.sign_up)
        mSqLite = AsSqlLite(this)

        // ViewModelProvider(this) hands back the same instance across configuration changes, so
        // init(this) runs again on each recreation with the new activity.
        mViewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        mViewModel.init(this)
        mOtpViewModel = ViewModelProvider(this).get(OtpViewModel::class.java)
        mOtpViewModel.init(this)
        mViewModelMyAccount = ViewModelProvider(this).get(MyAccountViewModel::class.java)
        mViewModelMyAccount.init(this)

       // UserViewModel
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(this.application).create(UserDetailViewModel::class.java)


        // Runs before the text watcher is attached, so the button starts dimmed and disabled when
        // the field is empty.
        checkPasswordLength()

        // getBundleExtra gives null when no "BUNDLE" extra exists, and the !! below then throws.
        // The launching screen must put a bundle holding a serializable UserListOtp under
        // "userData", or the cast fails with ClassCastException.
        val mBundle = intent.getBundleExtra("BUNDLE")

        userData = mBundle!!.getSerializable("userData") as ApiResponseModels.ResponseD.UserListOtp

        txtEmail.text = userData.loginID
        txtName.text = "Hi " + userData.name
        // The whole user record is turned into JSON only so it can be logged.
        val mGson = Gson().toJson(userData)
        AppLog.printLog("UserData", mGson)

        // Only afterTextChanged does work: it checks the length again after every edit, so typing
        // and deleting both toggle the button.
        edtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkPasswordLength()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * The button is enabled only when the text is longer than two characters. For example, "ab"
     * gives alpha 0.7 and a disabled button, while "abc" gives alpha 1 and an enabled one.
     */
    private fun checkPasswordLength() {
        val value = edtPassword.text
        if (value!!.length > 2) {
            btnLogIn.alpha = 1f
            btnLogIn.isEnabled = true
        } else {
            btnLogIn.alpha = .7f
            btnLogIn.isEnabled = false
        }
    }


    /**
     * Click handler for the login button, taking View as android:onClick requires. The URL comes
     * from the "dispatcher.timestampUrl" system property, with the built-in default used when the
     * property is unset. The string returned by getTimeStamp is not used here.
     */
    fun goToMainActivity(view: View) {
            getTimeStamp(System.getProperty("dispatcher.timestampUrl", "https://login.example/api/mobilelogin/getServerTimeStamp"))
    }

    /**
     * Click handler that closes this screen and returns to the one below it in the back stack.
     */
    fun pickUserDialog(view: View) {
        finish()
    }

    /**
     * The HTTP read runs on an io thread and writes the captured result variable. The success
     * lambda then runs on the main thread and reads result, so the rest of the login chain starts
     * only after the body has been fully read.
     */
    private fun getTimeStamp(url: String): String {
        var result = ""
        Observable.fromCallable {
            // openConnection with no further setup makes a GET, and readText collects the whole
            // body as one string.
            result = (URL(url).openConnection() as HttpURLConnection).run {
                getInputStream().bufferedReader().readText()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                AppLog.printLog("CallError", error.toString())
            }
            .subscribe(
                {
                    AppLog.printLog("Stamp", result)
                    // The password is read when the time stamp arrives, not when the button was
                    // tapped.
                    val password = edtPassword?.text.toString()
                    // The password is sent encrypted together with the server time stamp
                    val secretKeyData: String = Utils.encrypt("$password&${result.trim()}")
                    // If initLoginN returns null, nothing happens and no message is shown. The
                    // observer is tied to this activity's lifecycle.
                    mViewModel.initLoginN(userData,secretKeyData)?.observe(this, Observer {

                        // The reply is a raw JSON string. The response object and its token are
                        // read before hasErrors is checked, so an error reply must still contain
                        // response.token, otherwise getJSONObject or getString throws
                        // JSONException inside the observer.
                        val mResponse = JSONObject(it)
                        val hasError = mResponse.getBoolean("hasErrors")
                        val errors = mResponse.getString("errors")
                        val mResponse1 = mResponse.getJSONObject("response")
                        val token = mResponse1.getString("token")
                        if (!hasError) {
                            val user = mResponse1.getJSONObject("user")
                            // These preferences are set from the login reply, and ERP ID and
                            // parent ID are set again further down from the user-detail reply.
                            AppPreference.setMyErpID(this@PasswordActivity,user.getString("empPartyACTBSr"))
                            AppPreference.setMyPartyName(this@PasswordActivity,user.getString("empPartyName"))
                            AppPreference.setMyParentID(this@PasswordActivity,user.getString("parentID"))
                            val userId = user.getString("userID")
                            val partSr = user.getString("empPartyACTBSr")
                            // userID is passed as erpid and empPartyACTBSr as partsr. The detail
                            // request uses partsr, and erpid is only forwarded to
                            // getFirstDeviceData.
                            initGetUserDetailsApi(token,userId,partSr)
                        } else {
                            showToast(errors)
                        }
                    })
                },
                { error ->
                    AppLog.printLog("ThrowableError", error.toString())
                }
            )

        return result
    }


    /**
     * With no connection the method does nothing: no toast appears and the sign-in chain stops
     * here.
     */
    private fun initGetUserDetailsApi(token:String,erpid:String,partsr:String){
            if (Utils.isConnected(this)) {
                // The same partsr value fills two arguments of the detail request.
                val mViewModelStatus = mOtpViewModel.getLeadDetailsWithContact(token, partsr,partsr,"10",true)
                mViewModelStatus?.observe(this, Observer {response->

                    val mGson = Gson().toJson(response)
                    AppLog.printLog("Response", mGson)

                    // Division and designation preferences are written only for non-null fields,
                    // so a missing field leaves any earlier stored value in place.
                    if (!response.hasErrors){
                        if(response.response.divisionName!=null){
                            AppPreference.setDivisionName(this,response.response.divisionName.toString())
                        }
                        if(response.response.designation!=null){
                            AppPreference.setDesignation(this,response.response.designation.toString())
                        }
                        if(response.response.designationSr!=null){
                            AppPreference.setDesignationSr(this,response.response.designationSr.toString())
                        }
                        if(response.response.divisionSr!=null){
                            AppPreference.setDivisionSr(this,response.response.divisionSr.toString())
                        }
                        // myCompanyName and myCompanySr stay "" unless objEmpDetails supplies
                        // them, and both are later passed into the UserList row.
                        var myCompanyName=""
                        if(response.response.objEmpDetails!=null) {
                            if (response.response.objEmpDetails.myCompanyName != null) {
                                myCompanyName = response.response.objEmpDetails.myCompanyName
                                AppPreference.setBranchName(this, response.response.objEmpDetails.myCompanyName)
                            }
                        }
                        var myCompanySr=""
                        if(response.response.objEmpDetails!=null) {
                            if (response.response.objEmpDetails.myCompanySr != null) {
                                myCompanySr = response.response.objEmpDetails.myCompanySr
                                AppPreference.setBranchSr(this, response.response.objEmpDetails.myCompanySr)
                            }
                        }
                        // "false" stores "0", and any other non-null value, "true" included,
                        // stores "1". A null leaves the stored flag unchanged, and the address
                        // loop below reads this preference, so an earlier value then decides which
                        // addresses are kept.
                        if(response.response.isDirectConsumer!=null) {
                            if (response.response.isDirectConsumer.equals("false")) {
                                AppPreference.setDirectConsumer(this, "0")
                            } else {
                                AppPreference.setDirectConsumer(this, "1")
                            }
                        }
                        // Setting a null imgUrl to "" before toString keeps the text "null" out of
                        // the profile picture preference.
                        if(response.response.imgUrl==null){
                            response.response.imgUrl = ""
                        }
                        AppPreference.setProfilePic(this,response.response.imgUrl.toString())
                        var address = ""
                        // Entries with fieldType "1" go to allocationAdd and all others to
                        // phoneAdd. The list is then rebuilt as phoneAdd sorted by
                        // allocationLevel, followed by allocationAdd in arrival order.
                        var allocationAdd=ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjAllocations>()
                        var phoneAdd=ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjAllocations>()
                        if (response.response.objPincodeAddress != null && response.response.objPincodeAddress.size > 0) {
                            for (i in response.response.objPincodeAddress){
                                if(i.fieldType=="1"){
                                    allocationAdd.add(i)
                                }else{
                                    phoneAdd.add(i)
                                }
                            }
                            val sortedAddress:List<ApiResponseModels.LeadLocationReponse.Response.ObjAllocations>
                            // sortedWith is stable, so phone entries with the same allocationLevel
                            // keep their arrival order.
                            sortedAddress = phoneAdd.sortedWith(compareBy({ it.allocationLevel }))
                            var addresses=ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjAllocations>()
                            addresses.addAll(sortedAddress)
                            addresses.addAll(allocationAdd)
                            response.response.objPincodeAddress=addresses
                            // The loop walks from the end backward, so names come out in reverse
                            // of the rebuilt order. For example, rebuilt [A level 1, B level 2, C
                            // allocation] is visited C, B, A. A direct consumer "0" keeps
                            // addressType "2", "1" keeps addressType "1", and any other flag value
                            // keeps none. Entries named "Pincode", or whose areaName is null or
                            // "null", are skipped. The first name kept starts the string and each
                            // later one adds ", ".
                            for (i in response.response.objPincodeAddress.size - 1 downTo 0) {
                                if (AppPreference.getDirectConsumer(this) == "0") {
                                    if (response.response.objPincodeAddress[i].addressType == "2") {
                                        if (address.isEmpty()) {
                                            if (response.response.objPincodeAddress[i].allocationName != "Pincode" && response.response.objPincodeAddress[i].areaName != null && response.response.objPincodeAddress[i].areaName != "null") {
                                                address = response.response.objPincodeAddress[i].areaName
                                            }
                                        } else {
                                            if (response.response.objPincodeAddress[i].allocationName != "Pincode" && response.response.objPincodeAddress[i].areaName != null && response.response.objPincodeAddress[i].areaName != "null") {
                                                address += ", " + response.response.objPincodeAddress[i].areaName
                                            }
                                        }
                                    }
                                } else if (AppPreference.getDirectConsumer(this) == "1") {
                                    if (response.response.objPincodeAddress[i].addressType == "1") {
                                        if (address.isEmpty()) {
                                            if (response.response.objPincodeAddress[i].allocationName != "Pincode" && response.response.objPincodeAddress[i].areaName != null && response.response.objPincodeAddress[i].areaName != "null") {
                                                address = response.response.objPincodeAddress[i].areaName
                                            }
                                        } else {
                                            if (response.response.objPincodeAddress[i].allocationName != "Pincode" && response.response.objPincodeAddress[i].areaName != null && response.response.objPincodeAddress[i].areaName != "null") {
                                                address += ", " + response.response.objPincodeAddress[i].areaName
                                            }
                                        }
                                    }
                                }
                            }
                            // The pin code is appended even when no name was collected. For
                            // example, names "Area" then "City" with pin "123456" give "Area, City
                            // - 123456", while no names give " - 123456".
                            address += " - " + response.response.partyPinCode
                            AppLog.printLog("Addresssss", address)
                        }
                        // From here on, each null field gets a default before the row is built:
                        // serial and ID-like fields get "0" and text fields get "".
                        if(response.response.accuracy==null){
                            response.response.accuracy="0"
                        }
                        if(response.response.lati==null){
                            response.response.lati=""
                        }
                        if(response.response.longti==null){
                            response.response.longti=""
                        }
                        if(response.response.sr==null){
                            response.response.sr="0"
                        }

                        if(response.response.primaryContactPersonTBSr==null){
                            response.response.primaryContactPersonTBSr="0"
                        }
                        // Only the first contact is normalized. If objContactLst is null or empty,
                        // the objContactLst[0] reads inside the try below throw. The catch only
                        // logs, so no user row is stored and the chain stops before device data.
                        if(response.response.objContactLst!=null && response.response.objContactLst.size>0) {
                            if (response.response.objContactLst[0].emailID == null) {
                                response.response.objContactLst[0].emailID = ""
                            }

                            if (response.response.objContactLst[0].personName == null) {
                                response.response.objContactLst[0].personName = ""
                            }
                            if (response.response.objContactLst[0].mobileCountry == null) {
                                response.response.objContactLst[0].mobileCountry = ""
                            }
                            if (response.response.objContactLst[0].contactGender == null) {
                                response.response.objContactLst[0].contactGender = "0"
                            }

                            if (response.response.objContactLst[0].mobile == null) {
                                response.response.objContactLst[0].mobile = ""
                            }
                        }
                        if(response.response.partyAcName==null){
                            response.response.partyAcName=""
                        }
                        if(response.response.partyAddress==null){
                            response.response.partyAddress=""
                        }
                        if(response.response.partyLocation==null){
                            response.response.partyLocation=""
                        }
                        if(response.response.partyLocationSr==null){
                            response.response.partyLocationSr=""
                        }
                        if(response.response.partyCity==null){
                            response.response.partyCity=""
                        }
                        if(response.response.districtSr==null){
                            response.response.districtSr="0"
                        }
                        if(response.response.societySr==null){
                            response.response.societySr="0"
                        }
                        if(response.response.blockSr==null){
                            response.response.blockSr="0"
                        }
                        if(response.response.block==null){
                            response.response.block=""
                        }
                        if(response.response.buildingno==null){
                            response.response.buildingno=""
                        }
                        if(response.response.society==null){
                            response.response.society=""
                        }
                        if(response.response.partyState==null){
                            response.response.partyState=""
                        }
                        if(response.response.partyCountry==null){
                            response.response.partyCountry=""
                        }
                        if(response.response.partyPinCode==null){
                            response.response.partyPinCode=""
                        }
                        if(response.response.parentID==null){
                            response.response.parentID="0"
                        }
                        if(response.response.loginKey==null){
                            response.response.loginKey=""
                        }
                        if(response.response.partyLocalitySr==null){
                            response.response.partyLocalitySr="0"
                        }
                        if(response.response.partyLandmark==null){
                            response.response.partyLandmark=""
                        }
                        if(response.response.imgUrl==null){
                            response.response.imgUrl= ""
                        }
                        if(response.response.erpName==null){
                            response.response.erpName= ""
                        }
                        if(response.response.aliasName==null){
                            response.response.aliasName= ""
                        }
                        if(response.response.dob==null){
                            response.response.dob= ""
                        }
                        if(response.response.doa==null){
                            response.response.doa= ""
                        }
                        if(response.response.designation==null){
                            response.response.designation= ""
                        }
                        if(response.response.divisionName==null){
                            response.response.divisionName= ""
                        }
                        if(response.response.divisionSr==null){
                            response.response.divisionSr= "0"
                        }
                        if(response.response.userID==null){
                            response.response.userID= "0"
                        }
                        if(response.response.stateCode==null){
                            response.response.stateCode= "0"
                        }
                        if(response.response.aliasID==null){
                            response.response.aliasID= "0"
                        }

                        // ERP ID and parent ID set after login are overwritten here with sr and
                        // parentID from the detail reply.
                        AppPreference.setMyErpID(this,response.response.sr.toString())
                        AppPreference.setMyParentID(this,response.response.parentID.toString())

                        try {

                            // All constructor arguments are positional, so their order must match
                            // UserList's parameter order exactly. A swap of two String fields
                            // would compile and store wrong data.
                            val addAppUserItemm=ArrayList<ApiResponseModels.Response.UserList>()
                            addAppUserItemm.add(ApiResponseModels.Response.UserList(response.response.sr,response.response.primaryContactPersonTBSr,response.response.objContactLst[0].emailID,response.response.designation, response.response.designationSr,
                                response.response.objContactLst[0].personName,response.response.partyAcName,address,response.response.partyLocation,response.response.partyLocationSr,
                                response.response.partyCity,response.response.districtSr,response.response.userID,response.response.societySr,response.response.blockSr,response.response.block,response.response.buildingno,
                                response.response.objContactLst[0].mobileCountry, response.response.society, response.response.partyState,response.response.partyCountry,response.response.partyPinCode,response.response.parentID,response.response.loginKey,response.response.partyLocationSr,response.response.lati,response.response.longti,response.response.accuracy,
                                response.response.partyLandmark,response.response.objContactLst[0].contactGender,response.response.imgUrl,response.response.objContactLst[0].mobile,response.response.erpName,response.response.aliasName,response.response.dob,response.response.doa,
                                response.response.divisionName,response.response.divisionSr,myCompanyName,myCompanySr,response.response.isDirectConsumer,response.response.stateCode,response.response.aliasID))

                            // The single-row list is wrapped together with the login token, and
                            // the whole Response goes to the local user insert.
                            val mAppApiUser = ApiResponseModels.Response(0,addAppUserItemm,token)



                                // Observable.just evaluates its argument at once, so
                                // initInsertUser runs on the current main thread when this line
                                // runs. subscribeOn only moves the emission of its result to the
                                // io scheduler.
                                Observable.just(mUserDbVM.initInsertUser(mAppApiUser))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                    }, { error->
                                        AppLog.printLog("ThrowableError", error.toString())
                                    })

                            // The stored mobile number is country and number joined by "-", for
                            // example "44" and "1234" give "44-1234". It reads the row just built
                            // rather than the response.
                            val postUser = mAppApiUser.appApiuserLst[0]!!.mobileCountry
                            AppPreference.setMobileNo(this,"${postUser.toString()}-${mAppApiUser.appApiuserLst[0]!!.customerMobile.toString()}")

                            // erpid here holds the userID from the login reply.
                            getFirstDeviceData(token, erpid,partsr)

                        }catch (e:Exception){
                            AppLog.printLog(e.message.toString())
                        }

                    }else{
                        showToast(response.errors)

                    }



                })
            }
    }

    /**
     * Asks for device data for today's date in "dd-MMM-yyyy" form. The punch-in device preference
     * is written only when both date and deviceName are non-null, not empty and not "null" in any
     * letter case. The stored value is the trimmed device name followed directly by today's date
     * string, for example "Tab1 " becomes "Tab1" plus the date. The login/logout call follows on
     * any reply without errors, whether or not the preference was written.
     */
    private fun getFirstDeviceData(token:String,erpId: String,partsr: String){
        val mViewModel2 = mOtpViewModel.getFirstDeviceData(token,Utils.getCurrentDate("dd-MMM-yyyy"),partsr,true)
        mViewModel2?.observe(this, Observer {response->
            AppLog.printLog("ApiResponse", Gson().toJson(response))
            if (!response.hasErrors){

                if (response.response.date != null
                    && !response.response.date.equals("", ignoreCase = true)
                    && !response.response.date.equals("null", ignoreCase = true)
                ) {
                    if (response.response.deviceName != null
                        && !response.response.deviceName.equals("", ignoreCase = true)
                        && !response.response.deviceName.equals("null", ignoreCase = true)
                    ) {
                        AppPreference.setPunchinDevice(this,response.response.deviceName.trim() + Utils.getCurrentDate("dd-MMM-yyyy"))
                    }
                }


                getLoginLogout(token, partsr)
            } else {
                showToast(response.errors)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bReceiverAddress)
    }

    /**
     * Called with partsr in the erpId parameter. On success it opens MainActivity with NEW_TASK
     * and CLEAR_TASK, which removes this activity and every other one in the task, so Back cannot
     * return to the sign-in screens.
     */
    private fun getLoginLogout(token: String, erpId: String){
        val mViewModel6 = mOtpViewModel.getLoginLogout(token,"4",erpId)
        mViewModel6?.observe(this, androidx.lifecycle.Observer {
            AppLog.printLog("ApiResponse", Gson().toJson(it))
            if (!it.hasErrors){
                val mInent = Intent(this@PasswordActivity, MainActivity::class.java)
                mInent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(mInent)
            }else{
                // Shows the server's error text and stays on this screen, so the user can try
                // again.
                showToast(it.errors)
            }
        })
    }



}
