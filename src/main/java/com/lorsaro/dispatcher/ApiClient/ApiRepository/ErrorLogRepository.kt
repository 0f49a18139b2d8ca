/*
 * Reports an error message and the URL it came from to the server's error-log endpoint, tagged
 * with the user ID stored in app preferences. It shows no progress dialog, so context is only used
 * to read that preference and need not be an activity. The call runs on an IO thread, and its
 * CommonResponseModel reply is posted to the returned LiveData on the main thread. On failure the
 * error is logged and the LiveData stays empty.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.Utils.AppLog
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException

class ErrorLogRepository {

    private var mRepository: ErrorLogRepository? = null
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): ErrorLogRepository {
        if (mRepository == null) {
            mRepository = ErrorLogRepository()
        }
        return mRepository!!
    }

    fun getErrorLog(
        context: Context,
        authToken: String,
        errors: String,
        url: String
    ): MutableLiveData<ApiResponseModels.CommonResponseModel> {

        val mutableLiveData: MutableLiveData<ApiResponseModels.CommonResponseModel> = MutableLiveData()

        val request = HashMap<String, Any>()
        // The user ID is read from preferences on each call rather than passed in, so it reflects
        // whatever is stored at that moment.
        request["userID"] = AppPreference.getMyErpID(context)
        request["errors"] = errors
        request["url"] = url

        AppLog.printLog("RequestMap", Gson().toJson(request))


        apiInterface!!.getErrorLog(authToken, ApiUrls.getJSONRequestBody(request))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                // Only HTTP failures log their status code. SocketTimeoutException is tested
                // before IOException because it is a subclass and would otherwise fall into the
                // broader branch.
                if (error is HttpException) {
                    AppLog.printLog("ResponseOfError", error.code())
                } else if (error is SocketTimeoutException) {
                } else if (error is IOException) {
                }
            }
            .subscribe({ response ->
                try {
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
