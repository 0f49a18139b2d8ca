/*
 * Requests the details of one vehicle plan and returns a MutableLiveData at once, before any reply
 * arrives. userID and vehiclePlanTBSr go into a map, which ApiUrls turns into a JSON body that is
 * sent with the auth token. On success the progress dialog closes, the reply is logged and it
 * becomes the LiveData value. On failure the dialog closes and the error is logged, but the
 * LiveData is never set, so observers get nothing.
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

class VehicalPlanDetailsRepository {
    private var mRepository: VehicalPlanDetailsRepository? = null
    private val apiInterface = ApiClient.createService(ApiInterface::class.java)

    /**
     * Only the first read on this holder builds a new repository; later reads on the same holder
     * return that one.
     */
    val instance: VehicalPlanDetailsRepository
        get() {
            if (mRepository == null) {
                mRepository = VehicalPlanDetailsRepository()
            }
            return mRepository!!
        }


    fun VehicalPlanDetailsAPI(context: Context, authToken: String, userID: String, vehiclePlanTBSr: String, showDialog: Boolean): MutableLiveData<ApiResponseModels.VehicalPlanDetailsResponse> {
        val data = MutableLiveData<ApiResponseModels.VehicalPlanDetailsResponse>()
        val map = HashMap<String, String>()
        map["userID"] = userID
        map["vehiclePlanTBSr"] = vehiclePlanTBSr
        AppLog.printLog("RequestMap", Gson().toJson(map))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        // subscribeOn puts the request on the IO pool wherever it sits in the chain, and observeOn
        // runs every handler below on the main thread, which setting LiveData.value and touching
        // dialogs both need.
        apiInterface!!.getVehicalPLanDetails(authToken, ApiUrls.getJSONRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    AppLog.printLog("ResponseError", it.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe({
                    // The context is cast to BaseActivity here even when showDialog was false, so
                    // callers must always pass one; a failed cast is caught and leaves the
                    // LiveData unset.
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseApi", Gson().toJson(it))
                        data.value = it
                    } catch (e: Exception) {
                        println(e.printStackTrace())
                    }
                }, {
                    AppLog.printLog("ThrowableError", it.toString())
                })
        return data
    }

}
