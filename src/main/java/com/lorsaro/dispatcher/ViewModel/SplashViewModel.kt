/*
 * Declares an AndroidViewModel with one method, initSplash, that accepts a context and does
 * nothing with it.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    fun initSplash(context: Context) {
    }

}
