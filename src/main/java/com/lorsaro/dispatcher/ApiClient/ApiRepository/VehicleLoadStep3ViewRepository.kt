/*
 * Loads the step-three view of a vehicle plan, filtered by a search text, and returns it through
 * LiveData. getLoadView3 puts the user, plan and search values into a map and turns it into a JSON
 * body. It then runs the request on a background thread, with callbacks on the main thread, where
 * the progress dialog is closed and the response is stored. Errors close the dialog and are only
 * logged.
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

class VehicleLoadStep3ViewRepository {

    private var mRepository: VehicleLoadStep3ViewRepository? = null
    private var apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)

    /**
     * Each object keeps its own cached instance, since the field is not shared between objects.
     */
    fun getInstance(): VehicleLoadStep3ViewRepository {
        if (mRepository == null) {
            mRepository =
                VehicleLoadStep3ViewRepository()
        }
        return mRepository!!
    }



    fun getLoadView3(
        context: Context,
        authToken: String,
        userID: String,
        vehiclePlanTBSr: String,
        searchTxt: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.VehicalLoadView3Response> {
        // Empty when returned; observers see a value only after a successful response.
        val data = MutableLiveData<ApiResponseModels.VehicalLoadView3Response>()
        val requestData = HashMap<String, String>()
        requestData["userID"] = userID
        requestData["searchTxt"] = searchTxt
        requestData["vehiclePlanTBSr"] = vehiclePlanTBSr

        AppLog.printLog("RequestMap", Gson().toJson(requestData))
        // When showDialog is true, the context must be a BaseActivity, or the cast throws before
        // any request is sent.
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        apiInterface.vehicleLoadStep3View(
            authToken,
            ApiUrls.getJSONRequestBody(requestData)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    // Assigning value directly is allowed here because this callback runs on the
                    // main thread.
                    data.value = response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }
            }, { error -> AppLog.printLog("ThrowableError", error.toString()) })
        return data
    }

}
