/*
 * Loads a list of planned vehicle loads and saves a chosen vehicle plan through two separate
 * repositories, returning each result as LiveData. init must be called with a BaseActivity context
 * before either call. Both calls read the lateinit mContext and cast it to show a no-connection
 * toast. The list and the save each keep their own LiveData field, so one request never overwrites
 * the other's stored result.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.VechicleLoadStep1Respository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VechicleLoadStep1ViewRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalLoadOneViewModel(application: Application) :
    AndroidViewModel(application) {
    private lateinit var mContext: Context
    private var mApiRepository: VechicleLoadStep1ViewRepository? = null
    private var mApiRepositorySave: VechicleLoadStep1Respository? = null
    private var mLiveData:
            MutableLiveData<ApiResponseModels.VehicalLoadStep1Response>? = null

    private var mLiveDataSave:
            MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null


    fun init(context: Context) {
        mContext = context;
    }

    /**
     * index, pgSize, searchTxt and branchPartyAcSr are forwarded unchanged after the context,
     * token and user ID. The final flag is always true.
     */
    fun initPlannedApi(
        authtoken: String,
        userID: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        branchPartyAcSr: String
    ): MutableLiveData<ApiResponseModels.VehicalLoadStep1Response>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData();
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = VechicleLoadStep1ViewRepository().instance
            mLiveData = mApiRepository!!.getVehicalLoad1(
                mContext,
                authtoken,
                userID,
                index,
                pgSize,
                searchTxt,
                branchPartyAcSr,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }


    fun initSaveApi(
        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {
        // When offline, this returns the save result from the previous call if there is one.
        // Otherwise it returns an empty LiveData that nothing in this class ever sets.
        if (mLiveDataSave == null) {
            mLiveDataSave = MutableLiveData();
        }
        if (Utils.isConnected(mContext)) {
            mApiRepositorySave = VechicleLoadStep1Respository().instance
            mLiveDataSave = mApiRepositorySave!!.getVehicalLoad1Save(
                mContext,
                authtoken,
                userID,
                vehiclePlanTBSr,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataSave
    }

}
