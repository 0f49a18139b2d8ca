/*
 * Sends a new driver's party, contact, group and transporter details to a repository and returns a
 * LiveData that will carry its reply. init must run first with a BaseActivity context, because the
 * add method reads mContext for the connectivity check, the repository call and the offline toast.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.AddDriverRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class AddDriverViewModel (application: Application) : AndroidViewModel(application) {

    private var mApiRepository: AddDriverRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }



    /**
     * Forwards all twenty-one strings to getAddDriverIn in the order declared here, followed by a
     * trailing true, so reordering either list would pass values into the wrong repository
     * parameters.
     */
    fun iniAddDriverApi(
        appName : String
        ,erpIDprm : String
        , parentIDprm : String
        , authToken: String
        , partyName: String
        , countrySr: String
        , contactSr: String
        , groupType: String
        , groupTBSr: String
        , contactMobileCode: String
        , contactMobile: String
        , sr: String
        , contactGender: String
        , partyAliasName: String
        , contactName: String
        , transporterPartyAcTbSr: String
        , transporterName: String
        , userID: String
        , contactEmail: String
        , leadStatus: String
        , groupName: String
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>?
    {
        // Created only on the first call; later calls reuse the field, which at that point holds
        // whatever the previous online call returned.
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {
            mApiRepository = AddDriverRepository().getInstance()
            mLiveData = mApiRepository!!.getAddDriverIn(
                mContext,
                appName ,
                erpIDprm ,
                parentIDprm,
                authToken,
                partyName,
                countrySr,
                contactSr,
                groupType,
                groupTBSr,
                contactMobileCode,
                contactMobile,
                sr,
                contactGender,
                partyAliasName,
                contactName,
                transporterPartyAcTbSr,
                transporterName,
                userID,
                contactEmail,
                leadStatus,
                groupName,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // Offline, this is the empty or previously returned LiveData, and the caller gets no new
        // value from this call.
        return mLiveData
    }
}
