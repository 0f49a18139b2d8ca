/*
 * Sends four JSON POST requests through a shared ApiInterface: login/logout, first device data for
 * a date, OTP sending and lead details with contact. Each method follows the same steps. It builds
 * a String map, logs it as JSON, optionally shows the BaseActivity loader, runs the call on the io
 * scheduler and handles results on the main thread. It then returns a MutableLiveData at once that
 * receives the response only on success. On failure the loader is dismissed and, in three of the
 * four methods, a retry dialog or toast is chosen by the error type.
 */
package com.lorsaro.ApiClient.ApiRepository

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException

class SendOtpRepository {
    /**
     * Cache read by getInstance; it is an instance field rather than a companion one, so it is
     * shared only by calls made on the same SendOtpRepository object.
     */
    private var mRepository: SendOtpRepository? = null

    /**
     * Built once when the repository is constructed and reused by every request method below.
     */
    private val apiInterface: ApiInterface =
        ApiClient.createService(ApiInterface::class.java)

    /**
     * Creates the cached repository on the first call and returns that same object on later calls
     * to this instance.
     */
    fun getInstance(): SendOtpRepository {
        if (mRepository == null) {
            mRepository = SendOtpRepository()
        }
        return mRepository as SendOtpRepository
    }

    fun getLoginLogout(
        context: Context,
        authToken: String,
        type: String,
        partsr: String
    ): MutableLiveData<ApiResponseModels.CommonResponseModel> {
        // Returned empty before the network call finishes; observers get a value only when the
        // success callback runs, never on error.
        val responseLiveData = MutableLiveData<ApiResponseModels.CommonResponseModel>()
        val requestMap = HashMap<String, String>()
        requestMap["type"] = type
        requestMap["userId"] = partsr
        // Used only for logging; the request body itself is built separately from the same map by
        // ApiUrls.getJSONRequestBody.
        val str = Gson().toJson(requestMap)
        AppLog.printLog("RequestMap", str)
        (context as BaseActivity).showDialog()
        // observeOn comes before doOnError and subscribe, so both error and success callbacks run
        // on the main thread and may touch dialogs and LiveData; subscribeOn moves the request
        // itself onto the io scheduler wherever it is placed.
        apiInterface.getLoginLogout(authToken, ApiUrls.getJSONRequestBody(requestMap))
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
                // Non-2xx HTTP replies arrive as HttpException, for example a 503 opens
                // RetryDialog while a 401 shows the generic toast; showToast compiles on context
                // because the cast above smart-casts it inside this lambda.
                if (error is HttpException) {
                    AppLog.printLog("ResponseOfError", error.code())
                    if (error.code() == 503) {
                        val retryDialog = RetryDialog(context, 2)
                        // The retry button only closes the dialog; it does not re-send the
                        // request.
                        retryDialog.setOnRetryButtonClickListener(fun(_: View?) {
                            retryDialog.dismiss()
                        })
                        retryDialog.show()
                    } else {
                        context.showToast(context.getString(R.string.something_went_wrong))
                    }
                } else if (error is SocketTimeoutException || error is IOException) {
                    context.showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe(fun(homeModel: ApiResponseModels.CommonResponseModel?) {
                // A failure while dismissing, logging or setting the value is caught here, and in
                // that case the LiveData may stay without a value.
                try {
                    (context as BaseActivity).dismissDialog()
                    val str = Gson().toJson(homeModel)
                    AppLog.printLog("ResponseApi", str)
                    responseLiveData.value = homeModel
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }
            }, fun(throwable: Throwable) {
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return responseLiveData
    }

    fun getFirstDeviceData(
        context: Context,
        authToken: String,
        mDate: String,
        userId: String,
        showLoader: Boolean
    ): MutableLiveData<ApiResponseModels.GetFirstDeviceDataResponse> {
        val responseLiveData = MutableLiveData<ApiResponseModels.GetFirstDeviceDataResponse>()
        // The loader is shown only when showLoader is true, but both callbacks dismiss it either
        // way.
        if (showLoader) {
            (context as BaseActivity).showDialog()
        }
        val requestMap = HashMap<String, String>()
        // The date string is sent as is; its format is whatever the caller passes.
        requestMap["checkInOutDt"] = mDate
        requestMap["userId"] = userId
        val str = Gson().toJson(requestMap)
        AppLog.printLog("RequestMap", str)
        apiInterface.getFirstDeviceData(authToken, ApiUrls.getJSONRequestBody(requestMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
                if (error is HttpException) {
                    AppLog.printLog("ResponseOfError", error.code())
                    if (error.code() == 503) {
                        val retryDialog = RetryDialog(context, 2)
                        retryDialog.setOnRetryButtonClickListener(fun(_: View?) {
                            retryDialog.dismiss()
                        })
                        retryDialog.show()
                    } else {
                        context.showToast(context.getString(R.string.something_went_wrong))
                    }
                } else if (error is SocketTimeoutException || error is IOException) {
                    context.showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe(fun(homeModel: ApiResponseModels.GetFirstDeviceDataResponse?) {
                try {
                    (context as BaseActivity).dismissDialog()
                    val str = Gson().toJson(homeModel)
                    AppLog.printLog("ResponseApi", str)
                    responseLiveData.value = homeModel
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }
            }, fun(throwable: Throwable) {
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return responseLiveData
    }

    fun sendOtp(
        context: Context,
        mobile: String,
        resend: String
    ): MutableLiveData<ApiResponseModels.CommonResponseModel> {
        val responseLiveData = MutableLiveData<ApiResponseModels.CommonResponseModel>()
        val requestMap = HashMap<String, String>()
        // This request carries no auth header; the fixed baseTokenKey value in the body is sent
        // instead, alongside mobile and the resend flag.
        requestMap["baseTokenKey"] = "BASE_TOKEN_KEY_PLACEHOLDER"
        requestMap["mobile"] = mobile
        requestMap["resend"] = resend
        val str = Gson().toJson(requestMap)
        AppLog.printLog("RequestMap", str)
        (context as BaseActivity).showDialog()
        // The error path here only logs and dismisses the loader, with no retry dialog or toast,
        // so the caller sees nothing on failure.
        apiInterface.sendOTP(ApiUrls.getJSONRequestBody(requestMap))
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe(fun(homeModel: ApiResponseModels.CommonResponseModel?) {
                try {
                    (context as BaseActivity).dismissDialog()
                    val str = Gson().toJson(homeModel)
                    AppLog.printLog("ResponseApi", str)
                    responseLiveData.value = homeModel
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }
            }, fun(throwable: Throwable) {
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return responseLiveData
    }

    fun getLeadDetailsWithContact(
        context: Context,
        authToken: String,
        partyAcSr: String,
        userID: String,
        type: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.LeadLocationReponse> {
        val responseLiveData = MutableLiveData<ApiResponseModels.LeadLocationReponse>()
        val requestMap = HashMap<String, String>()
        // Key casing differs from the other methods (PartyACSr, userID, Type); the keys are sent
        // exactly as written.
        requestMap["PartyACSr"] = partyAcSr
        requestMap["userID"] = userID
        requestMap["Type"] = type
        val str = Gson().toJson(requestMap)
        AppLog.printLog("RequestMap", str)
        // As in getFirstDeviceData, the loader is optional here but is dismissed in both callbacks
        // regardless of showDialog.
        if (showDialog){
            (context as BaseActivity).showDialog()
        }

        apiInterface.getLeadDetailsWithContact(authToken, ApiUrls.getJSONRequestBody(requestMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
                if (error is HttpException) {
                    AppLog.printLog("ResponseOfError", error.code())
                    if (error.code() == 503) {
                        val retryDialog = RetryDialog(context, 2)
                        retryDialog.setOnRetryButtonClickListener(fun(_: View?) {
                            retryDialog.dismiss()
                        })
                        retryDialog.show()
                    } else {
                        context.showToast(context.getString(R.string.something_went_wrong))
                    }
                } else if (error is SocketTimeoutException || error is IOException) {
                    context.showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe(fun(reponse: ApiResponseModels.LeadLocationReponse?) {
                try {
                    (context as BaseActivity).dismissDialog()
                    val str = Gson().toJson(reponse)
                    AppLog.printLog("ResponseApi", str)
                    responseLiveData.value = reponse
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }
            }, fun(throwable: Throwable) {
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return responseLiveData
    }

}
