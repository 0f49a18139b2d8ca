/*
 * Looks up one party account by its PartyACSr serial and returns the server's details as LiveData.
 * The request map carries only that serial, with no user ID, and the auth token goes to the API
 * call as a separate argument. An optional progress dialog is shown before the call, and the
 * request runs on an IO thread. The main-thread success handler dismisses the dialog and sets the
 * value. Errors also dismiss the dialog and are logged, leaving the LiveData empty.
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

class GetAccountPartyACDetailsRepository {

    private var mRepository: GetAccountPartyACDetailsRepository? = null
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): GetAccountPartyACDetailsRepository {
        if (mRepository == null) {
            mRepository = GetAccountPartyACDetailsRepository()
        }
        return mRepository!!
    }

    fun getAccountPartyACDetails(
        context: Context,
        authToken: String,
        PartyACSr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.GetAccountPartyACDetailsResponse> {

        val mutableLiveData: MutableLiveData<ApiResponseModels.GetAccountPartyACDetailsResponse> = MutableLiveData()

        val request = HashMap<String, String>()
        request["PartyACSr"] = PartyACSr

        AppLog.printLog("RequestMap", Gson().toJson(request))


        // The dismiss calls cast context to BaseActivity again whatever showDialog is. An activity
        // context is therefore needed even when no dialog is requested.
        if (showDialog)
            (context as BaseActivity).showDialog()

        apiInterface!!.GetAccountPartyACDetails(authToken, ApiUrls.getJSONRequestBody(request))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    mutableLiveData.value = response
                } catch (e: Exception) {
                    println(e.printStackTrace())
                }
            }, { throwable ->
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return mutableLiveData
    }

}
