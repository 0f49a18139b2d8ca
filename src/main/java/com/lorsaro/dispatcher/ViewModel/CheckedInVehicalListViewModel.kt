/*
 * Fetches the list of checked-in vehicles for a branch, filtered by search text and status,
 * through a repository and returns the reply as LiveData. Callers must call init with a
 * BaseActivity context first; lacking it, the lateinit mContext throws on the first API call.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.CheckedInVehicalListRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class CheckedInVehicalListViewModel (application: Application) : AndroidViewModel(application) {

    private var mApiRepository: CheckedInVehicalListRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.CheckedInVehicalListResponse>? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }



    fun initCheckInApi(
        authtoken: String
        ,branchPartyAcTBSr: String
        , searchTxt: String
        , vehicleStatus: String
    ): MutableLiveData<ApiResponseModels.CheckedInVehicalListResponse>?
    {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {
            mApiRepository = CheckedInVehicalListRepository().getInstance()
            // The empty string goes in the argument slot after the token and is the same for every
            // call; the branch, search text and status follow in the order the repository takes
            // them.
            mLiveData = mApiRepository!!.getVehicalList(
                mContext,
                authtoken,
                "",
                branchPartyAcTBSr ,
                searchTxt,
                vehicleStatus,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }
}
