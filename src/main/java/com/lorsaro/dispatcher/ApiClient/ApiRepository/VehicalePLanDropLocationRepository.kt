/*
 * Fetches the drop locations of a vehicle plan and returns a MutableLiveData that the reply fills
 * later. userID and vehiclePlanTBSr form the JSON body, which is sent with the auth token through
 * the service made by ApiClient. On the main thread, success closes the progress dialog, logs the
 * reply and stores it as the value. Failure closes the dialog and logs the error, leaving the
 * value unset.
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

class VehicalePLanDropLocationRepository {
    private var mRepository: VehicalePLanDropLocationRepository? = null
    private val apiInterface = ApiClient.createService(ApiInterface::class.java)

    val instance: VehicalePLanDropLocationRepository
        get() {
            if (mRepository == null) {
                mRepository = VehicalePLanDropLocationRepository()
            }
            return mRepository!!
        }

    /**
     * The returned LiveData has no value until the reply arrives, and it gets none if the request
     * fails.
     */
    fun getDropLocation(context: Context, authToken: String, loginKey:String, userID: String, vehiclePlanTBSr: String, showDialog: Boolean): MutableLiveData<ApiResponseModels.DropLocationResponse> {
        val data = MutableLiveData<ApiResponseModels.DropLocationResponse>()
        val map = HashMap<String, String>()
        map["userID"] = userID
        map["vehiclePlanTBSr"] = vehiclePlanTBSr
        AppLog.printLog("RequestMap", Gson().toJson(map))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        // subscribeOn moves the network call off the calling thread, and observeOn brings the
        // handlers back to the main thread for the dialog and LiveData updates.
        apiInterface!!.DropLocationVechiclePlan(authToken, ApiUrls.getJSONRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    AppLog.printLog("ResponseError", it.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe({
                    // The dialog is closed before the value is set, so an observer that reacts to
                    // the value sees no dialog still showing.
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseApi", Gson().toJson(it))
                        data.value = it
                    } catch (e: Exception) {
                        println(e.printStackTrace())
                    }
                }, {
                    // Errors are only logged here; the dialog was already closed in doOnError.
                    AppLog.printLog("ThrowableError", it.toString())
                })
        return data
    }
}
