/*
 * Handles password login and a rights sync; each posts a JSON body and returns the raw String
 * reply through LiveData. Both methods always show the host activity's progress dialog, run the
 * call on an IO thread and deliver on the main thread. Their error paths are the same: the dialog
 * is closed, an HTTP 503 opens a RetryDialog, any other HTTP status shows a generic toast, and I/O
 * failures show a slow-connection toast. Any other error is only logged.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException

class UserLoginRepository {
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: UserLoginRepository? = null
    val instance: UserLoginRepository
        get() {
            if (mRepository == null) {
                mRepository = UserLoginRepository()
            }
            return mRepository!!
        }

    /**
     * Builds the body from the typed password plus the mobile, userID, parentID, loginKey and
     * loginID carried in mData; the map's value type is Any?, so any of these may be null.
     */
    fun userLoginN(
        context: Context,
        password: String,
        mData: ApiResponseModels.ResponseD.UserListOtp
    ): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val jsonData = HashMap<String, Any?>()

        jsonData["baseTokenKey"] = "BASE_TOKEN_KEY_PLACEHOLDER"
        jsonData["password"] = password
        jsonData["mobile"] = mData.mobile
        jsonData["userID"] = mData.userID
        jsonData["parentID"] = mData.parentID
        jsonData["loginKey"] = mData.loginKey
        jsonData["loginID"] = mData.loginID
        Gson().toJson(jsonData)
        // credentials are kept out of the logged request
        AppLog.printLog("RequestMap", Gson().toJson(jsonData - listOf("password", "baseTokenKey")))
        (context as BaseActivity).showDialog()
        // No auth token header is passed here, unlike syncRight; the credentials travel only in
        // the body.
        apiInterface!!.loginWithPasswordN(ApiUrls.getJSONRequestBody(jsonData))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                AppLog.printLog("ResponseError", e.message.toString())
                (context as BaseActivity).dismissDialog()
                // HttpException is checked first, and only a non-HTTP error reaches the I/O
                // branch; SocketTimeoutException is itself an IOException, so the second check
                // covers it. Errors such as a JSON parse failure show no message at all.
                if (e is HttpException) {
                    AppLog.printLog("ResponseOfError", e.code())
                    // Example: a 503 opens RetryDialog(context, 2), whose retry button only closes
                    // the dialog, so nothing is sent again; a 401 falls to the else branch and
                    // shows something_went_wrong.
                    if (e.code() == 503) {
                        val retryDialog = RetryDialog(context, 2)
                        retryDialog.setOnRetryButtonClickListener { retryDialog.dismiss() }
                        retryDialog.show()
                    } else {
                        (context as BaseActivity).showToast(context.getString(R.string.something_went_wrong))
                    }
                } else if (e is SocketTimeoutException || e is IOException) {
                    (context as BaseActivity).showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe(
                { response: String? ->
                    try {
                        (context as BaseActivity).dismissDialog()
                        // The reply is a plain String, so Gson logs it as a quoted JSON string;
                        // this method does not parse it.
                        AppLog.printLog("ResponseLogin1", Gson().toJson(response))
                        data.value = response
                    } catch (e: Exception) {
                        e.printStackTrace()
                        println(Unit)
                    }
                }
            ) { e -> AppLog.printLog("ThrowableError", e.toString()) }
        return data
    }

    /**
     * Sends only the userID in the body, with tokenkey passed separately to SyncRight; there is no
     * showDialog flag, so the dialog always appears, and errors are handled exactly as in
     * userLoginN.
     */
    fun syncRight(
        context: Context,
        tokenkey: String,
        userID: String
    ): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val jsonData = HashMap<String, Any?>()
        jsonData["userID"] = userID
        AppLog.printLog("RequestMap", Gson().toJson(jsonData))
        (context as BaseActivity).showDialog()
        apiInterface!!.SyncRight(tokenkey, ApiUrls.getJSONRequestBody(jsonData))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                AppLog.printLog("ResponseError", e.message.toString())
                (context as BaseActivity).dismissDialog()
                if (e is HttpException) {
                    AppLog.printLog("ResponseOfError", e.code())
                    if (e.code() == 503) {
                        val retryDialog = RetryDialog(context, 2)
                        retryDialog.setOnRetryButtonClickListener { retryDialog.dismiss() }
                        retryDialog.show()
                    } else {
                        (context as BaseActivity).showToast(context.getString(R.string.something_went_wrong))
                    }
                } else if (e is SocketTimeoutException || e is IOException) {
                    (context as BaseActivity).showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe(
                { response: String? ->
                    try {
                        (context as BaseActivity).dismissDialog()
                        AppLog.printLog("ResponseLogin1", Gson().toJson(response))
                        // Set on the main thread; a throw from the dismiss or logging is caught
                        // below, and then no value is posted.
                        data.value = response
                    } catch (e: Exception) {
                        e.printStackTrace()
                        println(Unit)
                    }
                }
            ) { e -> AppLog.printLog("ThrowableError", e.toString()) }
        return data
    }


}
