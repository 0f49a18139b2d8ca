/*
 * Runs a single save call for a vehicle plan step with a save-and-exit flag and hands back the
 * response as LiveData. init must have stored a BaseActivity context, which the call uses both for
 * the connectivity check and for the offline toast.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.AddUpVehicleLoadStep4Repository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalPlanSixViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var mContext: Context

    private var mLiveData: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null
    private var mApiRepository: AddUpVehicleLoadStep4Repository? = null

    fun init(context: Context) {
        mContext = context
    }

    /**
     * This returns the held LiveData when offline, which is the empty one made on first use unless
     * an earlier online call replaced it.
     */
    fun initVehicalPlanDetailsApi(
        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String,
        isSaveAndExit: String,


    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {
        if (mLiveData == null)
            mLiveData = MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        if (Utils.isConnected(mContext)) {
            // A repository object is fetched on every online call and kept in the field; no other
            // code in this class reads that field.
            mApiRepository = AddUpVehicleLoadStep4Repository().getInstance()
            mLiveData = mApiRepository!!.getVehicalPlanStep5(
                mContext,
                authtoken,
                userID,
                vehiclePlanTBSr,
                isSaveAndExit,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }

}
