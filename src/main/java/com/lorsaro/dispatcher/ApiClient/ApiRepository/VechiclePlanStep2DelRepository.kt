/*
 * Asks the server to delete route plans from a vehicle plan and returns the reply as LiveData.
 * getVehicalPlanDel2 sends userID, vehiclePlanTBSr and routePlanSrs, logs that map, and may show a
 * progress dialog on the calling BaseActivity. The network work runs on the io scheduler, and the
 * dialog is dismissed on the main thread for both success and error. The reply is published to the
 * returned MutableLiveData only on success.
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

class VechiclePlanStep2DelRepository {
    /**
     * Created in init from ApiClient.createService and used for the delete call of this object.
     */
    private val apiInterface: ApiInterface
    private var mRepository: VechiclePlanStep2DelRepository? =
        null

    /**
     * First read builds a new VechiclePlanStep2DelRepository and caches it in this object's
     * mRepository, so later reads on the same object return that instance.
     */
    val instance: VechiclePlanStep2DelRepository
        get() {
            if (mRepository == null) {
                mRepository =
                    VechiclePlanStep2DelRepository()
            }
            return mRepository as VechiclePlanStep2DelRepository
        }

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    fun getVehicalPlanDel2(
        context: Context,
        authToken: String,
        loginKey: String,
        userID: String,
        vehiclePlanTBSr: String,
        routePlanSrs: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> {
        // Handed back empty right away and set later from the main-thread success callback.
        val listMutableLiveData: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> =
            MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        // routePlanSrs is passed through as one string, so any list of route plans must already be
        // packed into it by the caller.
        val hashMap: HashMap<Any?, Any?> = HashMap<Any?, Any?>()
        hashMap.put("userID", userID)
        hashMap.put("vehiclePlanTBSr", vehiclePlanTBSr)
        hashMap.put("routePlanSrs", routePlanSrs)
        AppLog.printLog(
            "RequestMap",
            Gson().toJson(hashMap as MutableMap<Any?, Any?>?)
        )

        // The !! and cast require a non-null BaseActivity. Another Context type fails here with
        // ClassCastException.
        if (showDialog) {
            (context as BaseActivity?)!!.showDialog()
        }
        // observeOn(mainThread) puts dialog dismissal and setValue on the UI thread.
        // subscribeOn(io) keeps the request itself off it.
        apiInterface.VechiclePlanDel2(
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
                    // Delivers the reply, which the nullable parameter type allows to be null, to
                    // observers. An exception thrown earlier in this try block skips this line.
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
