/*
 * Fetches a page of sales bills for a date range and branch through a repository and exposes the
 * reply as LiveData. After init stores a BaseActivity context, each initSaleApi call checks
 * connectivity, replaces mLiveData with the repository's LiveData when online, and otherwise
 * toasts and returns the LiveData already held.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.GetSalePurchaseLstLedgerRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class BilledListViewModel(application: Application) : AndroidViewModel(application) {
    private var mApiRepository: GetSalePurchaseLstLedgerRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.GetBillSaleListResponse>? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    /**
     * All paging and date values are passed on as strings exactly as given; nothing here parses or
     * validates them, so formatting is left to the caller and the repository.
     */
    fun initSaleApi(
        authtoken: String,
        userID: String,
        index: String,
        pgSize: String,
        fromDate: String,
        toDate: String,
        branchPartyAcSr: String
    ): MutableLiveData<ApiResponseModels.GetBillSaleListResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {
            mApiRepository = GetSalePurchaseLstLedgerRepository().getInstance()
            mLiveData = mApiRepository!!.getSaleList(
                mContext,
                authtoken,
                userID,
                index,
                pgSize,
                fromDate,
                toDate,
                branchPartyAcSr,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }


}
