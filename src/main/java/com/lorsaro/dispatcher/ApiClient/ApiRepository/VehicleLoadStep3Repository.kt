/*
 * Sends the issued quantities for a vehicle plan to the server and returns the server's reply
 * through LiveData. saveIssue builds its request body from the user, the plan, the save-and-exit
 * flag and the list of quantities, and shows a progress dialog when asked. The call runs on a
 * background thread, and its results are delivered on the main thread. On failure the dialog is
 * closed and the error goes to NetworkHandling before the error consumer logs it.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ApiClient.NetworkHandling
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VehicleLoadStep3Repository {

    private var mRepository: VehicleLoadStep3Repository? = null
    private var apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)

    /**
     * Creates the repository on the first call and caches it in this object's own field; later
     * calls on the same object return that one.
     */
    fun getInstance(): VehicleLoadStep3Repository {
        if (mRepository == null) {
            mRepository =
                VehicleLoadStep3Repository()
        }
        return mRepository!!
    }


    fun saveIssue(
        context: Context,
        authToken: String,
        userID: String,
        vehiclePlanTBSr: String,
        isSaveAndExit: String,
        mData: ArrayList<ApiResponseModels.SaveIssueQtyLoadVehical>,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response> {
        // Stays empty unless the call succeeds; errors are shown to the user, never posted.
        val data = MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        val requestData = HashMap<String, String>()
        AppLog.printLog("RequestMap", Gson().toJson(requestData))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }
        // The body is built from the arguments by ApiUrls.getRequestBodySaveQty, not from
        // requestData.
        apiInterface.vehicleLoadStep3(
            authToken,
            ApiUrls.getRequestBodySaveQty(userID, vehiclePlanTBSr, isSaveAndExit, mData)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
                // doOnError runs before the error consumer below, so the dialog is closed and the
                // error is handed on first; the consumer then only logs it.
                NetworkHandling.showNetworkError(context, error)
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
