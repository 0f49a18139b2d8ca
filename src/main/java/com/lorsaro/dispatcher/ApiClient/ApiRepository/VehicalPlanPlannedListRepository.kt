/*
 * Fetches the planned items of a vehicle plan, filtered by a search text, and returns a
 * MutableLiveData that is filled later. userID, vehiclePlanTBSr and searchTxt form the JSON body,
 * which is sent with the auth token. The reply arrives on the main thread, closes the progress
 * dialog and becomes the LiveData value. An error only closes the dialog and is logged.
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

class VehicalPlanPlannedListRepository {
    private var mRepository: VehicalPlanPlannedListRepository? = null
    private val apiInterface = ApiClient.createService(ApiInterface::class.java)

    val instance: VehicalPlanPlannedListRepository
        get() {
            if (mRepository == null) {
                mRepository = VehicalPlanPlannedListRepository()
            }
            return mRepository!!
        }

    /**
     * When showDialog is true, the dialog is shown synchronously before the request starts, so
     * this method should be called on the main thread.
     */
    fun getPlannedList(context: Context, authToken: String, loginKey:String, userID: String, vehiclePlanTBSr: String, searchTxt: String, showDialog: Boolean): MutableLiveData<ApiResponseModels.PlannedQtyResponse> {
        val data = MutableLiveData<ApiResponseModels.PlannedQtyResponse>()
        val map = HashMap<String, String>()
        map["userID"] = userID
        map["vehiclePlanTBSr"] = vehiclePlanTBSr
        // All three values are sent as strings, so numeric keys reach the server as text in the
        // JSON body.
        map["searchTxt"] = searchTxt
        AppLog.printLog("RequestMap", Gson().toJson(map))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        apiInterface!!.VechiclePlannedItemList(authToken, ApiUrls.getJSONRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    AppLog.printLog("ResponseError", it.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe({
                    // Exceptions thrown inside this handler, such as a failed BaseActivity cast,
                    // are caught and printed here, so they never reach the error consumer below.
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseApi", Gson().toJson(it))
                        data.value = it
                    } catch (e: Exception) {
                        println(e.printStackTrace())
                    }
                }, {
                    // This consumer only logs; doOnError has already run for the same failure and
                    // closed the dialog, so the LiveData just stays without a value.
                    AppLog.printLog("ThrowableError", it.toString())
                })
        return data
    }
}
