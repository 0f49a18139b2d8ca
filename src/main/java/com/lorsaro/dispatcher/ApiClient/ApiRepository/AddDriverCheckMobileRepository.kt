/*
 * Sends a mobile number and country code to the driver mobile-check endpoint and returns the reply
 * through LiveData. getInstance keeps a repository in a field of the object it is called on.
 * getVehicalCheckIn builds the request map and can show the activity's progress dialog. It then
 * runs the call on the IO scheduler and handles the result on the main thread, where the dialog is
 * dismissed and the LiveData value is set.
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

class AddDriverCheckMobileRepository {

    /**
     * This cache lives only in the object that getInstance is called on, so a fresh
     * AddDriverCheckMobileRepository() starts with null and builds its own copy.
     */
    private var mRepository: AddDriverCheckMobileRepository? = null
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): AddDriverCheckMobileRepository {
        if (mRepository == null) {
            mRepository = AddDriverCheckMobileRepository()
        }
        return mRepository!!
    }

    fun getVehicalCheckIn(
        context: Context,
        authToken: String,
        loginKey: String,
                             mobile: String,
                             countryCode: String,
        showDialog: Boolean): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> {

        // The LiveData is returned empty straight away. Observers get a value only after the call
        // succeeds, and nothing is set on error.
        val apiResponse = MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()

        val requestMap = HashMap<String, String>()

        requestMap["mobile"] = mobile
        requestMap["countryCode"] = countryCode

        AppLog.printLog("RequestMap", Gson().toJson(requestMap))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        val observable =
            apiInterface!!.CheckDriverMobile(
                authToken,
                ApiUrls.getJSONRequestBody(requestMap)
            )
        // subscribeOn runs the request on an IO thread, and observeOn brings results back to the
        // main thread, which setting LiveData.value requires.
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
