/*
 * Requests one page of billed dispatch details for a user, filtered by search text and vehicle
 * plan serial, and exposes the reply as LiveData. getBilledDispatchDetails packs its five string
 * arguments into a JSON body and may show the activity's progress dialog. It subscribes the call
 * on an IO thread and observes it on the main thread. The returned LiveData starts empty and gets
 * the response only on success. The dialog is dismissed on both success and error.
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

class DispatchedDetailsRepository {

    private var mRepository: DispatchedDetailsRepository? = null
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): DispatchedDetailsRepository {
        if (mRepository == null) {
            mRepository = DispatchedDetailsRepository()
        }
        return mRepository!!
    }


    fun getBilledDispatchDetails(
        context: Context,
        authToken: String,
        userID: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        vehiclePlanTBSr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.GetBillDispatchDetailsResponse> {

        val mutableLiveData: MutableLiveData<ApiResponseModels.GetBillDispatchDetailsResponse> = MutableLiveData()

        val request = HashMap<String, String>()
        request["userID"] = userID
        // index and pgSize are sent as the strings given, with no parsing or range check here, so
        // the caller must pass valid page values.
        request["index"] = index
        request["pgSize"] = pgSize
        request["searchTxt"] = searchTxt
        request["vehiclePlanTBSr"] = vehiclePlanTBSr

        AppLog.printLog("RequestMap", Gson().toJson(request))


        if (showDialog)
            (context as BaseActivity).showDialog()

        apiInterface!!.GetBilledDistachedDetails(authToken, ApiUrls.getJSONRequestBody(request))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    // Assigning value is done on the main thread, which observeOn guarantees for
                    // this handler. Observers are notified as soon as this line runs.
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
