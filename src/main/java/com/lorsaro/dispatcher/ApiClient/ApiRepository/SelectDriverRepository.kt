/*
 * Loads a list of drivers for the given group, transporter and search text and exposes the reply
 * through LiveData. getDriverList posts the filters as a JSON body with the auth token on the IO
 * scheduler and returns an empty MutableLiveData immediately. Its value is set on the main thread.
 * Showing the progress dialog is optional, but dismissal is attempted on every outcome.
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

class SelectDriverRepository
{
    // An instance field, so caching holds only within one SelectDriverRepository object.
    private var mRepository : SelectDriverRepository?=null
    private val apiInterface = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): SelectDriverRepository{
        if (mRepository == null){
            mRepository = SelectDriverRepository()
        }
        return mRepository!!
    }


    fun getDriverList(context: Context,
                      authToken: String,
                      index: String,
                      pgSize: String,
                      groupTBSr: String,
                      groupType: String,
                      userID: String,
                      searchTxt: String,
                      transporterSr: String,
                      showDialog: Boolean,

    ): MutableLiveData<ApiResponseModels.DriverListResponse> {
        val data = MutableLiveData<ApiResponseModels.DriverListResponse>()
        val map = HashMap<String, String>()

        map["index"] = index
        map["pgSize"] = pgSize
        map["groupTBSr"] = groupTBSr
        map["groupType"] = groupType
        map["userID"] = userID
        map["searchTxt"] = searchTxt
        map["transporterSr"] = transporterSr
        AppLog.printLog("RequestMap", Gson().toJson(map))

        // Whether or not the dialog is shown, context is later cast to BaseActivity to dismiss it.
        // On success that cast sits inside the try block, so a wrong context type leaves data
        // unset.
        if (showDialog)
            (context as BaseActivity).showDialog()

        apiInterface.getDriverList(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { throwable ->
                AppLog.printLog("ResponseError", throwable.message.toString())
                (context as BaseActivity).dismissDialog()
            }.subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()

                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    data.value = response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                // Reached after doOnError has dismissed the dialog. The LiveData gets no value on
                // failure, so observers cannot rely on it for an error state.
                AppLog.printLog("ThrowableError", it.toString())
            })
        return data
    }
}
