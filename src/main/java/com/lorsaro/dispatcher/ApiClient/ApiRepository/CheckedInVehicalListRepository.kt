/*
 * Fetches the checked-in vehicle list filtered by branch, search text and vehicle status, and
 * returns it as a MutableLiveData that is set once the response arrives. The request runs on the
 * io scheduler and its result is delivered on the main thread, where the value is assigned. A
 * BaseActivity progress dialog may be shown first and is dismissed on both success and error.
 * Errors and exceptions in the success handler are only logged, so the LiveData then stays empty.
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

class CheckedInVehicalListRepository {
    private var mRepository: CheckedInVehicalListRepository? = null
    private var apiInterface: ApiInterface? = null

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    /**
     * Creates this instance's cached repository on the first call and returns the same object
     * afterwards.
     */
    fun getInstance(): CheckedInVehicalListRepository {

        if (mRepository == null) {
            mRepository = CheckedInVehicalListRepository()
        }
        return mRepository as CheckedInVehicalListRepository
    }

    /**
     * The body carries only branchPartyAcTBSr, searchTxt and vehicleStatus, while authToken is
     * passed separately; context must be a BaseActivity because the dialog is dismissed through
     * that cast.
     */
    fun getVehicalList(context: Context, authToken: String, loginKey: String, branchPartyAcTBSr:String,searchTxt:String,vehicleStatus:String,showDialog:Boolean): MutableLiveData<ApiResponseModels.CheckedInVehicalListResponse> {

        val mCheckedInVehicalListResponse = MutableLiveData<ApiResponseModels.CheckedInVehicalListResponse>()

        val map = HashMap<String, String?>()
        map["branchPartyAcTBSr"] = branchPartyAcTBSr
        map["searchTxt"] = searchTxt
        map["vehicleStatus"] = vehicleStatus
        AppLog.printLog("RequestMap",Gson().toJson(map))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }

        // Subscribing on io keeps the request off the main thread, and observing on the main
        // thread is what allows value to be set in the success lambda.
        apiInterface!!.getCheckedInVehicalList(authToken,ApiUrls.getJSONRequestBody(map))

            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                AppLog.printLog("ResponseError",e.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe(
                { response ->
                    try {

                        (context as BaseActivity).dismissDialog()

                        AppLog.printLog("ResponseApi",Gson().toJson(response))

                        mCheckedInVehicalListResponse.value = response

                    } catch (e: Exception) {

                        // Failures while dismissing, logging or assigning are swallowed, so
                        // observers get no value for this call.
                        e.printStackTrace()
                        println(Unit)
                    }
                },
                { error ->
                    AppLog.printLog("ThrowableError",error.toString())
                })
        // Empty at return; the value appears later only if the request succeeds.
        return mCheckedInVehicalListResponse
    }

}
