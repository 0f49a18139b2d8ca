/*
 * Requests pending loaded dispatch items for a vehicle plan, passing the search text along, and
 * returns the repository's LiveData when the device is online. It has the same shape as the
 * loaded-items model and returns the same response type, but goes through its own repository.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.DispatchLoadedPendingItemRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class DispatchLoadedPendingItemViewModel(application: Application): AndroidViewModel(application) {
    private var mApiRepository: DispatchLoadedPendingItemRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.GetDispatchLoadedItemsResponse>? =
        null

    /**
     * Must be set through init before the request, and must be a BaseActivity for the offline
     * toast cast.
     */
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initDispatchLoadedDetailsApi(authtoken: String, userID: String, vehiclePlanTBSr: String, searchTxt: String): MutableLiveData<ApiResponseModels.GetDispatchLoadedItemsResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {

            mApiRepository = DispatchLoadedPendingItemRepository().getInstance()

            // Replaces the holder, so an observer of an earlier returned LiveData does not see
            // this result.
            mLiveData = mApiRepository!!.getBilledDispatchDetails(mContext, authtoken, userID, vehiclePlanTBSr,searchTxt, true)

        } else {
            (mContext as  BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }

        return mLiveData
    }
}
