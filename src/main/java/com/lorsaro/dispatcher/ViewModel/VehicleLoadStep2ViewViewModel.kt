/*
 * Backs the second vehicle-load step with two independent request paths. One loads category groups
 * a page at a time, filtered by search text. The other saves the chosen product loads. Each path
 * keeps its own LiveData and repository fields, so a save result never overwrites the loaded list.
 * `init` must supply a context before either call. That context is also cast to BaseActivity when
 * offline.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicleLoadStep2Repository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicleLoadStep2ViewRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import java.util.ArrayList

class VehicleLoadStep2ViewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lateinit: both API methods read it, so `init` has to be called first.
     */
    private lateinit var mContext: Context
    private var mLiveData: MutableLiveData<ApiResponseModels.VehicalLoadCategoryGroupResponse>? = null
    private var mApiRepository: VehicleLoadStep2ViewRepository? = null

    /**
     * Kept apart from `mLiveData` because the two calls carry different response types.
     */
    private var mLiveDataSave: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null
    private var mApiRepositorySave: VehicleLoadStep2Repository? = null

    fun init(context: Context) {
        mContext = context
    }

    /**
     * Paging arguments travel as strings. For example, index "1" with pgSize "10" is forwarded
     * untouched, and any parsing happens in the repository.
     */
    fun initPlannedApi(
        authtoken: String,
        userID: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        vehiclePlanTBSr: String
    ): MutableLiveData<ApiResponseModels.VehicalLoadCategoryGroupResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = VehicleLoadStep2ViewRepository().getInstance()
            // Replaces the holder created above with the repository's LiveData. When offline, the
            // previous or empty holder is returned instead.
            mLiveData = mApiRepository!!.getVehicalLoad2(
                mContext,
                authtoken,
                userID,
                index,
                pgSize,
                searchTxt,
                vehiclePlanTBSr,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }

    /**
     * `isSaveAndExit` and the product list are passed through unchanged. This method does not
     * check or filter them.
     */
    fun initSaveLoadProductApi(
        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String,
        isSaveAndExit: String,
        mData: ArrayList<ApiResponseModels.SaveProductLoadVehical>
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {
        if (mLiveDataSave == null) {
            mLiveDataSave = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepositorySave = VehicleLoadStep2Repository().instance
            // As with the list call, the returned object is the repository's, not the one created
            // at the top of the method.
            mLiveDataSave = mApiRepositorySave!!.saveProductLoadVehical(
                mContext,
                authtoken,
                userID,
                vehiclePlanTBSr,
                isSaveAndExit,
                mData,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataSave
    }

}
