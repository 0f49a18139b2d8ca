/*
 * Sends a vehicle plan orders request and hands the reply back through LiveData. getVehicalPlanIn
 * builds a string map of the plan, user, date range and delivery route values, posts it as a JSON
 * body with the auth token, and returns an empty MutableLiveData at once. The network call runs on
 * the IO scheduler and the reply is written on the main thread.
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

class GetVehiclePlanOrdersRepository {
    /**
     * Held on this object only, so getInstance returns the same repository only for repeated calls
     * on one instance.
     */
    private var mRepository: GetVehiclePlanOrdersRepository? = null
    private val apiInterface = ApiClient.createService(
        ApiInterface::class.java
    )

    fun getInstance(): GetVehiclePlanOrdersRepository {
        if (mRepository == null) {
            mRepository = GetVehiclePlanOrdersRepository()
        }
        return mRepository!!
    }


    fun getVehicalPlanIn(
        context: Context,
        authToken: String,
        loginKey: String,
        vehiclePlanTBSr: String,
        userID: String,
        fromDate: String,
        toDate: String,
        deliveryRouteTBSrs: String,
        showDialog: Boolean,

    ): MutableLiveData<ApiResponseModels.GetVehicalPlanOrdersResponse> {
        val data = MutableLiveData<ApiResponseModels.GetVehicalPlanOrdersResponse>()
        val map = HashMap<String, String>()

        map["vehiclePlanTBSr"] = vehiclePlanTBSr


        map["fromDate"] = fromDate
        map["userID"] = userID


        map["toDate"] = toDate
        map["deliveryRouteTBSrs"] = deliveryRouteTBSrs
        AppLog.printLog("RequestMap", Gson().toJson(map))

        // The context must be a BaseActivity. The dialog is dismissed on both the success and the
        // error path even when showDialog is false, so those casts run regardless.
        if (showDialog)
            (context as BaseActivity).showDialog()

        apiInterface.GetVehicalPlanOrder(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { throwable ->
                AppLog.printLog("ResponseError", throwable.message.toString())
                (context as BaseActivity).dismissDialog()
            }.subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()

                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    // Set on the main thread because observeOn precedes the subscriber. On error
                    // the LiveData stays unset, so observers get no value and only a log line.
                    data.value = response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                AppLog.printLog("ThrowableError", it.toString())
            })
        return data
    }
}
