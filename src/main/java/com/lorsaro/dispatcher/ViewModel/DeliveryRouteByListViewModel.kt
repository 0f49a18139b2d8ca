/*
 * Loads the delivery route list for one route and date, but only while the device is connected.
 * Call init first; the context it sets must be a BaseActivity for the offline message to work. The
 * LiveData field is created once and then replaced by each successful online request.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.DeliveryRouteByListRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class DeliveryRouteByListViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var mContext: Context
    private var mApiRepository: DeliveryRouteByListRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.DeliveryRouteByListResponse>? = null

    fun init(context: Context) {
        mContext = context
    }

    /*
     Get Delivery Route By List Api Method
    */
    fun initDeliveryRouteApi(
        authtoken: String,
        deliveryRouteTBsr: String,
        deliveryDate: String
    ): MutableLiveData<ApiResponseModels.DeliveryRouteByListResponse>? {
        // Makes sure a non-null object is returned even offline; an offline call returns the
        // existing LiveData without starting a request.
        if (mLiveData == null) mLiveData = MutableLiveData()
        if (Utils.isConnected(mContext)) {
            mApiRepository = DeliveryRouteByListRepository().getInstance()
            // The "1" argument and showDialog = true are fixed; if the repository returns a new
            // object, observers of an earlier returned LiveData will not see this result.
            mLiveData = mApiRepository!!.getDeliveryRouteByList(
                mContext, authtoken, "1",
                deliveryRouteTBsr, deliveryDate, true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }
}
