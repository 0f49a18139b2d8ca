/*
 * Keeps only a Context: init stores it in a lateinit field, and nothing here reads it.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

class MyAccountViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var mContext:Context

    fun init(context: Context) {
        this.mContext = context
    }
}
