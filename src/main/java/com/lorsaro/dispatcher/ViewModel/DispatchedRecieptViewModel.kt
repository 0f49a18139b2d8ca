/*
 * Fetches a dispatch receipt for one bill serial and exposes it as LiveData of a plain String
 * rather than a response model. The request needs init to have set the Context, which it uses for
 * the connectivity check and, when offline, as a BaseActivity to show a toast.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.DispatchedRecieptRepository
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class DispatchedRecieptViewModel(application: Application): AndroidViewModel(application) {
    private var mApiRepository: DispatchedRecieptRepository? = null
    private var mLiveData: MutableLiveData<String>? =
        null

    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initDispatchRecieptApi(authtoken: String,userID: String, billSr: String): MutableLiveData<String>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {

            mApiRepository = DispatchedRecieptRepository().getInstance()

            // When online, this replaces the held LiveData with the repository's, so callers must
            // observe the returned object.
            mLiveData = mApiRepository!!.getBilledRecieptDetails(mContext, authtoken, userID, billSr, true)

        } else {
            (mContext as  BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }

        return mLiveData
    }
}
