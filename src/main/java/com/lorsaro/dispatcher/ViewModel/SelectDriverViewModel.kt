/*
 * Fetches a page of drivers from the API for the caller to observe. init must store a context
 * first; iniDriverListApi then checks connectivity, gets a SelectDriverRepository and returns the
 * LiveData it produces for the given token, paging, group, user, search and transporter values,
 * asking the repository to show a dialog.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.SelectDriverRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class SelectDriverViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var mContext: Context
    private var mApiRepository: SelectDriverRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.DriverListResponse>? = null

    fun init(context: Context) {
        mContext = context
    }

    fun iniDriverListApi(
        authToken: String, index: String, pgSize: String, groupTBSr: String, groupType: String
        , userID: String, searchTxt: String, transporterSr: String
    ): MutableLiveData<ApiResponseModels.DriverListResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = SelectDriverRepository().getInstance()
            // Overwrites mLiveData, so each online call returns a new LiveData; offline, the
            // earlier or empty one is returned and a toast is shown, which casts mContext to
            // BaseActivity.
            mLiveData = mApiRepository!!.getDriverList(
                mContext,
                authToken,
                index,
                pgSize, groupTBSr, groupType, userID, searchTxt, transporterSr, showDialog = true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }
}
