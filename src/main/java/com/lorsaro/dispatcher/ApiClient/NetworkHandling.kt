/*
 * Turns failures from network calls into user feedback and checks connectivity. showNetworkError
 * maps HTTP 503 to a type 2 RetryDialog, any other HTTP status to a generic toast, and timeouts or
 * other I/O errors to a slow internet toast. Any other throwable gets no feedback. The toast paths
 * cast the context to BaseActivity, so callers must pass that kind of activity.
 */
package com.lorsaro.dispatcher.ApiClient

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

object NetworkHandling {
    fun showNetworkError(context: Context, exception: Throwable) {
        if (exception is HttpException) {
            val response = exception
            AppLog.printLog("ResponseOfError", response.code())
            when (response.code()) {
                503 -> {
                    getRetryDialog(context, 2)
                }
                else -> {
                    (context as BaseActivity).showToast(context.getString(R.string.something_went_wrong))
                }
            }
        } else if ((exception is SocketTimeoutException) || exception is IOException) {
            (context as BaseActivity).showToast(context.getString(R.string.internet_is_slow))
        }
    }

    fun getRetryDialog(context: Context, type: Int) {
        AppLog.printLog("getRetry_Called")
        val retryDialog = RetryDialog(context, type)
        // The retry button only dismisses the dialog; nothing is re-sent from here.
        retryDialog.setOnRetryButtonClickListener(View.OnClickListener {
            retryDialog.dismiss()
        })
        retryDialog.show()
    }

    fun isConnected(context: Context): Boolean {
        val connectivityManager = context
                .applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as connected, so true does not guarantee a
        // working link.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    fun isNetworkConnected(context: Context): Boolean {
        // Delegates to Utils.isConnected rather than isConnected above, and shows the
        // not-connected toast when that returns false.
        return if (Utils.isConnected(context)) {
            true
        } else {
            (context as BaseActivity).showToast(context.getString(R.string.internet_not_connect))
            false
        }
    }
}
