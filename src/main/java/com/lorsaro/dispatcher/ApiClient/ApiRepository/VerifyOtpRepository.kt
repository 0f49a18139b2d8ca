/*
 * Verifies a one-time code for a phone number and returns the server's answer through LiveData.
 * verifyOtp gathers the mobile number, country, email and code, together with device and app
 * details, into one map. It logs that map without the token and code, and always shows a progress
 * dialog before sending the request on a background thread. Success stores the response on the
 * main thread. A failure closes the dialog and tells the user why, choosing a retry dialog, a
 * generic message or a slow-internet message by the kind of error.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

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
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException

class VerifyOtpRepository {

    private var mRepository: VerifyOtpRepository? = null
    private var apiInterface: ApiInterface =
        ApiClient.createService(ApiInterface::class.java)

    /**
     * Creates the repository on the first call and caches it on this object.
     */
    fun getInstance(): VerifyOtpRepository {
        if (mRepository == null) {
            mRepository =
                VerifyOtpRepository()
        }
        return mRepository!!
    }


    fun verifyOtp(
        context: Context,
        mobile: String,
        otp: String,
        countryName: String,
        countryCode: String,
        Email: String
    ): MutableLiveData<ApiResponseModels.VerfyOtpResponse> {

        // Left empty if verification fails; only a successful response is stored.
        val data = MutableLiveData<ApiResponseModels.VerfyOtpResponse>()
        val requestData = HashMap<String, String>()
        requestData["baseTokenKey"] = "YOUR_BASE_TOKEN_KEY"
        requestData["mobile"] = mobile
        requestData["countryCode"] = countryCode
        requestData["mobile"] = mobile
        requestData["EmailID"] = Email
        requestData["otp"] = otp
        requestData["countryName"] = countryName
        // Device and app details are read from Utils on the calling thread, before the request is
        // sent.
        requestData["deviceID"] = Utils.getDeviceId(context)
        requestData["imeiNumber"] = "not found"
        requestData["deviceName"] = Utils.getDeviceName()
        requestData["deviceOS"] = Utils.getAndroidVersion()
        requestData["appVersion"] = Utils.getAppVersion(context)
        requestData["appVersionName"] = Utils.getAppVersion(context)
        requestData["deviceCountry"] = countryName
        // Secrets are kept out of the logged copy
        AppLog.printLog("RequestMap", Gson().toJson(requestData - "baseTokenKey" - "otp"))
        (context as BaseActivity).showDialog()
        apiInterface.verifyOTP(ApiUrls.getJSONRequestBody(requestData)).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
                when (error) {

                    is HttpException -> {
                        AppLog.printLog("ResponseOfError", error.code())
                        // A 503 status opens a retry dialog whose button only dismisses it;
                        // nothing in this method sends the request again. Any other HTTP status
                        // shows the generic message.
                        if (error.code() == 503) {
                            val dialog = RetryDialog(context, 2)
                            dialog.setOnRetryButtonClickListener { dialog.dismiss() }
                            dialog.show()
                        } else {
                            context.showToast(context.getString(R.string.something_went_wrong))
                        }
                    }

                    is SocketTimeoutException, is IOException ->
                        context.showToast(context.getString(R.string.internet_is_slow))

                }

            }
            .subscribe({ original ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(original))
                    data.value = original
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }
            }, { error -> AppLog.printLog("ThrowableError", error.toString()) })
        return data
    }
}
