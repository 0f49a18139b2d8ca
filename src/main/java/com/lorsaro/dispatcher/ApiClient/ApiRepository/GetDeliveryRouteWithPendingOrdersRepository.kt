/*
 * Loads delivery routes that have pending orders, filtered by user, search text, branch party,
 * vehicle plan and date range, one page per call. getDeliveryRouteWithPendingOrders puts the
 * filters into a string map, sends it as a JSON body with the auth token, and runs the request on
 * an IO thread. The response arrives on the main thread, where the progress dialog is closed and
 * the LiveData is filled. On error nothing is posted; the error is logged and the dialog is
 * dismissed.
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

class GetDeliveryRouteWithPendingOrdersRepository {

    private var mRepository: GetDeliveryRouteWithPendingOrdersRepository? = null
    private var apiInterface: ApiInterface? =ApiClient.createService(ApiInterface::class.java)

     /**
      * Returns the repository cached in this object, creating it on first use; another instance
      * keeps its own cache.
      */
     fun getInstance(): GetDeliveryRouteWithPendingOrdersRepository {
        if (mRepository == null) {
            mRepository = GetDeliveryRouteWithPendingOrdersRepository()
        }
        return mRepository!!
    }

    fun getDeliveryRouteWithPendingOrders(
        context: Context,
        authToken : String,
        index: String,
        userID:String,
        searchTxt:String,
        branchPartyAcTBSr:String,
        vehiclePlanTBSr:String,
        fromDate:String,
        toDate:String,
        showDialog: Boolean): MutableLiveData<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse> {
        // Returned before the request finishes. Observers see a value only after a successful
        // response.
        val data = MutableLiveData<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse>()
        val map = HashMap<String, String>()
            map["index"] =  index;
            map["userID"] =  userID;
            map["searchTxt"] =  searchTxt;
            map["branchPartyAcTBSr"] =  branchPartyAcTBSr;
            map["vehiclePlanTBSr"] =  vehiclePlanTBSr;
            map["fromDate"] =  fromDate;
            map["toDate"] =  toDate;
            // The page size is fixed at 100 rows, so callers choose only the page, through index.
            map["pgSize"] =  "100";
        AppLog.printLog("RequestMap", Gson().toJson(map))
        if (showDialog) (context as BaseActivity).showDialog()
        // subscribeOn puts the network call on the IO pool no matter where it sits in the chain.
        // observeOn moves doOnError and both subscribe callbacks to the main thread, which
        // dismissDialog and setValue require.
        apiInterface!!.DeliveryRoutePendingOrder(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError { e ->
                AppLog.printLog("ResponseError", e.message.toString())
                (context as BaseActivity).dismissDialog()
            }.subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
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
