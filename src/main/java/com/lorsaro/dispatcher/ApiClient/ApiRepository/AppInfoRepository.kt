/*
 * Sends the app-info and Azure-connection requests through an ApiInterface made once by
 * ApiClient.createService in the constructor. Each result comes back as a MutableLiveData that is
 * returned empty and filled in later. Both calls subscribe on the io scheduler and observe on the
 * main thread, so the LiveData value is set on the main thread when the response arrives.
 * getAppInfo wraps its call in a BaseActivity progress dialog, while getAzureConnection first
 * checks connectivity and reports failures through NetworkHandling. On error neither LiveData gets
 * a value.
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
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppInfoRepository {
    private var mRepository: AppInfoRepository? = null
    private var apiInterface: ApiInterface? = null

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    /**
     * Returns the repository held in this object's own mRepository field, creating it on the first
     * call; because the field belongs to each instance, separate AppInfoRepository objects each
     * cache their own copy.
     */
    fun getInstance(): AppInfoRepository {

        if (mRepository == null) {
            mRepository = AppInfoRepository()
        }
        return mRepository as AppInfoRepository
    }

    /**
     * context must be a BaseActivity, because both the success and error paths cast it to dismiss
     * the dialog even when showDialog is false; observers see nothing until the response arrives.
     */
    fun getAppInfo(context: Context,authToken: String,loginKey: String,lstUpDate:String,showDialog:Boolean): MutableLiveData<ApiResponseModels.AppInfoResponse> {

        val mAppInfoResponse = MutableLiveData<ApiResponseModels.AppInfoResponse>()

        // Fields of the JSON request body; authToken is not part of it and is passed separately to
        // getAppInfo.
        val map = HashMap<String, String?>()
        map["baseTokenKey"] = "YOUR_BASE_TOKEN_KEY"
        map["loginKey"] = loginKey
        map["Type"] = "1"
        map["appVersionCode"] = Utils.getAppVersion(context)
        map["appVersionName"] = Utils.getAppVersionName(context)
        map["appType"] = "0"
        map["lstUpDate"] = lstUpDate
        AppLog.printLog("RequestMap",Gson().toJson(map))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }

        // Observing on the main thread lets the success lambda assign value directly, which
        // MutableLiveData requires on the main thread; doOnError runs before the error lambda, so
        // the dialog is dismissed before the failure is logged.
        apiInterface!!.getAppInfo(authToken,ApiUrls.getJSONRequestBody(map))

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

                        mAppInfoResponse.value = response

                    } catch (e: Exception) {

                        // An exception from the cast, the logging or the assignment is swallowed
                        // here, so this call's LiveData may never receive a value.
                        e.printStackTrace()
                        println(Unit)
                    }
                },
                { error ->
                    AppLog.printLog("ThrowableError",error.toString())

                })

        return mAppInfoResponse
    }
    fun getAzureConnection(context: Context,authToken: String): MutableLiveData<ApiResponseModels.AzureAccountResponse> {

        val getAzureAccountDetails_ = MutableLiveData<ApiResponseModels.AzureAccountResponse>()
        // When offline, no request is sent: the retry dialog is shown and the returned LiveData
        // stays empty.
        if (NetworkHandling.isConnected(context)) {
            apiInterface!!.getAzureConnection(authToken)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { e ->
                    AppLog.printLog("ResponseError",e.message.toString())
                    // This call shows no progress dialog, so on failure it reports the error
                    // through NetworkHandling instead of dismissing anything.
                    NetworkHandling.showNetworkError(context, e)
                }
                .subscribe(
                    { response ->
                        try {
                            AppLog.printLog("ApiResponse", Gson().toJson(response))
                            getAzureAccountDetails_.value = response

                        } catch (e: Exception) {

                            e.printStackTrace()
                            println(Unit)
                        }
                    },
                    { error ->
                        AppLog.printLog("ThrowableError", error.toString())

                    })
        }
        else
        {
            NetworkHandling.getRetryDialog(context,1)
        }

        return getAzureAccountDetails_
    }
}
