/*
 * Loads billed dispatch details for a vehicle plan, passing index, pgSize and search text straight
 * to the repository as strings. init must supply the Context first. The request checks
 * connectivity with it and, when offline, shows a toast through it as a BaseActivity instead of
 * calling the repository.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.DispatchedDetailsRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class DispatchedDetailsViewModel(application: Application): AndroidViewModel(application) {
    private var mApiRepository: DispatchedDetailsRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.GetBillDispatchDetailsResponse>? =
        null

    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initDispatchDetailsApi(authtoken: String,userID: String, index: String, pgSize: String, searchTxt: String, vehiclePlanTBSr: String): MutableLiveData<ApiResponseModels.GetBillDispatchDetailsResponse>? {
        // The held LiveData is reused only when offline. Online calls return the repository's new
        // instance, so the result of each call must be observed separately.
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {

            mApiRepository = DispatchedDetailsRepository().getInstance()

            mLiveData = mApiRepository!!.getBilledDispatchDetails(mContext, authtoken, userID, index,pgSize, searchTxt,vehiclePlanTBSr, true)

        } else {
            (mContext as  BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }

        return mLiveData
    }

}
