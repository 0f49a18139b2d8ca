/*
 * Drives step 3 of vehicle planning: loading a plan's orders, saving the step, and deleting
 * orders, each through its own repository and LiveData field. The save and delete results share
 * the step 2 response type but are kept in separate holders, so one never replaces the other. init
 * has to be called before any request. All three read the lateinit mContext, which must be a
 * BaseActivity for the offline toast.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.AddUpVechiclePlanStep3Repository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.GetVehiclePlanOrdersRepository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VechiclePlanStep3DelRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class GetVehiclePlanOrdersViewModel(application: Application) : AndroidViewModel(application) {
    private var mLiveData: MutableLiveData<ApiResponseModels.GetVehicalPlanOrdersResponse>? = null
    private var mLiveDataDel: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null
    private var mLiveDataPlan3: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null

    private var mApiRepository: GetVehiclePlanOrdersRepository? = null
    private var mApiRepositoryDel: VechiclePlanStep3DelRepository? = null
    private var mApiRepositoryPlan3: AddUpVechiclePlanStep3Repository? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initGetVehicalPlanApi(
        authtoken: String,
        vehicleTBSr: String,
        UserID: String,
        fromDate: String,
        toDate: String,
        deliveryRouteTBSrs: String
    ): MutableLiveData<ApiResponseModels.GetVehicalPlanOrdersResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = GetVehiclePlanOrdersRepository().getInstance()
            // authtoken is passed twice, filling both the token argument and the one after it.
            // deliveryRouteTBSrs is sent as a single string.
            mLiveData = mApiRepository!!.getVehicalPlanIn(
                mContext, authtoken, authtoken, vehicleTBSr, UserID, fromDate, toDate,
                deliveryRouteTBSrs, true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }

    fun initVehicalPlanStep3Api(
        authtoken: String,
        index: String,
        userID: String,
        deliveryrouteTbSr: String,
        saveandexit: String,
        vehiclePlanTBSr: String
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {
        if (mLiveDataPlan3 == null) {
            mLiveDataPlan3 = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepositoryPlan3 = AddUpVechiclePlanStep3Repository().getInstance()
            // The argument order differs from this method's own parameter order: vehiclePlanTBSr
            // is passed before deliveryrouteTbSr. index takes the slot after the token, where the
            // delete call sends an empty string.
            mLiveDataPlan3 = mApiRepositoryPlan3!!.getVehicalPlanStep3(
                mContext,
                authtoken,
                index,
                userID,
                vehiclePlanTBSr,
                deliveryrouteTbSr,
                saveandexit,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataPlan3
    }

    fun initVehicalPlanDelApi(
        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String,
        orderPlanSrs: String
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {
        if (mLiveDataDel == null) {
            mLiveDataDel = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            // Unlike the other repositories here, this one is obtained through an instance
            // property rather than getInstance().
            mApiRepositoryDel = VechiclePlanStep3DelRepository().instance
            // An empty string fills the slot after the token, and orderPlanSrs is forwarded as one
            // string.
            mLiveDataDel = mApiRepositoryDel!!.getVehicalPlanDel3(
                mContext,
                authtoken, "", userID, vehiclePlanTBSr, orderPlanSrs, true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When offline, this returns the last delete holder or an empty one, after the toast has
        // been shown.
        return mLiveDataDel
    }
}
