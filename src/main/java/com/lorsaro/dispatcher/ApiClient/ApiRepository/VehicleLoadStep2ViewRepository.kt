/*
 * Fetches one page of vehicle load category groups for a vehicle plan and returns the result
 * through LiveData. A caller gets the repository from getInstance, calls getVehicalLoad2 with
 * paging and search values, and observes the returned holder. The holder is filled later, on the
 * main thread, once the network call succeeds. The context passed in must be a BaseActivity,
 * because the progress dialog is shown and dismissed through it.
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

class VehicleLoadStep2ViewRepository {

    private var mRepository: VehicleLoadStep2ViewRepository? = null
    private var apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)

    /**
     * Creates the repository on the first call and keeps it in this object's own field, so later
     * calls on the same object return that one.
     */
    fun getInstance(): VehicleLoadStep2ViewRepository {
        if (mRepository == null) {
            mRepository =
                VehicleLoadStep2ViewRepository()
        }
        return mRepository!!
    }


    fun getVehicalLoad2(
        context: Context,
        authToken: String,
        userID: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        vehiclePlanTBSr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.VehicalLoadCategoryGroupResponse> {
        // Returned empty at once; it gets a value only when the request succeeds, and a failure
        // leaves it unset.
        val data = MutableLiveData<ApiResponseModels.VehicalLoadCategoryGroupResponse>()
        val requestData = HashMap<String, String>()
        requestData["userID"] = userID
        requestData["index"] = index
        requestData["pgSize"] = pgSize
        requestData["searchTxt"] = searchTxt
        requestData["vehiclePlanTBSr"] = vehiclePlanTBSr


        AppLog.printLog("RequestMap", Gson().toJson(requestData))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        // The request runs on the io scheduler wherever subscribeOn sits in the chain. observeOn
        // moves the callbacks to the main thread, which the LiveData value setter and the dialog
        // calls need.
        apiInterface.VechicleLoadStep2View(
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
                    data.value = response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }
            }, { error -> AppLog.printLog("ThrowableError", error.toString()) })
        return data
    }


}
