/*
 * Submits step two of a vehicle plan, which is the plan's delivery routes, to the server and hands
 * the reply back as LiveData. A caller gets an instance, calls getVehicalPlanStep2, and observes
 * the returned MutableLiveData. The request runs on an RxJava io thread and the result comes back
 * on the main thread. The Context passed in must be a BaseActivity, because its progress dialog is
 * shown before the call and dismissed when the call ends.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.AddUpVechiclePlanStep2Response
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class AddUpVechiclePlanStep2Repository {
    private val apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: AddUpVechiclePlanStep2Repository? = null

    /**
     * Creates the instance lazily and caches it in this object's own field, so later calls on the
     * same object get the same instance.
     */
    fun getInstance(): AddUpVechiclePlanStep2Repository {
        if (mRepository == null) {
            mRepository = AddUpVechiclePlanStep2Repository()
        }
        return mRepository!!
    }

    /**
     * Returns at once with an empty LiveData that gets a value only when a response arrives. After
     * an error it never gets one, so observers should treat silence as failure.
     */
    fun getVehicalPlanStep2(context: Context, authToken: String, loginKey: String, userID: String,vehiclePlanTBSr: String,
                            deliveryRouteTBSrs: String ,isSaveAndExit :String , showDialog: Boolean): MutableLiveData<AddUpVechiclePlanStep2Response> {

        val data = MutableLiveData<AddUpVechiclePlanStep2Response>()

        val requestMap: MutableMap<String, String> = HashMap()
        requestMap["userID"] = userID
        requestMap["vehiclePlanTBSr"] = vehiclePlanTBSr
        requestMap["deliveryRouteTBSrs"] = deliveryRouteTBSrs
        requestMap["isSaveAndExit"] = isSaveAndExit


        // Logs the request map as JSON before it is sent, so the exact fields can be checked
        // against the server.
        AppLog.printLog("RequestMap", Gson().toJson(requestMap))

        if (showDialog)
            (context as BaseActivity).showDialog()

        // observeOn puts the callbacks on the main thread, which LiveData's value setter needs.
        // subscribeOn moves the network call to the io scheduler wherever it sits in the chain.
        apiInterface.AddUpVechiclePlanStep2(authToken, ApiUrls.getJSONRequestBody(requestMap)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnError { r ->
                    AppLog.printLog("ResponseError", "${r.message}")
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe({ response ->
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseApi", Gson().toJson(response))
                        data.value = response
                    } catch (ex: Exception) {
                        println(ex.printStackTrace())
                    }
                }, { throwable ->
                    AppLog.printLog("ThrowableError", "$throwable")
                })

        return data
    }


}
