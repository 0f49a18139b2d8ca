/*
 * Requests the loaded dispatch items for one vehicle plan and hands back the repository's LiveData
 * for the caller to observe. init must run first so that the lateinit mContext is set for the
 * connectivity check and the offline toast, which casts it to BaseActivity.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.DispatchLoadedItemReppository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class DispatchLoadedItemViewModel(application: Application): AndroidViewModel(application) {
    private var mApiRepository: DispatchLoadedItemReppository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.GetDispatchLoadedItemsResponse>? =
        null

    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initDispatchLoadedDetailsApi(authtoken: String, userID: String, vehiclePlanTBSr: String, searchTxt: String): MutableLiveData<ApiResponseModels.GetDispatchLoadedItemsResponse>? {
        // When offline, nothing replaces this holder, so the caller gets the earlier or a new
        // empty LiveData and only a toast appears.
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {

            mApiRepository = DispatchLoadedItemReppository().getInstance()

            mLiveData = mApiRepository!!.getBilledDispatchDetails(mContext, authtoken, userID, vehiclePlanTBSr, searchTxt,true)

        } else {
            (mContext as  BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }

        return mLiveData
    }
}
