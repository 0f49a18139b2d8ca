/*
 * Fetches the details of one party account through GetAccountPartyACDetailsRepository and returns
 * the repository's LiveData. init must be called before initAccountDetailsApi. The connectivity
 * check, the repository call and the offline toast all read the lateinit mContext, and the toast
 * needs it to be a BaseActivity.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.GetAccountPartyACDetailsRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class GetAccountPartyACDetailsViewModel(application: Application) : AndroidViewModel(application) {
    private var mLiveData: MutableLiveData<ApiResponseModels.GetAccountPartyACDetailsResponse>? =
        null

    private var mApiRepository: GetAccountPartyACDetailsRepository? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initAccountDetailsApi(
        authtoken: String,
        PartyACSr: String
    ): MutableLiveData<ApiResponseModels.GetAccountPartyACDetailsResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = GetAccountPartyACDetailsRepository().getInstance()
            // Each online call gets a repository through getInstance() and stores the LiveData it
            // returns. When offline, the previous holder is returned unchanged.
            mLiveData = mApiRepository!!.getAccountPartyACDetails(mContext, authtoken, PartyACSr, true)
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }
}
