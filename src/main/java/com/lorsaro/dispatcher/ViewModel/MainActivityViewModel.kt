/*
 * Fetches app info and Azure storage settings through AppInfoRepository and saves the Azure values
 * to AppPreference. init must run first, because every method reads the lateinit mContext. The
 * offline and error paths cast that Context to BaseActivity to show a toast. Callers observe the
 * returned LiveData and pass an Azure response back to setAzureValues.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.AppInfoRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {

    private var mAppInfoLiveData: MutableLiveData<ApiResponseModels.AppInfoResponse>? = null
    private var mAppInfoRepo: AppInfoRepository? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        this.mContext = context;
    }

    /**
     * Connectivity is checked with the application, but the request and the toast use mContext.
     * Offline, the caller gets the earlier LiveData, which is new and empty on the first call.
     */
    fun getAppInfo(authToken: String, loginKey: String,lstUpDate:String, showDialog: Boolean): MutableLiveData<ApiResponseModels.AppInfoResponse>? {

        if(mAppInfoLiveData == null) {
            mAppInfoLiveData = MutableLiveData<ApiResponseModels.AppInfoResponse>()
        }

        if(Utils.isConnected(getApplication())) {
            mAppInfoRepo = AppInfoRepository().getInstance()
            mAppInfoLiveData = mAppInfoRepo!!.getAppInfo(mContext, authToken, loginKey,lstUpDate, showDialog)
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }


        return mAppInfoLiveData;
    }

    /**
     * There is no connectivity check here, and each call takes a LiveData from the repository.
     */
    fun getAzureConnection(authToken: String): MutableLiveData<ApiResponseModels.AzureAccountResponse>? {
        mAppInfoRepo = AppInfoRepository().getInstance()
        return mAppInfoRepo!!.getAzureConnection(mContext,authToken);
    }

    fun setAzureValues(value: ApiResponseModels.AzureAccountResponse) {
        // Only non-null fields are saved, so a missing field leaves its stored preference
        // unchanged.
        if(!value.hasErrors) {
            if(value.response.accountName != null) {
                AppPreference.setAzureAccountName(mContext,value.response.accountName);
            }
            if(value.response.accountKey != null) {
                AppPreference.setAzureAccountKey(mContext,value.response.accountKey);
            }
            if(value.response.accountConnectionString != null) {
                AppPreference.setAzureConnectionString(mContext,value.response.accountConnectionString);
            }
        } else {
            (mContext as BaseActivity).showToast(value.errors);
        }
    }
}
