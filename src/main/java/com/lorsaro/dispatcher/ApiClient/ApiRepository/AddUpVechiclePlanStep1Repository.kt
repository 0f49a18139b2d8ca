/*
 * Requests step one of the vehicle plan for a user, ERP id, branch, attendance record and date
 * range, and returns the reply as LiveData. getInstance caches an instance in a field of the
 * object it is called on. getVehicalCheckIn builds a six-key JSON body and can show the progress
 * dialog. It then subscribes so the call runs on the IO scheduler and the result is posted on the
 * main thread.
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

class AddUpVechiclePlanStep1Repository {

    private var mRepository: AddUpVechiclePlanStep1Repository? = null
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): AddUpVechiclePlanStep1Repository {
        if (mRepository == null) {
            mRepository = AddUpVechiclePlanStep1Repository()
        }
        return mRepository!!
    }

    /**
     * authToken is passed to AddUpVechiclePlanStep1 as its own argument, apart from the body.
     * fromDate and toDate are sent as given, with no format check.
     */
    fun getVehicalCheckIn(
        context: Context,
        authToken: String,
        loginKey: String,
                          userID: String,
                          ErpID: String,
                          fromDate:String,
                          branchPartyAcSr:String,
        attendanceTBSr: String,
        toDate:String,
        showDialog: Boolean): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep1Response> {

        val apiResponse = MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep1Response>()

        val requestMap = HashMap<String, String>()

        // Each value is copied unchanged, so an empty string is sent as an empty field rather than
        // left out.
        requestMap["userID"] = userID
        requestMap["ErpID"] = ErpID
        requestMap["fromDate"] = fromDate
        requestMap["toDate"] = toDate
        requestMap["branchPartyAcSr"] = branchPartyAcSr
        requestMap["attendanceTBSr"] = attendanceTBSr

        AppLog.printLog("RequestMap", Gson().toJson(requestMap))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        val observable =
                apiInterface!!.AddUpVechiclePlanStep1(authToken, ApiUrls.getJSONRequestBody(requestMap))
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { error: Throwable? ->
                    AppLog.printLog("ResponseError", error?.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe(
                        { data ->
                            try {
                                (context as BaseActivity).dismissDialog()
                                AppLog.printLog("ResponseApi", Gson().toJson(data))
                                apiResponse.value = data

                            } catch (ignored: java.lang.Exception) {
                                println(ignored.printStackTrace())
                            }
                        },
                        {
                            // Errors only reach the log. The returned LiveData gets no value, so
                            // callers cannot tell a failure from a call still in progress.
                            throwable ->
                            AppLog.printLog("ThrowableError", throwable.toString())
                        })


        return apiResponse
    }
}
