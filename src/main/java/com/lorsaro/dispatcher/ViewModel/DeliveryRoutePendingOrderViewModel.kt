/*
 * Fetches delivery routes with pending orders and adds, removes or deletes vehicle plan steps,
 * handing each result back as LiveData. Each of the four requests keeps its own repository and
 * LiveData field, so their results never share a holder even though three of them use the same
 * response type. init must be called with a Context before any request, because every request
 * reads the lateinit mContext for the connectivity check and the offline toast. Every request
 * follows one path: make sure a LiveData exists, then either swap in the repository's LiveData
 * when online or show a toast and return the existing one.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lorsaro.dispatcher.ApiClient.ApiRepository.AddUpVechiclePlanStep2Repository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.DeleteVehicalPlanRespository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.GetDeliveryRouteWithPendingOrdersRepository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VechiclePlanStep2DelRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class DeliveryRoutePendingOrderViewModel(application: Application) : AndroidViewModel(application) {

    private var mApiRepository: GetDeliveryRouteWithPendingOrdersRepository? = null
    private var mLiveData: MutableLiveData<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse>? =
        null

    private var mApiRepositoryStep2: AddUpVechiclePlanStep2Repository? = null
    private var mLiveDataStep2: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? =
        null

    private var mApiRepositoryDelete: DeleteVehicalPlanRespository? = null
    private var mLiveDataDelete: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? =
        null

    private var mApiRepositoryDel: VechiclePlanStep2DelRepository? = null
    private var mLiveDataDel: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? =
        null


    /**
     * Set only by init, and reading it before then throws. The offline branches cast it to
     * BaseActivity, so the Context passed in must be one.
     */
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initVehicalCheckinApi(
        authtoken: String, index: String, userID: String, searchTxt: String,
        branchPartyAcTBSr: String, vehiclePlanTBSr: String, fromDate: String, toDate: String
    ): MutableLiveData<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse>? {
        // Guarantees a non-null holder to return when offline. On the online path this instance is
        // replaced, so callers must observe whatever each call returns rather than a holder kept
        // from an earlier call.
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {

            mApiRepository = GetDeliveryRouteWithPendingOrdersRepository().getInstance()

            mLiveData = mApiRepository!!.getDeliveryRouteWithPendingOrders(
                mContext, authtoken, index,
                userID, searchTxt, branchPartyAcTBSr, vehiclePlanTBSr, fromDate, toDate, true
            )

        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When offline, this is either the holder from an earlier call or the fresh empty one, so
        // observers get no new value from this call.
        return mLiveData
    }


    fun initVehicalPlanStep2Api(authtoken: String, index: String, userID: String, deliveryrouteTbSr: String, saveandexit: String, vehiclePlanTBSr: String): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {

        if (mLiveDataStep2 == null) {
            mLiveDataStep2 = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {

            mApiRepositoryStep2 = AddUpVechiclePlanStep2Repository().getInstance()

            // The repository receives vehiclePlanTBSr before deliveryrouteTbSr, which is the
            // reverse of this method's parameter order.
            mLiveDataStep2 = mApiRepositoryStep2!!.getVehicalPlanStep2(
                mContext, authtoken, index,
                userID, vehiclePlanTBSr, deliveryrouteTbSr, saveandexit, true
            )

        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataStep2

    }

    fun initDeleteVehicalPlanApi(authtoken: String,vehiclePlanTBSr: String): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {

        if (mLiveDataDelete == null) {
            mLiveDataDelete = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {

            mApiRepositoryDelete = DeleteVehicalPlanRespository().getInstance()

            // Only the token and the plan serial are sent. The result lands in its own field, kept
            // apart from the step-two holders.
            mLiveDataDelete = mApiRepositoryDelete!!.getDelelteVehicalPlan(mContext, authtoken,vehiclePlanTBSr, true)

        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataDelete

    }

    fun initVehicalPlanDel2Api(
        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String,
        routePlanSrs: String
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {


        if (mLiveDataDel == null) {
            mLiveDataDel = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {

           // Uses the instance property rather than getInstance(), unlike the other three requests
           // here.
           mApiRepositoryDel = VechiclePlanStep2DelRepository().instance

            mLiveDataDel = mApiRepositoryDel!!.getVehicalPlanDel2(
                mContext, authtoken, "",
                userID, vehiclePlanTBSr, routePlanSrs, true
            )


        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataDel
    }
}
