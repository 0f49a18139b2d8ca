/*
 * Posts a request to delete one vehicle plan, identified by vehiclePlanTBSr, and delivers the
 * AddUpVechiclePlanStep2Response through LiveData on the main thread. No connectivity check is
 * made, and the request map is logged before the call. The context must be a BaseActivity on every
 * call, because the dialog is dismissed on both success and error whether or not showDialog was
 * true.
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

import java.util.HashMap

class DeleteVehicalPlanRespository {

    /**
     * Read and written only by getInstance, and held per object rather than per class.
     */
    private var mRepository: DeleteVehicalPlanRespository? = null
    private var apiInterface: ApiInterface?

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    fun getInstance(): DeleteVehicalPlanRespository {
        if (mRepository == null) {
            mRepository = DeleteVehicalPlanRespository()
        }
        return mRepository as DeleteVehicalPlanRespository
    }

    /**
     * Returns LiveData immediately; it is filled only after a successful response and stays empty
     * on any failure.
     */
    fun getDelelteVehicalPlan(
        context: Context,
        authToken: String,
        vehiclePlanTBSr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> {
        val data: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> =
            MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        val map: HashMap<String, String> = HashMap<String, String>()
        map["vehiclePlanTBSr"] = vehiclePlanTBSr
        AppLog.printLog("RequestMap", Gson().toJson(map))
        // Showing depends on showDialog, but both paths below dismiss without checking it, so
        // their BaseActivity cast applies on every call.
        if (showDialog) (context as BaseActivity).showDialog()
        // The request runs on IO and results come back on the main thread; doOnError closes the
        // dialog before the error callback logs the throwable.
        apiInterface!!.getDeleteVehicalPlan(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { e: Throwable ->
                AppLog.printLog("ResponseError", e.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe(
                { response: ApiResponseModels.AddUpVechiclePlanStep2Response ->
                    run {
                        try {
                            (context as BaseActivity).dismissDialog()
                            AppLog.printLog("ResponseApi", Gson().toJson(response))
                            // Stays unset if dismissing or logging throws first, since the catch
                            // only prints the stack trace.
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
        return data
    }
}
