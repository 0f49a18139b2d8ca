/*
 * Fetches the drop locations for one vehicle plan and hands the result back as LiveData. `init`
 * must run before `initDropLocationApi`, because the request and the offline toast both use the
 * stored context. When online, the repository's LiveData replaces the field and is returned. When
 * offline, whatever LiveData the field already holds is returned unchanged.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicalePLanDropLocationRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalePLanDropLocationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lateinit: reading it before `init` throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var mLiveData: MutableLiveData<ApiResponseModels.DropLocationResponse>? = null
    private var mApiRepository: VehicalePLanDropLocationRepository? = null
    fun init(context: Context) {
        mContext = context
    }

    fun initDropLocationApi(
        authtoken: String,
        userID: String,
        vehicleTBSr: String
    ): MutableLiveData<ApiResponseModels.DropLocationResponse>? {
        // Ensures a non-null holder on the first call, so an offline first call still returns a
        // LiveData, just one with no value.
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = VehicalePLanDropLocationRepository().instance
            // The field now points at whatever LiveData the repository returns, so observers
            // should attach to the returned object.
            mLiveData = mApiRepository!!.getDropLocation(
                mContext,
                authtoken,
                authtoken,
                userID,
                vehicleTBSr,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }
}
