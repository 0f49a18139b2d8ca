/*
 * Loads a page of sale bills for a user and branch party within a date range and returns it as
 * LiveData. getSaleList copies its arguments into a string map, logs it, and sends it as a JSON
 * body with the auth token. The call runs on an IO thread and its result is handled on the main
 * thread. On success the dialog is closed and the response is posted to the LiveData. On failure
 * only logging and dialog dismissal happen.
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

class GetSalePurchaseLstLedgerRepository {

    private var mRepository: GetSalePurchaseLstLedgerRepository? = null
    private var apiInterface: ApiInterface? =ApiClient.createService(ApiInterface::class.java)

     /**
      * The cache is held in this object, so the same repository comes back only when getInstance
      * is called on the same object.
      */
     fun getInstance(): GetSalePurchaseLstLedgerRepository {
        if (mRepository == null) {
            mRepository = GetSalePurchaseLstLedgerRepository()
        }
        return mRepository!!
    }

    fun getSaleList(
        context: Context,
        authToken : String,
        userID: String,
        index:String,
        pgSize:String,
        fromDate:String,
        toDate:String,
        branchPartyAcSr:String,
        showDialog: Boolean): MutableLiveData<ApiResponseModels.GetBillSaleListResponse> {
        val data = MutableLiveData<ApiResponseModels.GetBillSaleListResponse>()
        val map = HashMap<String, String>()
            map["userID"] =  userID;
            map["index"] =  index;
            // Unlike the fixed 100-row pages in the other repositories, the page size comes from
            // the caller.
            map["pgSize"] =  pgSize;
            map["fromDate"] =  fromDate;
            map["toDate"] =  toDate;
            map["branchPartyAcSr"] =  branchPartyAcSr
        AppLog.printLog("RequestMap", Gson().toJson(map))
        // With showDialog false no dialog is shown, but dismissDialog still runs on every outcome,
        // so context must be a BaseActivity either way.
        if (showDialog) (context as BaseActivity).showDialog()
        apiInterface!!.GetSaleList(authToken, ApiUrls.getJSONRequestBody(map))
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
        // Empty when returned. After an error it stays empty, so through this LiveData a failure
        // looks the same as a call still in progress.
        return data
    }

}
