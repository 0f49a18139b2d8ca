/*
 * Fetches the receipt for one bill, identified by user ID and bill serial, and returns it as
 * LiveData holding the raw string reply. It follows the same path as the other repositories: a
 * request map, an optional progress dialog, an IO-thread request, and a main-thread result that
 * dismisses the dialog and sets the value.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DispatchedRecieptRepository {

    private var mRepository: DispatchedRecieptRepository? = null
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): DispatchedRecieptRepository {
        if (mRepository == null) {
            mRepository = DispatchedRecieptRepository()
        }
        return mRepository!!
    }


    fun getBilledRecieptDetails(
        context: Context,
        authToken: String,
        userID: String,
        billSr: String,
        showDialog: Boolean
    ): MutableLiveData<String> {

        // Typed as String to match the reply type of GetBilledRecieptDetails, so observers get the
        // text unparsed.
        val mutableLiveData: MutableLiveData<String> = MutableLiveData()

        val request = HashMap<String, String>()
        request["userID"] = userID
        request["billSr"] = billSr

        AppLog.printLog("RequestMap", Gson().toJson(request))


        if (showDialog)
            (context as BaseActivity).showDialog()

        apiInterface!!.GetBilledRecieptDetails(authToken, ApiUrls.getJSONRequestBody(request))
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
                    // Failures inside the success handler, such as context not being a
                    // BaseActivity, are printed here and leave the LiveData without a value.
                    println(e.printStackTrace())
                }
            }, { throwable ->
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return mutableLiveData
    }

}
