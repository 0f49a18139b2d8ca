/*
 * Sends a vehicle check-in and fetches driver group names through VehicalCheckInRepository,
 * handing each result back as LiveData. init must be called first with a Context that is a
 * BaseActivity. Both calls read the lateinit mContext for the connectivity check and the
 * repository call. When offline they cast mContext to BaseActivity to show a toast. Each call
 * replaces its stored LiveData with the one the repository returns. When offline, the previously
 * stored LiveData, or a fresh empty one, is returned instead.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicalCheckInRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalCheckInViewModel(application: Application) :
    AndroidViewModel(application) {
    private lateinit var mContext: Context
    private var mApiRepository: VehicalCheckInRepository? = null
    private var mLiveData:
            MutableLiveData<ApiResponseModels.VehicalCheckInResponse>? = null
    private var mDGLiveData:
            MutableLiveData<ApiResponseModels.GroupNamesResponse>? = null


    fun init(context: Context) {
        mContext = context;
    }

    fun initVehicalCheckinApi(
        authtoken: String,
        vehicleTBSr: String,
        driverPartyAcTBSr: String,
        transporterPartyAcTBSr: String,
        branchPartyAcTBSr: String,
        type: String,
        lati: String,
        longti: String,
        accuracy: String,
        attendanceSr: String,
        vehicleNumber: String,
        userID: String,
        driverName: String,
        transporterName: String,
        branchName: String
    ): MutableLiveData<ApiResponseModels.VehicalCheckInResponse>? {
        // Guarantees a non-null LiveData to return when offline. When online it is replaced by
        // whatever the repository returns, so callers should observe the value returned by this
        // call rather than one kept from an earlier call.
        if (mLiveData == null) {
            mLiveData = MutableLiveData();
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = VehicalCheckInRepository().instance
            // A new repository instance is obtained on every call. Unlike getDriverGroupSr, the
            // last flag is fixed to true here rather than left to the caller.
            mLiveData = mApiRepository!!.getVehicalCheckIn(
                mContext,
                authtoken,
                authtoken,
                vehicleTBSr,
                driverPartyAcTBSr,
                transporterPartyAcTBSr,
                branchPartyAcTBSr,
                type,
                lati,
                longti,
                accuracy,
                attendanceSr,
                vehicleNumber,
                userID,
                driverName,
                transporterName,
                branchName,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }

    /**
     * Looks up group names for a search text and a group type. showDialog is forwarded unchanged
     * as the repository's last argument.
     */
    fun getDriverGroupSr(
        authToken: String,
        userID: String,
        searchTxt: String,
        groupTypeStr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.GroupNamesResponse>? {
        if (mDGLiveData == null) {
            mDGLiveData = MutableLiveData();
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = VehicalCheckInRepository().instance
            mDGLiveData = mApiRepository!!.getDriverGroupSr(
                mContext,
                authToken,
                userID,
                searchTxt,
                groupTypeStr,
                showDialog
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mDGLiveData
    }
}
