/*
 * Sends all app logging through Log.e, gated by LOG_ENABLED. The overloads choose the tag (the
 * default TAG, a given string, or an activity's local class name) and turn non-string messages
 * into JSON with Gson.
 */
package com.lorsaro.dispatcher.Utils

import android.app.Activity
import android.util.Log
import com.google.gson.Gson

object AppLog {
    // Constants
    val TAG = "Dispatcher_Logs"
    val LOG_ENABLED = true

    fun printLog(message: String) {
        if (LOG_ENABLED)
            Log.e(TAG, message)
    }

    fun printLog(tag: String, message: String) {
        if (LOG_ENABLED)
            Log.e(tag, message)
    }

    fun printLog(tag: Activity, message: String) {
        if (LOG_ENABLED)
            Log.e(tag.localClassName, message)
    }

    /**
     * A String argument resolves to the String overload above, so only other types get
     * JSON-encoded here.
     */
    fun printLog(message: Any) {
        if (LOG_ENABLED)
            Log.e(TAG, Gson().toJson(message))
    }

    fun printLog(tag: String, message: Any) {
        if (LOG_ENABLED)
            Log.e(tag, Gson().toJson(message))
    }
}
