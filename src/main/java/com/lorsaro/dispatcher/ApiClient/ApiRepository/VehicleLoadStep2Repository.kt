/*
 * Saves the products loaded onto a vehicle for one plan and returns a MutableLiveData that
 * receives the server reply. ApiUrls.getRequestBodySaveLoadVehical builds the body from userID,
 * vehiclePlanTBSr, the isSaveAndExit string and the mData list. That body is sent with the auth
 * token on the IO pool. On the main thread, success closes the dialog and sets the value, while
 * failure closes it and only logs.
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

class VehicleLoadStep2Repository {
    private var mRepository: VehicleLoadStep2Repository? = null
    private val apiInterface = ApiClient.createService(ApiInterface::class.java)

    val instance: VehicleLoadStep2Repository
        get() {
            if (mRepository == null) {
                mRepository = VehicleLoadStep2Repository()
            }
            return mRepository!!
        }

    /**
     * isSaveAndExit is a String rather than a Boolean and is passed on unchanged, so the caller
     * supplies the exact text the request body needs.
     */
    fun saveProductLoadVehical(context: Context, authToken: String, userID: String,vehiclePlanTBSr:String, isSaveAndExit:String,mData: ArrayList<ApiResponseModels.SaveProductLoadVehical>, showDialog: Boolean): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> {
        val data = MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        val map = HashMap<String, String>()
        AppLog.printLog("RequestMap", Gson().toJson(map))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        // The body is built from the method arguments directly, not from the map above.
        apiInterface!!.vehicleLoadStep2(authToken, ApiUrls.getRequestBodySaveLoadVehical(userID,vehiclePlanTBSr,isSaveAndExit,mData))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    AppLog.printLog("ResponseError", it.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe({
                    // The context is cast to BaseActivity even when showDialog was false; a failed
                    // cast is caught here, so the reply is then never stored.
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseApi", Gson().toJson(it))
                        data.value = it
                    } catch (e: Exception) {
                        println(e.printStackTrace())
                    }
                }, {
                    // This consumer only logs the error; the dialog was closed earlier in
                    // doOnError, and the LiveData stays without a value.
                    AppLog.printLog("ThrowableError", it.toString())
                })
        return data
    }
}
