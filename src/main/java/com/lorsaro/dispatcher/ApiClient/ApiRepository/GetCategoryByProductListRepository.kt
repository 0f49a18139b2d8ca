/*
 * Fetches category and product-group data for one user over a date range, vehicle plan and billing
 * series, and returns it as LiveData. getCategoryByProduct puts the filters into a string map and
 * turns it into a JSON request body. It makes the call on an IO thread and handles the result on
 * the main thread. The returned MutableLiveData starts empty and gets a value only on success; on
 * failure the code logs the error and closes the progress dialog.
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

class GetCategoryByProductListRepository {

    /**
     * Cache for getInstance. It is an instance field, so only calls on the same object share it;
     * separate objects each build their own repository.
     */
    private var mRepository: GetCategoryByProductListRepository? = null
    private var apiInterface: ApiInterface? =ApiClient.createService(ApiInterface::class.java)

     fun getInstance(): GetCategoryByProductListRepository {
        if (mRepository == null) {
            mRepository = GetCategoryByProductListRepository()
        }
        return mRepository!!
    }

    fun getCategoryByProduct(
        context: Context,
        authToken : String,
        loginKey: String,
        userID:String,
        fromDate:String,
        vehiclePlanTBSr:String,
        toDate:String,
        billingSrs:String,
        showDialog: Boolean): MutableLiveData<ApiResponseModels.CategoryGroupResponse> {
        val data = MutableLiveData<ApiResponseModels.CategoryGroupResponse>()
        val map = HashMap<String, String>()
            map["userID"] =  userID;
            map["fromDate"] =  fromDate;
            map["toDate"] =  toDate;
            map["vehiclePlanTBSr"] =  vehiclePlanTBSr;
            map["billingSrs"] =  billingSrs;
        AppLog.printLog("RequestMap", Gson().toJson(map))
        // The context must be a BaseActivity whenever showDialog is true, or this cast throws
        // before any request is sent.
        if (showDialog) (context as BaseActivity).showDialog()
        apiInterface!!.GetCategoryProductGroup(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError { e ->
                AppLog.printLog("ResponseError", e.message.toString())
                (context as BaseActivity).dismissDialog()
            }.subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    // This runs only after the cast to BaseActivity above succeeds. If the cast
                    // fails, the catch swallows the error and observers never get the response.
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
