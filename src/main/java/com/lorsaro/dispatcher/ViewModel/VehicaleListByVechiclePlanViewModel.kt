/*
 * Drives the start of vehicle planning with two calls. One loads a vehicle list by index, search
 * text and branch, and the other submits step 1 with an ERP id, a date range, a branch and an
 * attendance serial. Both need init to have run with a BaseActivity context, which is used for the
 * connectivity check and, when offline, for a toast. Each call lazily creates its own LiveData
 * field, then replaces it with the repository's object when online, so list results and step 1
 * results never share a holder.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.AddUpVechiclePlanStep1Repository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicaleListByVechiclePlanRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicaleListByVechiclePlanViewModel(application: Application) : AndroidViewModel(application) {


    private lateinit var mContext: Context
    private var mLiveData: MutableLiveData<ApiResponseModels.VehicalListByVehicalPlanResponse>? = null
    private var mApiRepository: VehicaleListByVechiclePlanRepository? = null

    //----- Step 1 Start ------ //
    private var mLiveDataStep1: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep1Response>? = null
    private var mApiRepositoryStep1: AddUpVechiclePlanStep1Repository? = null
    //----- Step 1 End   ------ //


    fun init(context: Context) {
        mContext = context
    }

    /**
     * index, like every other argument here, is a String passed straight to the repository; this
     * class does no parsing or range check on it.
     */
    fun initVehicalListApi(
        authtoken: String,
        index: String,
        userID: String,
        searchTxt: String,
        branchPartyAcSr: String

    ): MutableLiveData<ApiResponseModels.VehicalListByVehicalPlanResponse>? {
        if (mLiveData == null)
            mLiveData = MutableLiveData<ApiResponseModels.VehicalListByVehicalPlanResponse>()
        if (Utils.isConnected(mContext)) {
            mApiRepository = VehicaleListByVechiclePlanRepository().instance
            mLiveData = mApiRepository!!.getVehicalList(
                mContext, authtoken, index, userID, searchTxt, branchPartyAcSr,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When offline, the caller gets the prior holder or the empty first one, with no new value
        // posted.
        return mLiveData
    }

    //----- Step 1 Start ------ //
    fun initVehicalPlanStepOneApi(
        authtoken: String,
        userID: String,
        ErpID: String,
        fromDate: String,
        branchPartyAcSr: String,
        attendanceTBSr: String,
        toDate: String

    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep1Response>? {

        // The holder is created here only on the first call, so the step 1 method always returns
        // non-null even when it goes offline on first use.
        if (mLiveDataStep1 == null) {
            mLiveDataStep1 =
                MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep1Response>()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepositoryStep1 = AddUpVechiclePlanStep1Repository().getInstance()
            mLiveDataStep1 = mApiRepositoryStep1!!.getVehicalCheckIn(
                mContext,
                authtoken,
                "",
                userID,
                ErpID,
                fromDate,
                branchPartyAcSr,
                attendanceTBSr,
                toDate,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When online this is the repository's object; otherwise it is the holder from an earlier
        // call, and the toast is the only feedback.
        return mLiveDataStep1
    }
    //----- Step 1 End   ------ //
}
