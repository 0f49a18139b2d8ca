/*
 * Fetches the items loaded for a vehicle plan's dispatch, following the same pattern as the
 * delivery route requests. A string map of userID, vehiclePlanTBSr and searchTxt is logged and
 * posted with the auth token through ApiInterface on the io scheduler. The response is then
 * written on the main thread into a MutableLiveData that the method returns at once. The caller's
 * context must be a BaseActivity for the loading dialog calls.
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

class DispatchLoadedItemReppository {

    private var mRepository: DispatchLoadedItemReppository? = null

    private var apiInterface: ApiInterface? =
        ApiClient.createService(ApiInterface::class.java)


    /**
     * Returns an instance that is created on the first call and cached in this object's own
     * mRepository field.
     */
    fun getInstance(): DispatchLoadedItemReppository {

        if (mRepository == null) {
            mRepository = DispatchLoadedItemReppository()

        }
        return mRepository as DispatchLoadedItemReppository

    }

    fun getBilledDispatchDetails(context: Context, authToken: String,
                                 userID:String,vehiclePlanTBSr:String,searchTxt:String,showDialog:Boolean): MutableLiveData<ApiResponseModels.GetDispatchLoadedItemsResponse>  {

        val activityRes=MutableLiveData<ApiResponseModels.GetDispatchLoadedItemsResponse>()

        val map = HashMap<String, String>()
        map["userID"]     = userID
        map["vehiclePlanTBSr"]         = vehiclePlanTBSr
        map["searchTxt"]   = searchTxt

        AppLog.printLog("RequestMap", Gson().toJson(map))

        // The cast happens only when showDialog is true, but the success and error paths cast and
        // dismiss regardless.
        if (showDialog) (context as BaseActivity).showDialog()

        apiInterface!!.GetDispatchLoadedItemsDetails(authToken,
            ApiUrls.getJSONRequestBody(map)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError {
                // On failure the dialog is dismissed and the error logged. No toast is shown, and
                // activityRes keeps no value.
                AppLog.printLog("ResponseError", it.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    activityRes.value=response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                AppLog.printLog("ThrowableError", it.toString())
            })

        return activityRes

    }
}
