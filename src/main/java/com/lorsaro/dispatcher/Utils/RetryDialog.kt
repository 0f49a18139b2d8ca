/*
 * Builds its layout in code: a vertical LinearLayout padded equally on every side, with the
 * message above the retry button. Any type other than 1 gets the server-busy text.
 */
package com.lorsaro.dispatcher.Utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsaro.dispatcher.R

/**
 * Type 1: no internet connection; type 2: server busy (HTTP 503). The retry button only runs the
 * listener; callers dismiss the dialog themselves.
 */
class RetryDialog(context: Context, type: Int) : Dialog(context) {
    private val btnRetry = Button(context).apply { text = "Retry" }

    init {
        val pad = Utils.dpToPx(context, 16)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                text = if (type == 1) context.getString(R.string.internet_not_connect)
                else "Server is busy. Please try again."
            })
            addView(btnRetry)
        })
    }

    fun setOnRetryButtonClickListener(listener: View.OnClickListener) {
        // Replaces any earlier listener; a RetryButtonClickListener may be passed and then
        // receives clicks in onButtonClick.
        btnRetry.setOnClickListener(listener)
    }

    interface RetryButtonClickListener : View.OnClickListener {
        fun onButtonClick(v: View?)
        /**
         * Forwards onClick to onButtonClick, so implementers write only onButtonClick yet can be
         * used wherever a View.OnClickListener is taken.
         */
        override fun onClick(v: View?) = onButtonClick(v)
    }
}
