/*
 * Sends step four of a vehicle plan, which is a list of product entries, and exposes the reply as
 * LiveData. Unlike the map-based steps, the request body is built by
 * ApiUrls.getRequestBodySaveOrderPlan4 from the user, the plan, the save flag and the
 * SaveProductPlanStep4 list. The call runs on an io thread and the result is delivered on the main
 * thread. The Context must be a BaseActivity for the dialog calls to work.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.AddUpVechiclePlanStep2Response
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.SaveProductPlanStep4
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

class AddUpVechiclePlanStep4Repository {
    private val apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: AddUpVechiclePlanStep4Repository? = null

    /**
     * Lazily builds an instance and stores it in this object's field, so repeated calls on one
     * object share that instance.
     */
    fun getInstance(): AddUpVechiclePlanStep4Repository {
        if (mRepository == null) {
            mRepository = AddUpVechiclePlanStep4Repository()
        }
        return mRepository!!
    }

    /**
     * mData carries the product rows for the plan and goes into the body as given. An empty list
     * is passed through without any check here.
     */
    fun getVehicalPlanStep4(context: Context, authToken: String, loginKey: String, userID: String,vehiclePlanTBSr: String,
                            isSaveAndExit:String,
                            mData:ArrayList<SaveProductPlanStep4>
                            , showDialog: Boolean): MutableLiveData<AddUpVechiclePlanStep2Response> {

        // Returned before the network call finishes, so it has no value until the success callback
        // sets one.
        val data = MutableLiveData<AddUpVechiclePlanStep2Response>()

        val requestMap: MutableMap<String, String> = HashMap()
        AppLog.printLog("RequestMap", Gson().toJson(requestMap))
        if (showDialog)
            (context as BaseActivity).showDialog()

        // The body comes from the explicit parameters through ApiUrls.getRequestBodySaveOrderPlan4
        // rather than from a string map.
        apiInterface.AddUpVechiclePlanStep4(authToken, ApiUrls.getRequestBodySaveOrderPlan4(userID,vehiclePlanTBSr,isSaveAndExit,mData)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
