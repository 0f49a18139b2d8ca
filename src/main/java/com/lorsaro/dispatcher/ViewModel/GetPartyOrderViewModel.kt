/*
 * Loads the party order list for one delivery route and date through GetPartyOrderRepository and
 * returns the repository's LiveData. init must run first, since the lateinit mContext is used for
 * the connectivity check, for the repository call and for the offline toast, which casts it to
 * BaseActivity.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.GetPartyOrderRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class GetPartyOrderViewModel(application: Application) : AndroidViewModel(application) {
    private var mLiveData: MutableLiveData<ApiResponseModels.GetPartOrderListResponse>? = null

    private var mApiRepository: GetPartyOrderRepository? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initDeliveryRouteApi(
        authtoken: String,
        deliveryRouteTBsr: String,
        deliveryDate: String
    ): MutableLiveData<ApiResponseModels.GetPartOrderListResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = GetPartyOrderRepository().getInstance()
            // The method is named for delivery routes but calls getOrdrListByList. It passes a
            // fixed "1" after the token, before the route and the date.
            mLiveData = mApiRepository!!.getOrdrListByList(
                mContext,
                authtoken, "1", deliveryRouteTBsr, deliveryDate, true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When offline, this returns the holder from an earlier call, or an empty one on the first
        // call.
        return mLiveData
    }
}
