/*
 * Looks up a vehicle by number through a repository and returns a LiveData for the reply. init
 * must be given a BaseActivity context before initVehicalListApi, which checks connectivity, then
 * either replaces mLiveData with the repository's LiveData or shows an offline toast.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.CheckVehicalNumberRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class CheckVehicalNumberViewModel (application: Application) : AndroidViewModel(application) {

    private var mApiRepository: CheckVehicalNumberRepository? = null
   private var mLiveData: MutableLiveData<ApiResponseModels.VehicalListResponse>? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initVehicalListApi(
        authtoken: String
        ,index: Int
        , pgSize: String
        , VhicalNumber: String
    ): MutableLiveData<ApiResponseModels.VehicalListResponse>?
    {
        // Offline, the caller receives this LiveData with no value posted by this class, so an
        // observer waits rather than failing.
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        // Each online call fetches the repository again through getInstance and forwards
        // VhicalNumber as given.
        if (Utils.isConnected(mContext)) {
            mApiRepository = CheckVehicalNumberRepository().getInstance()
            // Paging values are fixed here; index and pgSize are not forwarded
            mLiveData = mApiRepository!!.getVehicalNumberDetails(
                mContext,
                authtoken,
                ""  ,
               "1"  ,
                "100"  ,
                VhicalNumber,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }
}
