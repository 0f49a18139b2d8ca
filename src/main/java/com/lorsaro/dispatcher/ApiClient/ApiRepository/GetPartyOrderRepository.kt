/*
 * Fetches one page of a party's orders for a delivery date and returns it as LiveData.
 * getOrdrListByList builds a request map with some fixed values and sends it as a JSON body with
 * the auth token on an IO thread. The result is handled on the main thread. A success closes the
 * dialog and sets the LiveData. A failure closes the dialog, shows a network error through
 * NetworkHandling and logs the error, and the LiveData stays empty.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ApiClient.NetworkHandling
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetPartyOrderRepository {

    private var mRepository: GetPartyOrderRepository? = null
    private var apiInterface: ApiInterface? =ApiClient.createService(ApiInterface::class.java)

     fun getInstance(): GetPartyOrderRepository {
        if (mRepository == null) {
            mRepository = GetPartyOrderRepository()
        }
        return mRepository!!
    }

    fun getOrdrListByList(
        context: Context,
        authToken : String,
        index: String,
        deliveryRouteTBSr:String,
        deliveryDate:String,
        showDialog: Boolean): MutableLiveData<ApiResponseModels.GetPartOrderListResponse> {
        val data = MutableLiveData<ApiResponseModels.GetPartOrderListResponse>()
        val map = HashMap<String, String>()
            map["index"] =  index;
            // type is always "1", searchTxt is always empty and pgSize is fixed at 100; only
            // index, party and date come from the caller.
            map["type"] =  "1";
            // The deliveryRouteTBSr argument is sent under the partyAcTBSr key.
            map["partyAcTBSr"] =  deliveryRouteTBSr.toString()
            map["pgSize"] =  "100";
            map["deliveryDate"] =  deliveryDate;
            map["searchTxt"] =  ""
        AppLog.printLog("RequestMap", Gson().toJson(map))
        if (showDialog) (context as BaseActivity).showDialog()
        apiInterface!!.getPartyOrder(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError { e ->
                AppLog.printLog("ResponseError", e.message.toString())
                (context as BaseActivity).dismissDialog()
                // Unlike the other list calls, a failure here is also shown to the user through
                // NetworkHandling with the same context. The error then reaches the subscribe
                // error consumer, which only logs it.
                NetworkHandling.showNetworkError(context, e)
            }.subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    // Called on the main thread, because observeOn puts this callback there.
                    data.setValue(response)
                } catch (e: Exception) {
                    println(e.printStackTrace())
                }
            })
            { t ->
                AppLog.printLog("ThrowableError", t.toString())
            }
        return data
    }
}
