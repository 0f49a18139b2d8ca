/*
 * Sends a profile update through UpdateProfileRepository and hands the caller LiveData carrying
 * the common response. init must run first, because the lateinit mContext is both passed to the
 * repository and used for the offline toast, which casts it to BaseActivity.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiRepository.UpdateProfileRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class EditProfileViewModel(application: Application) : AndroidViewModel(application) {
    private var mLiveData: MutableLiveData<ApiResponseModels.CommonResponseModel>? = null
    private var mApiRepository: UpdateProfileRepository? = null
    private lateinit var mContext: Context


    fun init(context: Context) {
        mContext = context
    }

    fun getUpdateProfile(
        authToken: String,
        name: String,
        gender: String,
        email: String,
        dob: String,
        doa: String
    ): MutableLiveData<ApiResponseModels.CommonResponseModel>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(getApplication())) {
            mApiRepository = UpdateProfileRepository().getInstance()
            // The repository's LiveData replaces the field, so the empty holder created above is
            // returned only when the device is offline.
            mLiveData = mApiRepository!!.getUpdateProfile(
                mContext,
                authToken,
                name,
                gender,
                email,
                dob,
                doa
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When offline, this returns the LiveData from an earlier successful call if there was
        // one, so a new observer receives that call's last value again.
        return mLiveData
    }
}
