/*
 * Serves a load view step with two calls: one fetches vehicle load lines for a plan serial
 * filtered by search text, and the other saves a list of issue quantities with a save-and-exit
 * flag. Both depend on init having stored a BaseActivity context, which is used for the
 * connectivity check and for the offline toast. Each call creates its own LiveData on first use
 * and, when online, replaces it with the repository's object. The list results and the save
 * results therefore travel through separate holders.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicleLoadStep3Repository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicleLoadStep3ViewRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalPlanFiveViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This must be assigned through init before initListApi or initSaveApi, or the first
     * connectivity check throws.
     */
    private lateinit var mContext: Context

    private var mLiveData: MutableLiveData<ApiResponseModels.VehicalLoadView3Response>? = null
    private var mApiRepository: VehicleLoadStep3ViewRepository? = null

    //----- AquipmentLoad 3 Save aquipment Issue details Start ------ //
    private var mLiveDataSave: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null
    private var mApiRepositorySave: VehicleLoadStep3Repository? = null
    //----- AquipmentLoad 3 Save aquipment Issue details End   ------ //

    fun init(context: Context) {
        mContext = context
    }

    fun initListApi(
        authtoken: String,
        userID: String,
       searchTxt:String,
        vehiclePlanTBSr: String,


    ): MutableLiveData<ApiResponseModels.VehicalLoadView3Response>? {
        if (mLiveData == null)
            mLiveData = MutableLiveData<ApiResponseModels.VehicalLoadView3Response>()
        if (Utils.isConnected(mContext)) {
            mApiRepository = VehicleLoadStep3ViewRepository().getInstance()
            // searchTxt comes before vehiclePlanTBSr in this signature, but the repository call
            // takes them in the opposite order; since both are Strings, mixing up the order would
            // compile and silently swap them.
            mLiveData = mApiRepository!!.getLoadView3(
                mContext,
                authtoken,
                userID,
                vehiclePlanTBSr,
                searchTxt,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When offline, this returns the held LiveData unchanged, so an observer receives nothing
        // new from this call.
        return mLiveData
    }

    /**
     * mData is passed on without any check here, so an empty list reaches the repository as it is.
     */
    fun initSaveApi(
        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String,
        isSaveAndExit: String,
        mData: ArrayList<ApiResponseModels.SaveIssueQtyLoadVehical>
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {
        if (mLiveDataSave == null) {
            mLiveDataSave =
                MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepositorySave = VehicleLoadStep3Repository().getInstance()
            // This replaces the save holder only when online; when offline, the empty object from
            // the first call, or the previous save result, is returned instead.
            mLiveDataSave =
                mApiRepositorySave!!.saveIssue(
                    mContext,
                    authtoken,
                    userID,
                    vehiclePlanTBSr,
                    isSaveAndExit,
                    mData,
                    true
                )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataSave
    }

}
