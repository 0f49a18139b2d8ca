/*
 * Receives SMS Retriever broadcasts and passes the outcome to one listener held in the companion
 * object. On success it strips a fixed prefix from the message and reports the first remaining
 * line; on timeout it reports an error. initSMSListener must run before a broadcast arrives, or
 * the result reaches no one.
 */
package com.lorsaro.dispatcher.Receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.SMSListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Shared by every receiver instance, because it lives in the companion object; passing
         * null to initSMSListener detaches the current listener.
         */
        private var smsListener: SMSListener? = null
        fun initSMSListener(smsListener: SMSListener?) {
            this.smsListener = smsListener
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras!![SmsRetriever.EXTRA_STATUS] as Status?
            when (status!!.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val otpMessage = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                    AppLog.printLog("OtpMessage", "SMS message received")
                    val string = "<#> Your OTP for SignIn is: "
                    // Example: "<#> Your OTP for SignIn is: 4821\nxyz" becomes "4821\nxyz" and
                    // splits to ["4821", "xyz"], so onSuccess gets "4821". If the prefix is
                    // absent, the whole first line is passed unchanged.
                    val parts =otpMessage!!.replace(string,"")
                    val tokens = parts.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (smsListener!= null) smsListener!!.onSuccess(tokens[0])
                    //Pass on the changed system message to the activity using the interface
                }
                // Status codes other than SUCCESS and TIMEOUT fall through the when, and no
                // listener is called.
                CommonStatusCodes.TIMEOUT -> {
                    smsListener?.onError("Failed to extract from Broadcast Receiver")

                    //Pass on the Extraction failure message to the activity using the interface
                }
            }
        }

    }
}
