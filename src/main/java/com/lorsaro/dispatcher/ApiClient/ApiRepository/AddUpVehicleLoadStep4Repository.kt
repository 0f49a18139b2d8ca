/*
 * Submits step four of the vehicle load flow and exposes the reply as LiveData, using the same
 * response model as the plan steps. A string map with the user, the plan and the save flag becomes
 * the JSON body of AddUpVechicleLoadStep4. The call runs on an io thread and the result comes back
 * on the main thread. The Context must be a BaseActivity so its dialog can be shown and dismissed.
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

class AddUpVehicleLoadStep4Repository {
    private val apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: AddUpVehicleLoadStep4Repository? = null


    /**
     * Returns the instance held in this object's field and creates it on first use.
     */
    fun getInstance(): AddUpVehicleLoadStep4Repository {
        if (mRepository == null) {
            mRepository = AddUpVehicleLoadStep4Repository()
        }
        return mRepository!!
    }

    /**
     * Despite its name, this method calls the load step four endpoint. It takes no loginKey, and
     * its LiveData is filled only when a reply succeeds.
     */
    fun getVehicalPlanStep5(context: Context, authToken: String, userID: String,vehiclePlanTBSr: String,
                            isSaveAndExit :String , showDialog: Boolean): MutableLiveData<AddUpVechiclePlanStep2Response> {

        val data = MutableLiveData<AddUpVechiclePlanStep2Response>()

        val requestMap: MutableMap<String, String> = HashMap()
        requestMap["userID"] = userID
        requestMap["vehiclePlanTBSr"] = vehiclePlanTBSr
        requestMap["isSaveAndExit"] = isSaveAndExit


        // Logs the request as JSON so the three fields sent can be seen in the app log.
        AppLog.printLog("RequestMap", Gson().toJson(requestMap))

        if (showDialog)
            (context as BaseActivity).showDialog()

        // observeOn puts both callbacks on the main thread, and subscribeOn runs the request on
        // the io scheduler.
        apiInterface.AddUpVechicleLoadStep4(authToken, ApiUrls.getJSONRequestBody(requestMap)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnError { r ->
                    AppLog.printLog("ResponseError", "${r.message}")
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe({ response ->
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseApi", Gson().toJson(response))
                        // Setting the value here, on the main thread, notifies every active
                        // observer of the returned LiveData.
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
