/*
 * Saves the first vehicle-loading step for a vehicle plan: it posts the user and plan identifiers
 * with the auth token and returns the reply through LiveData. The request map is logged and a
 * dialog may be shown. The call runs on an IO thread, and the dialog is dismissed and the result
 * published on the main thread. Failures close the dialog and are only logged, so the LiveData
 * stays empty.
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

class VechicleLoadStep1Respository {
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: VechicleLoadStep1Respository? = null
    val instance: VechicleLoadStep1Respository
        get() {
            if (mRepository == null) {
                mRepository = VechicleLoadStep1Respository()
            }
            return mRepository!!
        }

    /**
     * The reply is typed as AddUpVechiclePlanStep2Response, so observers read this step's result
     * through that model.
     */
    fun getVehicalLoad1Save(
        context: Context,
        authToken: String,
        userID: String,
        vehiclePlanTBSr: String,
        showDialog: Boolean,
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> {
        val data = MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        val jsonData = HashMap<String?, Any>()
        jsonData["userID"] = userID
        jsonData["vehiclePlanTBSr"] = vehiclePlanTBSr
        AppLog.printLog("RequestMap", Gson().toJson(jsonData))
        // The context must be a BaseActivity even when showDialog is false, since the callbacks
        // cast it to dismiss the dialog.
        if (showDialog) (context as BaseActivity).showDialog()
        run {
            apiInterface!!.VechicleLoadStep1(
                authToken, ApiUrls.getJSONRequestBody(jsonData
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { e ->
                    AppLog.printLog("ResponseError", e.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe(
                    { response: ApiResponseModels.AddUpVechiclePlanStep2Response? ->
                        try {
                            (context as BaseActivity).dismissDialog()
                            AppLog.printLog("ResponseApi", Gson().toJson(response))
                            // A throw from the dismiss cast or logging is caught and printed, and
                            // this assignment is then skipped.
                            data.value = response
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println(Unit)
                        }
                    }
                ) { e -> AppLog.printLog("ThrowableError", e.toString()) }
        }
        return data
    }
}
