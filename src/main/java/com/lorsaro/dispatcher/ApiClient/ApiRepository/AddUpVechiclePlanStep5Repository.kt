/*
 * Submits step five of a vehicle plan and passes the server's reply to the caller through
 * LiveData. Only the user, the plan identifier and the save-and-exit flag go into the JSON body.
 * The network call runs on the io scheduler and the reply is observed on the main thread. A
 * BaseActivity Context is required so the progress dialog can be shown and closed around the call.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.AddUpVechiclePlanStep2Response
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class AddUpVechiclePlanStep5Repository {
    private val apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: AddUpVechiclePlanStep5Repository? = null

    /**
     * Lazily creates an instance and caches it on this object, so repeated calls here reuse that
     * one instance.
     */
    fun getInstance(): AddUpVechiclePlanStep5Repository {
        if (mRepository == null) {
            mRepository = AddUpVechiclePlanStep5Repository()
        }
        return mRepository!!
    }

    /**
     * The LiveData returned here stays empty until a successful reply sets it. After an error it
     * is never set.
     */
    fun getVehicalPlanStep5(context: Context, authToken: String, loginKey: String, userID: String,vehiclePlanTBSr: String,
                            isSaveAndExit :String , showDialog: Boolean): MutableLiveData<AddUpVechiclePlanStep2Response> {

        val data = MutableLiveData<AddUpVechiclePlanStep2Response>()

        val requestMap: MutableMap<String, String> = HashMap()
        requestMap["userID"] = userID
        requestMap["vehiclePlanTBSr"] = vehiclePlanTBSr
        requestMap["isSaveAndExit"] = isSaveAndExit


        // Here the request map is sent without being logged first, unlike the other steps.
        if (showDialog)
            (context as BaseActivity).showDialog()

        // Callbacks are moved to the main thread because LiveData's value setter must run there.
        // The HTTP call itself runs on the io scheduler.
        apiInterface.AddUpVechiclePlanStep5(authToken, ApiUrls.getJSONRequestBody(requestMap)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnError { r ->
                    AppLog.printLog("ResponseError", "${r.message}")
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe({ response ->
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseApi", Gson().toJson(response))
                        data.value = response
                    } catch (ex: Exception) {
                        println(ex.printStackTrace())
                    }
                }, { throwable ->
                    AppLog.printLog("ThrowableError", "$throwable")
                })

        return data
    }


}
