/*
 * Asks a repository to check a mobile number with a country code and hands the caller a LiveData
 * holding the reply. The screen must call init with a BaseActivity context first; the check method
 * then tests connectivity and either swaps in the repository's LiveData or shows an offline toast
 * and returns the held one unchanged.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.AddDriverCheckMobileRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class AddDriverCheckMobileViewModel(application: Application) : AndroidViewModel(application) {

    private var mApiRepository: AddDriverCheckMobileRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }



    fun iniCheckMobileApi(
        authtoken: String,
        mobile: String
        ,countryCode: String

    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>?
    {
        // Keeps a non-null LiveData to return when offline, so a first call without network still
        // gives the caller something to observe.
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {
            mApiRepository = AddDriverCheckMobileRepository().getInstance()
            mLiveData = mApiRepository!!.getVehicalCheckIn(
                mContext,
                authtoken,
                "",
                mobile,
                countryCode,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }
}
