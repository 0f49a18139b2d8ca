/*
 * Sends two JSON requests through the ApiInterface service and returns each result as LiveData.
 * Each method fills a string map, logs it without the token entry, shows the activity's progress
 * dialog and subscribes with RxJava. On success the callback dismisses the dialog and puts the
 * body into a MutableLiveData that was returned before the response arrived. On error, doOnError
 * dismisses the dialog and shows a dialog or toast by error type, then the subscribe error
 * consumer only logs. Both methods cast the context to BaseActivity, so callers must pass one.
 */
package com.lorsaro.ApiClient.ApiRepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException

class CheckNumberRepository {
    /**
     * Each CheckNumberRepository instance builds its own service from ApiClient when it is
     * constructed.
     */
    private val apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)

    private var mRepository: CheckNumberRepository? = null
    /**
     * The cache lives in an instance field, so only repeated calls on the same object return the
     * same nested repository.
     */
    fun getInstance(): CheckNumberRepository {
        if (mRepository == null) {
            mRepository = CheckNumberRepository()
        }
        return mRepository!!
    }


    /**
     * The returned LiveData starts empty and gets a value only when the request succeeds, so
     * callers must observe it rather than read it at once.
     */
    fun getCheckMobile(
        context: Context,
        countryCode: String,
        mobile: String,
        countryName: String,
        EmailID: String
    ):
            MutableLiveData<ApiResponseModels.CommonResponseModel> {
        val data = MutableLiveData<ApiResponseModels.CommonResponseModel>()
        val sendData = java.util.HashMap<String, String>()
        sendData["baseTokenKey"] = "YOUR_BASE_TOKEN_KEY"
        sendData["countryCode"] = countryCode
        sendData["mobile"] = mobile
        sendData["EmailID"] = EmailID
        sendData["countryName"] = countryName
        // appVersion and appVersionName both come from Utils.getAppVersion, and deviceCountry
        // repeats countryName.
        sendData["deviceID"] = Utils.getDeviceId(context)
        sendData["imeiNumber"] = "not found"
        sendData["deviceName"] = Utils.getDeviceName()
        sendData["deviceOS"] = Utils.getAndroidVersion()
        sendData["appVersion"] = Utils.getAppVersion(context)
        sendData["appVersionName"] = Utils.getAppVersion(context)
        sendData["deviceCountry"] = countryName
        // The minus operator builds a new map without the token entry, so the log leaves it out
        // while sendData still sends it.
        AppLog.printLog("RequestMap",Gson().toJson(sendData - "baseTokenKey"))
        (context as BaseActivity).showDialog()
        apiInterface.checkMobileNumberStep2(ApiUrls.getJSONRequestBody(sendData))
            // results are delivered on the UI thread
            .observeOn(AndroidSchedulers.mainThread())
            // the request itself runs on the io thread
            .subscribeOn(Schedulers.io())
            .doOnError {
                AppLog.printLog("ResponseError", it.message.toString())
                context.dismissDialog()
                if (it is HttpException) {
                    val httpException = it
                    AppLog.printLog("ResponseOfError", httpException.code())
                    // A 503 shows a RetryDialog whose button only dismisses it; other HTTP codes
                    // show the generic toast.
                    if (httpException.code() == 503) {
                        val retryDialog = RetryDialog(context, 2)
                        retryDialog.setOnRetryButtonClickListener {
                            retryDialog.dismiss()
                        }
                        retryDialog.show()
                    } else {
                        context.showToast(context.getString(R.string.something_went_wrong))
                    }
                } else if (it is SocketTimeoutException || it is IOException) {
                    // SocketTimeoutException is itself an IOException; errors that are neither
                    // HTTP nor IO get no message for the user.
                    context.showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe(
                { responseBody: ApiResponseModels.CommonResponseModel ->
                    try {
                        context.dismissDialog()
                        AppLog.printLog("ResponseApi",Gson().toJson(responseBody))
                        // The callbacks run on the main thread because of observeOn, so setting
                        // value directly is allowed here.
                        data.value = responseBody
                    } catch (e: Exception) {
                        // An exception in the success path is printed and swallowed, which leaves
                        // the LiveData without a value.
                        println(e.printStackTrace())
                    }
                }) { throwable ->
                AppLog.printLog("ThrowableError", throwable.toString())
            }

        return data
    }

    fun getGoogleLogin(context: Context,loginid: String):
            MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val sendData = java.util.HashMap<String, String>()
        // The key is spelled basetokenKey here, and the log on the next line removes that same
        // spelling.
        sendData["basetokenKey"] = "YOUR_BASE_TOKEN_KEY"
        sendData["emailID"] =loginid
        AppLog.printLog("RequestMap",Gson().toJson(sendData - "basetokenKey"))
        (context as BaseActivity).showDialog()
        apiInterface.getGoogleLogin("application/json",ApiUrls.getJSONRequestBody(sendData))
            // results are delivered on the UI thread
            .observeOn(AndroidSchedulers.mainThread())
            // the request itself runs on the io thread
            .subscribeOn(Schedulers.io())
            .doOnError {
                AppLog.printLog("ResponseError", it.message.toString())
                context.dismissDialog()
                if (it is HttpException) {
                    val httpException = it
                    AppLog.printLog("ResponseOfError", httpException.code())
                    if (httpException.code() == 503) {
                        val retryDialog = RetryDialog(context, 2)
                        retryDialog.setOnRetryButtonClickListener {
                            retryDialog.dismiss()
                        }
                        retryDialog.show()
                    } else {
                        context.showToast(context.getString(R.string.something_went_wrong))
                    }
                } else if (it is SocketTimeoutException || it is IOException) {
                    context.showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe(
                { responseBody: String ->
                    try {
                        context.dismissDialog()
                        // The body is a String, so toJson prints it as a quoted JSON string;
                        // disableHtmlEscaping keeps characters such as < and & readable.
                        AppLog.printLog("ResponseLogin1",GsonBuilder().disableHtmlEscaping().create().toJson(responseBody))
                        // The LiveData receives the raw response text, which is left for the
                        // observer to parse.
                        data.value = responseBody
                    } catch (e: Exception) {
                        println(e.printStackTrace())
                    }
                }) { throwable ->
                AppLog.printLog("ThrowableError", throwable.toString())
            }

        return data
    }
}
