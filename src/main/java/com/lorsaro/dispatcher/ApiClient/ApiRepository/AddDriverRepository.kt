/*
 * Posts a new driver record to the AddDriver endpoint and returns the reply as LiveData. The
 * caller's values go into a JSON body built from a string map. The token, appName, erpIDprm and
 * parentIDprm are passed to the AddDriver call as separate arguments. The call then runs in a set
 * order: optional progress dialog, request on the IO scheduler, result on the main thread, dialog
 * dismissed, LiveData filled.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddDriverRepository {

    private var mRepository: AddDriverRepository? = null
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): AddDriverRepository {
        if (mRepository == null) {
            mRepository = AddDriverRepository()
        }
        return mRepository!!
    }

    fun getAddDriverIn(
        context: Context,
        appName: String,
        erpIDprm: String,
        parentIDprm: String,
        authToken: String,
        partyName: String,
        countrySr: String,
        contactSr: String,
        groupType: String,
        groupTBSr: String,
        contactMobileCode: String,
        contactMobile: String,
        sr: String,
        contactGender: String,
        partyAliasName: String,
        contactName: String,
        transporterPartyAcTbSr: String,
        transporterName: String,
        userID: String,
        contactEmail: String,
        leadStatus: String,
        groupName: String,
        showDialog: Boolean

    )
            : MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> {
        val apiResponse = MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()

        // A HashMap keeps no key order, so the logged and sent JSON may list the fields in any
        // order.
        val requestMap = HashMap<String, String>()

        requestMap["partyName"] = partyName
        requestMap["countrySr"] = countrySr
        // stateSr, citySr, pincode and isDriver are fixed here and not taken from parameters, so
        // every request sends the same four values for them.
        requestMap["stateSr"] = "0"
        requestMap["citySr"] = "0"
        requestMap["pincode"] = ""
        requestMap["isDriver"] = "1"
        requestMap["contactSr"] = contactSr
        requestMap["groupType"] = groupType
        requestMap["groupTBSr"] = groupTBSr
        requestMap["contactMobileCode"] = contactMobileCode
        requestMap["contactMobile"] = contactMobile
        requestMap["sr"] = sr
        requestMap["contactGender"] = contactGender
        requestMap["partyAliasName"] = partyAliasName
        requestMap["contactName"] = contactName
        requestMap["transporterPartyAcTbSr"] = transporterPartyAcTbSr
        requestMap["transporterName"] = transporterName
        requestMap["userID"] = userID
        requestMap["leadStatus"] = leadStatus
        requestMap["groupName"] = groupName
        requestMap["contactEmail"] = contactEmail



        AppLog.printLog("RequestMap", Gson().toJson(requestMap))
        // context must be a BaseActivity. It is cast here only when showDialog is true, but the
        // success and error callbacks cast it every time to dismiss the dialog.
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        val observable =
                apiInterface!!.AddDriver(
                    authToken,
                    appName,
                    erpIDprm,
                    parentIDprm,
                ApiUrls.getJSONRequestBody(requestMap)
            )
        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { error: Throwable? ->
                AppLog.printLog("ResponseError", error?.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe(
                { data ->
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseApi", Gson().toJson(data))
                        apiResponse.value = data

                    } catch (ignored: java.lang.Exception) {
                        println(ignored.printStackTrace())
                    }
                },
                {
                    throwable ->
                    AppLog.printLog("ThrowableError", throwable.toString())
                })


        return apiResponse
    }
}
