/*
 * Sends a paged, searchable vehicle-load query for one user and branch, and hands the reply back
 * through LiveData. getVehicalLoad1 builds a string map and logs it as JSON. It can show the
 * BaseActivity progress dialog, then runs the ApiInterface call on the io scheduler and handles
 * the result on the main thread. The caller gets an empty MutableLiveData at once, and it is
 * filled only when the call succeeds.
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

class VechicleLoadStep1ViewRepository {
    /**
     * Service proxy from ApiClient.createService, built once in init and reused by every request
     * this object makes.
     */
    private val apiInterface: ApiInterface
    private var mRepository: VechicleLoadStep1ViewRepository? =
        null

    /**
     * Creates another repository on first read and returns that same one on later reads. The cache
     * is this object's own mRepository field, so each repository keeps a separate one.
     */
    val instance: VechicleLoadStep1ViewRepository
        get() {
            if (mRepository == null) {
                mRepository =
                    VechicleLoadStep1ViewRepository()
            }
            return mRepository as VechicleLoadStep1ViewRepository
        }

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    fun getVehicalLoad1(
        context: Context,
        authToken: String,
        userID: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        branchPartyAcSr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.VehicalLoadStep1Response> {
        // Returned before the request finishes. Observers see a value only after a successful
        // response, and see nothing if the call fails.
        val listMutableLiveData: MutableLiveData<ApiResponseModels.VehicalLoadStep1Response> =
            MutableLiveData<ApiResponseModels.VehicalLoadStep1Response>()
        // Keys are the request-body field names. All five values go in as the caller's strings,
        // without checks or conversion.
        val hashMap: HashMap<Any?, Any?> = HashMap()
        hashMap.put("userID", userID)
        hashMap.put("index", index)
        hashMap.put("pgSize", pgSize)
        hashMap.put("searchTxt", searchTxt)
        hashMap.put("branchPartyAcSr", branchPartyAcSr)
        AppLog.printLog(
            "RequestMap",
            Gson().toJson(hashMap as MutableMap<Any?, Any?>?)
        )

        // Needs context to be a BaseActivity, or this cast throws ClassCastException. The same
        // holds for each dismissDialog call below.
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        // subscribeOn runs the request on the io scheduler wherever it sits in the chain.
        // observeOn moves doOnError and both subscribe callbacks to the main thread, which
        // setValue requires.
        apiInterface.VechicleLoadStep1View(
            authToken,
            ApiUrls.getJSONRequestBody(hashMap as Map<Any, Any>?)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError(Consumer<Throwable?> { throwable: Throwable? ->
                AppLog.printLog(
                    "ResponseError",
                    throwable!!.message.toString()
                )
                (context as BaseActivity).dismissDialog()
            })
            .subscribe({ response: ApiResponseModels.VehicalLoadStep1Response? ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog(
                        "ResponseApi",
                        Gson().toJson(response)
                    )
                    // Not reached if dismissDialog throws, because the catch only prints the stack
                    // trace and the LiveData stays empty.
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
