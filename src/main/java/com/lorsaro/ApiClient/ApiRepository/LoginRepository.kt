/*
 * Builds an ApiInterface from ApiClient and adds a getInstance that lazily creates and keeps
 * another LoginRepository in an instance field; no requests are defined.
 */
package com.lorsaro.ApiClient.ApiRepository

import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface

class LoginRepository {
    private val apiInterface: ApiInterface = ApiClient.createService(ApiInterface::class.java)

    private var mRepository: LoginRepository? = null
    fun getInstance(): LoginRepository {
        if (mRepository == null) {
            mRepository = LoginRepository()
        }
        return mRepository!!
    }
}
