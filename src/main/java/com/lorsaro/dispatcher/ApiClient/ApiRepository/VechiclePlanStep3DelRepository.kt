/*
 * Asks the server to delete order plans from a vehicle plan and returns the reply as LiveData.
 * getVehicalPlanDel3 sends userID, vehiclePlanTBSr and orderPlanSrs as a JSON body with the auth
 * token. It may raise a progress dialog on the calling BaseActivity. The call runs on the io
 * scheduler and the results arrive on the main thread. The reply is parsed as
 * AddUpVechiclePlanStep2Response and published only when the call succeeds.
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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.Unit

class VechiclePlanStep3DelRepository {
    /**
     * Service proxy made once in init, shared by every call on this object.
     */
    private val apiInterface: ApiInterface
    private var mRepository: VechiclePlanStep3DelRepository? =
        null

    /**
     * Lazily creates one extra repository per object on first read and keeps returning it after
     * that.
     */
    val instance: VechiclePlanStep3DelRepository
        get() {
            if (mRepository == null) {
                mRepository =
                    VechiclePlanStep3DelRepository()
            }
            return mRepository as VechiclePlanStep3DelRepository
        }

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    fun getVehicalPlanDel3(
        context: Context,
        authToken: String,
        loginKey: String,
        userID: String,
        vehiclePlanTBSr: String,
        orderPlanSrs: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> {
        // Starts empty and is filled only by the success callback, so on failure its observers
        // never fire.
        val listMutableLiveData: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> =
            MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        // orderPlanSrs is sent as a single string, so several order plans must already be joined
        // by the caller.
        val hashMap: HashMap<Any?, Any?> = HashMap<Any?, Any?>()
        hashMap.put("userID", userID)
        hashMap.put("vehiclePlanTBSr", vehiclePlanTBSr)
        hashMap.put("orderPlanSrs", orderPlanSrs)
        AppLog.printLog(
            "RequestMap",
            Gson().toJson(hashMap as MutableMap<Any?, Any?>?)
        )

        // Casting fails with ClassCastException unless context is a BaseActivity.
        if (showDialog) {
            (context as BaseActivity?)!!.showDialog()
        }
        // doOnError runs before the error consumer, so the dialog is closed and the message is
        // logged before "ThrowableError" is logged.
        apiInterface.VechiclePlanDel3(
            authToken, ApiUrls.getJSONRequestBody(hashMap as Map<Any?, Any?>?)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError(Consumer<Throwable?> { throwable: Throwable? ->
                AppLog.printLog(
                    "ResponseError",
                    throwable!!.message.toString()
                )
                (context as BaseActivity?)!!.dismissDialog()
            })
            .subscribe({ response: ApiResponseModels.AddUpVechiclePlanStep2Response? ->
                try {
                    (context as BaseActivity?)!!.dismissDialog()
                    AppLog.printLog(
                        "ResponseApi",
                        Gson().toJson(response)
                    )
                    // Runs on the main thread because of observeOn, which setValue needs. It is
                    // skipped if an earlier line in the try throws.
                    listMutableLiveData.setValue(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                    System.out.println(Unit)
                }
            }, Consumer { throwable: Throwable? ->
                AppLog.printLog(
                    "ThrowableError",
                    throwable.toString()
                )
            })
        return listMutableLiveData
    }
}
