/*
 * Passes crate and OTP requests straight through to CratesRepository and returns the repository's
 * LiveData for the caller to observe. Call init first, because every method passes the lateinit
 * mContext along. Each method fetches the repository through CratesRepository().getInstance() and
 * stores it in mApiRepository. The field therefore holds whatever the last call returned, and the
 * ViewModel keeps no results of its own.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.CratesRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels

class CratesViewModel(application: Application) : AndroidViewModel(application) {
    private var mApiRepository: CratesRepository? = null
    private lateinit var mContext: Context


    fun init(context: Context) {
        mContext = context
    }

    /**
     * Requests the crates for one party account and vehicle plan; showDialog is passed through
     * unchanged.
     */
    fun getVehicleCrates(
        authToken: String,
        partyAcTBSr: String,
        vehiclePlanTBSr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.CratesIssuedResponse> {
        mApiRepository = CratesRepository().getInstance()
        return mApiRepository!!.getVehicleCrates(
            mContext,
            authToken,
            partyAcTBSr,
            vehiclePlanTBSr,
            showDialog
        )
    }

    /**
     * Forwards all ten arguments to the repository in the same order, so any change to the
     * repository signature must keep this order in step.
     */
    fun getSendOtpViaFcmApi(
        authToken: String,
        partyAcTBSr: String,
        sendTo: String,
        sendToMob: String,
        type: String,
        sendToName: String,
        transferTxt: String,
        erpName: String,
        sendFromMobile: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.CommonResponseModel> {
        mApiRepository = CratesRepository().getInstance()
        return mApiRepository!!.getSendOtpViaFcmApi(
            mContext, authToken, partyAcTBSr, sendTo, sendToMob, type, sendToName,
            transferTxt, erpName, sendFromMobile, showDialog
        )
    }


    /**
     * Submits the entered OTP for the given ERP and user IDs and returns the common response
     * LiveData.
     */
    fun getVerifyOtpViaFcmApi(
        authToken: String, erpID: String, userID: String,
        otp: String, showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.CommonResponseModel> {
        mApiRepository = CratesRepository().getInstance()
        return mApiRepository!!.getVerifyOtpViaFcmApi(
            mContext, authToken, erpID, userID, otp,
            showDialog
        )
    }

}
