/*
 * Keeps the Application in instance from onCreate on; reading it earlier throws, as it is
 * lateinit.
 */
package com.lorsaro.dispatcher

import android.app.Application

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MyApplication
    }
}
