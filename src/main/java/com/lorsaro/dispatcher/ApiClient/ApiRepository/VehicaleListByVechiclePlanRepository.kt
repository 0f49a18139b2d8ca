/*
 * Loads one page of vehicles for vehicle plans, filtered by a search text and by branchPartyAcSr,
 * and returns a MutableLiveData filled when the reply arrives. index, userID, searchTxt, a fixed
 * page size and branchPartyAcSr form the JSON body, which is sent with the auth token. Success
 * closes the dialog, logs the reply and sets the value on the main thread. Failure closes the
 * dialog and logs the error without setting a value.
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

class VehicaleListByVechiclePlanRepository {
    private var mRepository: VehicaleListByVechiclePlanRepository? = null
    private val apiInterface = ApiClient.createService(ApiInterface::class.java)

    val instance: VehicaleListByVechiclePlanRepository
        get() {
            if (mRepository == null) {
                mRepository = VehicaleListByVechiclePlanRepository()
            }
            return mRepository!!
        }

    /**
     * Each call makes a new LiveData, so a caller that loads the next index has to observe the
     * object returned by that call, not an earlier one.
     */
    fun getVehicalList(context: Context, authToken: String, index:String, userID: String, searchTxt: String,branchPartyAcSr:String, showDialog: Boolean): MutableLiveData<ApiResponseModels.VehicalListByVehicalPlanResponse> {
        val data = MutableLiveData<ApiResponseModels.VehicalListByVehicalPlanResponse>()
        val map = HashMap<String, String>()
        map["index"] = index
        map["userID"] = userID
        map["searchTxt"] = searchTxt
        // The page size is always sent as the string 50; callers choose only index, so the page
        // size cannot be changed per call.
        map["pgSize"] = "50"
        map["branchPartyAcSr"]=branchPartyAcSr
        AppLog.printLog("RequestMap", Gson().toJson(map))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        // The request runs on the IO pool because of subscribeOn, while observeOn delivers the
        // reply and errors on the main thread.
        apiInterface!!.getVehicalListByVehicalPLan(authToken, ApiUrls.getJSONRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    AppLog.printLog("ResponseError", it.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe({
                    // The cast to BaseActivity happens even when no dialog was shown; if it fails,
                    // the catch below swallows the error and the LiveData is not set.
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
