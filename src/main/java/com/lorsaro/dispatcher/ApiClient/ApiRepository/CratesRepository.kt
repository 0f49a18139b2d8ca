/*
 * Wraps three JSON POST calls (a vehicle crates lookup, sending an OTP and verifying an OTP). Each
 * call turns its string arguments into a request body, runs on an IO thread and publishes the
 * result into a fresh MutableLiveData on the main thread. Every method checks connectivity through
 * NetworkHandling first; when offline it shows a retry dialog and returns LiveData that never
 * receives a value. When showDialog is true the context must be a BaseActivity, because the
 * progress dialog is shown before the call and dismissed on success or failure.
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

import java.util.HashMap

/**
 * Each request method builds a new LiveData per call, so two calls never share one result holder.
 */
class CratesRepository {
    /**
     * Read and written only by getInstance; it belongs to each object rather than to the class, so
     * it starts null on every newly built repository.
     */
    private var mRepository: CratesRepository? = null
    /**
     * Set once in init from ApiClient and then dereferenced with !! by every request method.
     */
    private var apiInterface: ApiInterface?

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    /**
     * Returns the repository held in mRepository, creating it on the first call on this object;
     * later calls on the same object return that cached repository, which is a different object
     * from the receiver.
     */
    fun getInstance(): CratesRepository {
        if (mRepository == null) {
            mRepository = CratesRepository()
        }
        return mRepository as CratesRepository
    }

    /**
     * Returns at once with empty LiveData; the CratesIssuedResponse arrives later on the main
     * thread after a successful request, so callers must observe it rather than read value
     * immediately.
     */
    fun getVehicleCrates(
        context: Context,
        authToken: String,
        partyAcTBSr: String,
        vehiclePlanTBSr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.CratesIssuedResponse> {
        val data: MutableLiveData<ApiResponseModels.CratesIssuedResponse> =
            MutableLiveData<ApiResponseModels.CratesIssuedResponse>()
        // The connectivity check runs before any dialog is shown, so nothing is left open when
        // there is no connection.
        if (NetworkHandling.isConnected(context)) {
            val map: HashMap<String, String> = HashMap<String, String>()
            // The party account value is sent under the key userID.
            map["userID"] = partyAcTBSr
            map["vehiclePlanTBSr"] = vehiclePlanTBSr
            // The cast throws ClassCastException if showDialog is true and the context is not a
            // BaseActivity, and that happens before any request is made.
            if (showDialog) (context as BaseActivity).showDialog()
            // observeOn(mainThread) makes doOnError and both subscribe callbacks run on the main
            // thread, which LiveData.setValue and dialog calls need; subscribeOn(io) moves the
            // network call itself off the main thread wherever it sits in the chain.
            apiInterface!!.getVehicleCrates(authToken, ApiUrls.getJSONRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { e: Throwable ->
                    AppLog.printLog("ResponseError", e.message.toString())
                    // doOnError runs before the subscriber's error callback, so the user sees the
                    // network error and the dialog closes before the failure is logged again as
                    // ThrowableError.
                    NetworkHandling.showNetworkError(context, e)
                    if (showDialog) {
                        (context as BaseActivity).dismissDialog()
                    }
                }
                .subscribe(
                    { response: ApiResponseModels.CratesIssuedResponse ->
                        run {
                            // Any exception thrown while dismissing, logging or assigning is
                            // caught and only printed; if it is thrown before the assignment, data
                            // is left without a value.
                            try {
                                if (showDialog) {
                                    (context as BaseActivity).dismissDialog()
                                }
                                AppLog.printLog("ResponseApi", Gson().toJson(response))
                                // setValue is valid here because observeOn placed this callback on
                                // the main thread.
                                data.value = response
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(Unit)
                            }
                        }
                    },
                    { e ->
                        run {
                            AppLog.printLog(
                                "ThrowableError",
                                java.lang.String.valueOf(e)
                            )
                        }
                    }
                )
        } else {
            // When offline no request is made; the LiveData returned below stays empty for this
            // call.
            NetworkHandling.getRetryDialog(context, 1)
        }
        return data
    }

    /**
     * Sends an OTP request built from nine map entries, with the same threading, dialog and
     * offline rules as getVehicleCrates.
     */
    fun getSendOtpViaFcmApi(
        context: Context,
        authToken: String,
        partyAcTBSr: String,
        sendTo: String,
        sendToMob: String,
        type: String,
        sendToName: String,
        transferTxt: String,
        erpName: String,
        sendFromMobile: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.CommonResponseModel> {
        val data: MutableLiveData<ApiResponseModels.CommonResponseModel> =
            MutableLiveData<ApiResponseModels.CommonResponseModel>()
        if (NetworkHandling.isConnected(context)) {
            val map: HashMap<String, String> = HashMap<String, String>()
            map["userID"] = partyAcTBSr
            // partyAcTBSr is sent twice, as both userID and erpID.
            map["erpID"] = partyAcTBSr
            map["sendTo"] = sendTo
            map["sendToMob"] = sendToMob
            map["type"] = type
            map["sendToName"] = sendToName
            map["transferTxt"] = transferTxt
            map["erpName"] = erpName
            map["sendFromMobile"] = sendFromMobile
            if (showDialog) (context as BaseActivity).showDialog()
            apiInterface!!.getSendOtpViaFcmApi(authToken, ApiUrls.getJSONRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { e: Throwable ->
                    AppLog.printLog("ResponseError", e.message.toString())
                    NetworkHandling.showNetworkError(context, e)
                    if (showDialog) {
                        (context as BaseActivity).dismissDialog()
                    }
                }
                .subscribe(
                    { response: ApiResponseModels.CommonResponseModel ->
                        run {
                            try {
                                if (showDialog) {
                                    (context as BaseActivity).dismissDialog()
                                }
                                AppLog.printLog("ResponseApi", Gson().toJson(response))
                                data.value = response
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(Unit)
                            }
                        }
                    },
                    { e ->
                        run {
                            AppLog.printLog(
                                "ThrowableError",
                                java.lang.String.valueOf(e)
                            )
                        }
                    }
                )
        } else {
            NetworkHandling.getRetryDialog(context, 1)
        }
        return data
    }

    /**
     * Unlike getSendOtpViaFcmApi, erpID and userID come from separate arguments here, so the
     * caller supplies each one.
     */
    fun getVerifyOtpViaFcmApi(
        context: Context,
        authToken: String,
        erpID: String,
        userID: String,
        otp: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.CommonResponseModel> {
        val data: MutableLiveData<ApiResponseModels.CommonResponseModel> =
            MutableLiveData<ApiResponseModels.CommonResponseModel>()
        if (NetworkHandling.isConnected(context)) {
            val map: HashMap<String, String> = HashMap<String, String>()
            // The body holds exactly three entries: userID, erpID and otp.
            map["userID"] = userID
            map["erpID"] = erpID
            map["otp"] = otp
            if (showDialog) (context as BaseActivity).showDialog()
            apiInterface!!.getVerifyOtpViaFcmApi(authToken, ApiUrls.getJSONRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { e: Throwable ->
                    AppLog.printLog("ResponseError", e.message.toString())
                    NetworkHandling.showNetworkError(context, e)
                    if (showDialog) {
                        (context as BaseActivity).dismissDialog()
                    }
                }
                .subscribe(
                    { response: ApiResponseModels.CommonResponseModel ->
                        run {
                            try {
                                if (showDialog) {
                                    (context as BaseActivity).dismissDialog()
                                }
                                AppLog.printLog("ResponseApi", Gson().toJson(response))
                                data.value = response
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(Unit)
                            }
                        }
                    },
                    { e ->
                        run {
                            AppLog.printLog(
                                "ThrowableError",
                                java.lang.String.valueOf(e)
                            )
                        }
                    }
                )
        } else {
            NetworkHandling.getRetryDialog(context, 1)
        }
        // On a failed call the error handlers only log and show the error, so observers of data
        // receive nothing for that failure.
        return data
    }
}
