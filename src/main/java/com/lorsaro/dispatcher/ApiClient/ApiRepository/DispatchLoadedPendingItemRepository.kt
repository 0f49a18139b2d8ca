/*
 * Sends a user ID, vehicle plan serial and search text to the loaded-pending-items endpoint, and
 * hands the reply back through LiveData. getBilledDispatchDetails builds the request map and can
 * show the activity's progress dialog. It then runs the call on an IO thread and delivers the
 * result on the main thread, where the dialog is dismissed and the LiveData is set. The caller
 * gets the LiveData at once, still empty, and must observe it. On a failed call it never receives
 * a value.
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

class DispatchLoadedPendingItemRepository {

    /**
     * Holds the object that getInstance hands out. It is a field of each instance, so two
     * different receivers each create and return their own separate object.
     */
    private var mRepository: DispatchLoadedPendingItemRepository? = null
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): DispatchLoadedPendingItemRepository {
        if (mRepository == null) {
            mRepository = DispatchLoadedPendingItemRepository()
        }
        return mRepository!!
    }


    fun getBilledDispatchDetails(
        context: Context,
        authToken: String,
        userID: String,
        vehiclePlanTBSr: String,
        searchTxt: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.GetDispatchLoadedItemsResponse> {

        val mutableLiveData: MutableLiveData<ApiResponseModels.GetDispatchLoadedItemsResponse> = MutableLiveData()

        val request = HashMap<String, String>()
        request["userID"] = userID
        request["vehiclePlanTBSr"] = vehiclePlanTBSr
        request["searchTxt"] = searchTxt

        AppLog.printLog("RequestMap", Gson().toJson(request))


        if (showDialog)
            (context as BaseActivity).showDialog()

        apiInterface!!.GetDispatchLoadedPendingItemsDetails(authToken, ApiUrls.getJSONRequestBody(request))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    // This runs on the main thread because of observeOn, and setting value
                    // requires that thread. The try catches a failed BaseActivity cast or logging
                    // error and prints it, leaving the LiveData unset.
                    mutableLiveData.value = response
                } catch (e: Exception) {
                    println(e.printStackTrace())
                }
            }, { throwable ->
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return mutableLiveData
    }

}
