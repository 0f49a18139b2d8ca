/*
 * Serves two API calls: initCheckInApi loads a page of packaging material, and
 * initSubmitPacakingApi submits order totals, dates, attendance and vehicle check-in references
 * together with a material list. init must store a context first. Each call keeps its own LiveData
 * field and repository, returns the repository's LiveData when online, and otherwise shows a toast
 * and returns the earlier or empty LiveData.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.UnloadPacakingSubmitRepository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.UnloadingPacMaterialListRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import java.util.ArrayList

class UnloadingVehicalViewModel(application: Application) : AndroidViewModel(application) {

    private var mLiveData: MutableLiveData<ApiResponseModels.UnloadPacakingMaterialResponse>? = null
    private var mLiveDataSubmit: MutableLiveData<ApiResponseModels.UnloadPacakingSubmitResponse>? = null
    private lateinit var mContext: Context
    private var mApiRepository: UnloadingPacMaterialListRepository? = null
    private var mApiSubmitRepository: UnloadPacakingSubmitRepository? = null

    fun init(context: Context) {
        mContext = context
    }

    fun initCheckInApi(
        authtoken: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        groupTBSr: String,
        partyAcTBSr: String
    ): MutableLiveData<ApiResponseModels.UnloadPacakingMaterialResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        // Online, a fresh repository instance is fetched and its LiveData replaces mLiveData, so
        // observers must attach to each returned object; offline, the cast to BaseActivity assumes
        // init received an activity context.
        if (Utils.isConnected(mContext)) {
            mApiRepository = UnloadingPacMaterialListRepository().instance
            mLiveData = mApiRepository!!.packagingMatrialList(
                mContext,
                authtoken,
                index,
                pgSize,
                searchTxt,
                groupTBSr,
                partyAcTBSr,
                showDialog = true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }


    /**
     * Every amount and date arrives as a string and is passed through unchanged, in the same
     * order, along with the material list mData; nothing is validated here, so empty strings or an
     * empty list reach the repository as given.
     */
    fun initSubmitPacakingApi(
        authtoken: String,
        userID: String,
        billFromPartyAcTBSr: String,
        billFromContactPersonTBSr: String,
        billToPartyACTBSr: String,
        inclusiveGrossAmt: String,
        orderDate: String,
        deliveryDate: String,
        netAmt: String,
        totalAmt: String,
        roundOffAmt: String,
        payableAmt: String,
        totalQty: String,
        attendanceTBSr: String,
        vehicleCheckInTBSr: String,
        mData: ArrayList<ApiResponseModels.UnloadingPackagingMatrialModel>
    ): MutableLiveData<ApiResponseModels.UnloadPacakingSubmitResponse>? {
        if (mLiveDataSubmit == null) {
            mLiveDataSubmit = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiSubmitRepository = UnloadPacakingSubmitRepository().instance
            // Uses a separate LiveData from the list call, so a submit result never replaces the
            // material list an observer is watching.
            mLiveDataSubmit = mApiSubmitRepository!!.packagingMatrialSubmit(
                mContext, authtoken, userID, billFromPartyAcTBSr
                , billFromContactPersonTBSr, billToPartyACTBSr, inclusiveGrossAmt,
                orderDate, deliveryDate, netAmt, totalAmt, roundOffAmt, payableAmt
                , totalQty, attendanceTBSr, vehicleCheckInTBSr, mData, showDialog = true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataSubmit
    }
}
