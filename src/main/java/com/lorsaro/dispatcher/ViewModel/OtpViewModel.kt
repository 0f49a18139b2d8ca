/*
 * Wraps the sign-in flow's network calls (sending and verifying an OTP, login/logout, first device
 * data and lead contact details) and returns repository LiveData for the screen to observe. Each
 * method lazily creates its LiveData field and checks connectivity. When online, it replaces that
 * field with the repository's result. When offline, it either shows a dismiss-only retry dialog or
 * shows a toast through the host activity. getLoginLogout and sendOtpApi share mLiveData, so
 * calling one replaces the object the other last returned. init must be called first.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiRepository.SendOtpRepository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VerifyOtpRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class OtpViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by init. The toast branches also require this to be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    private lateinit var mContext: Context
    private var mLiveData: MutableLiveData<ApiResponseModels.CommonResponseModel>? = null
    private var mApiRepository: SendOtpRepository? = null
    private var mVerifyOtpLiveData: MutableLiveData<ApiResponseModels.VerfyOtpResponse>? = null
    private var mApiVerifyOtpRepository: VerifyOtpRepository? = null
    private var mLeadContactLiveData: MutableLiveData<ApiResponseModels.LeadLocationReponse>? = null
    private var mMerchantDetailLiveData: MutableLiveData<ApiResponseModels.LeadLocationReponse>? = null
    private var mLiveDataFirstDeviceData: MutableLiveData<ApiResponseModels.GetFirstDeviceDataResponse>? = null

    fun init(context: Context) {
        mContext = context
    }

    fun getLoginLogout(
        authToken: String,
        type: String,
        partsr: String
    ): MutableLiveData<ApiResponseModels.CommonResponseModel>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        // Connectivity is checked against mContext here, while getLeadDetailsWithContact checks
        // the application context.
        var isConnected: Boolean = Utils.isConnected(mContext)
        if (isConnected) {
            mApiRepository = SendOtpRepository().getInstance()
            // Overwrites the shared mLiveData, which sendOtpApi also reassigns.
            mLiveData = mApiRepository!!.getLoginLogout(mContext, authToken, type, partsr)
        } else {
            // The offline branch only shows the dialog, and its retry button dismisses without
            // calling again. The returned LiveData is therefore the cached one, empty on first
            // use.
            val retryDialog: RetryDialog = RetryDialog(mContext, 1)
            retryDialog.setOnRetryButtonClickListener {
                retryDialog.dismiss()
            }
            retryDialog.show()
        }

        return mLiveData
    }

    fun getFirstDeviceData(
        authToken: String,
        fromDt: String,
        userId: String,
        showLoader: Boolean
    ): MutableLiveData<ApiResponseModels.GetFirstDeviceDataResponse>? {
        if (mLiveDataFirstDeviceData == null) {
            mLiveDataFirstDeviceData = MutableLiveData()
        }
        var isConnected: Boolean = Utils.isConnected(mContext)
        if (isConnected) {
            mApiRepository = SendOtpRepository().getInstance()
            // showLoader is passed on to the repository. The result goes to its own field, so it
            // does not disturb mLiveData.
            mLiveDataFirstDeviceData = mApiRepository!!.getFirstDeviceData(mContext, authToken, fromDt,userId,showLoader)
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }

        return mLiveDataFirstDeviceData
    }

    fun sendOtpApi(number: String, resend: String): MutableLiveData<ApiResponseModels.CommonResponseModel>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        var isConnected: Boolean = Utils.isConnected(mContext)
        if (isConnected) {
            mApiRepository = SendOtpRepository().getInstance()
            // number and resend are sent as given. Offline, only a toast appears and the previous
            // mLiveData is returned, which may come from getLoginLogout.
            mLiveData = mApiRepository!!.sendOtp(mContext, number, resend)
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }

        return mLiveData
    }

    fun verifyOtpApi(
        number: String,
        otp: String,
        countryCode: String,
        countryName: String,
        Email: String
    ): MutableLiveData<ApiResponseModels.VerfyOtpResponse>? {
        if (mVerifyOtpLiveData == null) {
            mVerifyOtpLiveData = MutableLiveData()
        }
        var isConnected: Boolean = Utils.isConnected(mContext)
        if (isConnected) {
            // Uses a separate repository from the other methods, and its result goes to a
            // dedicated field, so OTP verification leaves mLiveData untouched.
            mApiVerifyOtpRepository = VerifyOtpRepository().getInstance()
            mVerifyOtpLiveData =
                mApiVerifyOtpRepository!!.verifyOtp(mContext, number, otp, countryName, countryCode, Email)
        } else {
            val retryDialog: RetryDialog = RetryDialog(mContext, 1)
            retryDialog.setOnRetryButtonClickListener {
                retryDialog.dismiss()
            }
            retryDialog.show()
        }

        return mVerifyOtpLiveData
    }

    fun getLeadDetailsWithContact(
        authToken: String,
        PartyACSr: String,
        userID: String,
        Type: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.LeadLocationReponse>? {
        if (mLeadContactLiveData == null) {
            mLeadContactLiveData = MutableLiveData()
        }
        var isConnected: Boolean = Utils.isConnected(getApplication())
        if (isConnected) {
            mApiRepository = SendOtpRepository().getInstance()
            // Lead identifiers and showDialog pass through unchanged. The result replaces
            // mLeadContactLiveData, which only this method uses.
            mLeadContactLiveData = mApiRepository!!.getLeadDetailsWithContact(
                mContext,
                authToken,
                PartyACSr,
                userID,
                Type,
                showDialog
            )
        } else {
            val retryDialog: RetryDialog = RetryDialog(mContext, 1)
            retryDialog.setOnRetryButtonClickListener {
                retryDialog.dismiss()
            }
            retryDialog.show()
        }

        return mLeadContactLiveData
    }
}
