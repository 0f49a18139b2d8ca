/*
 * Submits an unloading packaging-material record to the server and hands the reply back through
 * LiveData. packagingMatrialSubmit builds the request body from its header fields and item list
 * and can show the host activity's progress dialog. The Retrofit call then runs through RxJava on
 * an IO thread, and results arrive on the main thread. The LiveData is returned at once and gets a
 * value only when a response arrives; on an error the dialog is closed and the error is only
 * logged, so observers get nothing.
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

class UnloadPacakingSubmitRepository {
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: UnloadPacakingSubmitRepository? = null
    val instance: UnloadPacakingSubmitRepository
        get() {
            if (mRepository == null) {
                mRepository = UnloadPacakingSubmitRepository()
            }
            return mRepository!!
        }

    /**
     * All header values are Strings passed by position to ApiUrls.getRequestBodyUnloadingSubmit,
     * so swapping two arguments still compiles but sends the values under the wrong fields.
     */
    fun packagingMatrialSubmit(
        context: Context,
        authToken: String,
        userID: String,
        billFromPartyAcTBSr: String,
        billFromContactPersonTBSr: String,
        billToPartyACTBSr: String,
        inclusiveGrossAmt: String,
        orderDate: String,
        deliveryDate: String,
        netAmt: String,
        totalAmt: String,
        roundOffAmt: String,
        payableAmt: String,
        totalQty: String,
        attendanceTBSr: String,
        vehicleCheckInTBSr: String,
        mData: ArrayList<ApiResponseModels.UnloadingPackagingMatrialModel>,
        showDialog: Boolean,
    ): MutableLiveData<ApiResponseModels.UnloadPacakingSubmitResponse> {
        val data = MutableLiveData<ApiResponseModels.UnloadPacakingSubmitResponse>()
        // The context must be a BaseActivity; the callbacks cast it again, so this holds even when
        // showDialog is false.
        if (showDialog) (context as BaseActivity).showDialog()
        run {
            // observeOn(mainThread) comes before doOnError and subscribe, so both callbacks run on
            // the main thread, where dialogs can be touched and LiveData.value may be set;
            // subscribeOn puts the network call on the IO pool wherever it appears in the chain.
            apiInterface!!.UnloadPacakingMaterialSubmit(
                authToken,
                ApiUrls.getRequestBodyUnloadingSubmit(
                    userID,
                    billFromPartyAcTBSr,
                    billFromContactPersonTBSr,
                    billToPartyACTBSr,
                    inclusiveGrossAmt,
                    orderDate,
                    deliveryDate,
                    netAmt,
                    totalAmt,
                    roundOffAmt,
                    payableAmt,
                    totalQty,
                    attendanceTBSr,
                    vehicleCheckInTBSr,
                    mData,

                    )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { e ->
                    AppLog.printLog("ResponseError", e.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe(
                    { response: ApiResponseModels.UnloadPacakingSubmitResponse? ->
                        try {
                            (context as BaseActivity).dismissDialog()
                            // If the dismiss cast or this logging throws, the catch below prints
                            // the exception and the value is never posted.
                            AppLog.printLog("ResponseApi", Gson().toJson(response))
                            data.value = response
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println(Unit)
                        }
                    }
                ) { e -> AppLog.printLog("ThrowableError", e.toString()) }
        }
        return data
    }
}
