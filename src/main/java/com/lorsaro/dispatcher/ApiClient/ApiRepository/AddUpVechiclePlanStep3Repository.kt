/*
 * Sends step three of a vehicle plan, a list of billing identifiers, and exposes the server's
 * reply through LiveData. This works like the other step repositories: a map of string fields is
 * turned into a JSON body, posted on the io scheduler, and the reply is observed on the main
 * thread. The reply reuses the step two response model. Callers must pass a BaseActivity as
 * Context so its dialog can be shown and dismissed.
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

class AddUpVechiclePlanStep3Repository {
    private val apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: AddUpVechiclePlanStep3Repository? = null

    /**
     * Returns the instance kept in this object's field and creates it only on the first call.
     */
    fun getInstance(): AddUpVechiclePlanStep3Repository {
        if (mRepository == null) {
            mRepository = AddUpVechiclePlanStep3Repository()
        }
        return mRepository!!
    }

    /**
     * Gives back the LiveData right away. It is filled later on the main thread after a successful
     * reply and stays empty if the request fails.
     */
    fun getVehicalPlanStep3(context: Context, authToken: String, loginKey: String, userID: String,vehiclePlanTBSr: String,
                            deliveryRouteTBSrs: String ,isSaveAndExit :String , showDialog: Boolean): MutableLiveData<AddUpVechiclePlanStep2Response> {

        val data = MutableLiveData<AddUpVechiclePlanStep2Response>()

        val requestMap: MutableMap<String, String> = HashMap()
        requestMap["userID"] = userID
        requestMap["vehiclePlanTBSr"] = vehiclePlanTBSr
        // The argument named deliveryRouteTBSrs is sent under the key billingSrs. Callers pass
        // billing identifiers here, in whatever string form the server expects.
        requestMap["billingSrs"] = deliveryRouteTBSrs
        requestMap["isSaveAndExit"] = isSaveAndExit


        AppLog.printLog("RequestMap", Gson().toJson(requestMap))

        // With showDialog false the dialog is never shown, but both callbacks still call
        // dismissDialog.
        if (showDialog)
            (context as BaseActivity).showDialog()

        // doOnError dismisses the dialog before the error reaches the second subscribe lambda,
        // which only logs it.
        apiInterface.AddUpVechiclePlanStep3(authToken, ApiUrls.getJSONRequestBody(requestMap)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
