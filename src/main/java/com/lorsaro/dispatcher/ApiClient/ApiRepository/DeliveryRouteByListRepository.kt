/*
 * Requests the delivery-route account-party list for a route and date and publishes the
 * DeliveryRouteByListResponse into LiveData on the main thread. The request sends the caller's
 * index together with fixed partyType, pgSize and searchTxt values. No connectivity check is made
 * before the call. The context must be a BaseActivity on every call, because the dialog is
 * dismissed on both success and error regardless of showDialog.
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

import java.util.HashMap

class DeliveryRouteByListRepository {

    private var mRepository: DeliveryRouteByListRepository? = null

    private var apiInterface: ApiInterface?

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    fun getInstance(): DeliveryRouteByListRepository {
        if (mRepository == null) {
            mRepository = DeliveryRouteByListRepository()
        }
        return mRepository as DeliveryRouteByListRepository
    }

    /**
     * A new LiveData is created per call, so a request made with each index value must be observed
     * on its own.
     */
    fun getDeliveryRouteByList(
        context: Context,
        authToken: String,
        index: String,
        deliveryRouteTBSr: String,
        deliveryDate: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.DeliveryRouteByListResponse> {
        val data: MutableLiveData<ApiResponseModels.DeliveryRouteByListResponse> =
            MutableLiveData<ApiResponseModels.DeliveryRouteByListResponse>()
        val map: HashMap<String, String> = HashMap<String, String>()
        // index is forwarded as given, with no parsing or range check here.
        map["index"] = index
        // partyType and pgSize are fixed at "1" and "30", and searchTxt carries no text, so
        // callers cannot change these through this method.
        map["partyType"] = "1"
        map["deliveryRouteTBSr"] = deliveryRouteTBSr
        map["pgSize"] = "30"
        map["deliveryDate"] = deliveryDate
        map["searchTxt"] = ""
        // The logged map holds only the six entries set above.
        AppLog.printLog("RequestMap", Gson().toJson(map))
        if (showDialog) (context as BaseActivity).showDialog()
        // The repository method maps onto the interface call getDeliveryRouteAccountParty.
        apiInterface!!.getDeliveryRouteAccountParty(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { e: Throwable ->
                AppLog.printLog("ResponseError", e.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe(
                { response: ApiResponseModels.DeliveryRouteByListResponse ->
                    run {
                        try {
                            (context as BaseActivity).dismissDialog()
                            AppLog.printLog("ResponseApi", Gson().toJson(response))
                            // Assigned on the main thread because of observeOn; if dismissing or
                            // logging throws first, the catch leaves data unset.
                            data.value = response
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println(Unit)
                        }
                    }
                },
                { e ->
                    run {
                        AppLog.printLog(
                            "ThrowableError",
                            java.lang.String.valueOf(e)
                        )
                    }
                }
            )
        // Returned before the request completes, so its value is still null at this point.
        return data
    }
}
