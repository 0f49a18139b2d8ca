/*
 * Backs a vehicle plan details screen with two network calls that each return LiveData from a
 * repository. One call fetches the details for a plan serial, and the other submits step 5 with a
 * save-and-exit flag. Each call first checks connectivity, then either stores and returns the
 * repository's object or shows an offline toast. init must run first with a context that is a
 * BaseActivity, because both calls read mContext and cast it. Details and step 5 results are kept
 * in separate fields, so neither call ever overwrites the other's holder.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.AddUpVechiclePlanStep5Repository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicalPlanDetailsRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalPlanDetailsViewModel (application: Application) : AndroidViewModel(application) {

    /**
     * This is set only by init, so reading it before init throws
     * UninitializedPropertyAccessException; init must come before either API call.
     */
    private lateinit var mContext: Context
    private var mLiveData: MutableLiveData<ApiResponseModels.VehicalPlanDetailsResponse>? = null
    private var mApiRepository: VehicalPlanDetailsRepository? = null


    //----- Step 5 Start ------ //
    private var mLiveDataStep5: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? = null
    private var mApiRepositoryStep5: AddUpVechiclePlanStep5Repository? = null
    //----- Step 5 End   ------ //

    fun init(context: Context) {
        mContext = context
    }

    fun initVehicalPlanDetailsApi(
        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String

    ): MutableLiveData<ApiResponseModels.VehicalPlanDetailsResponse>? {
        // An empty holder is created only on the first call, so that an offline first call still
        // returns a non-null LiveData, which nothing in this class gives a value.
        if (mLiveData == null)
            mLiveData = MutableLiveData<ApiResponseModels.VehicalPlanDetailsResponse>()
        if (Utils.isConnected(mContext)) {
            mApiRepository = VehicalPlanDetailsRepository().instance
            // The repository's object replaces the field, so whenever the device is online the
            // holder made above is not the one returned.
            mLiveData = mApiRepository!!.VehicalPlanDetailsAPI(
                mContext,
                authtoken,
                userID,
                vehiclePlanTBSr,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When offline, this is the object from the previous call, or the empty one from the first
        // call, and it gets no new value here.
        return mLiveData
    }

    //----- Step 5 Start ------ //
    fun initVehicalPlanStep5Api(

        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String,
        isSaveAndExit: String

    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {

        // This uses the same lazy creation as the details call but its own field, so a step 5
        // response never lands in the details holder.
        if (mLiveDataStep5 == null) {
            mLiveDataStep5 =
                MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepositoryStep5 = AddUpVechiclePlanStep5Repository().getInstance()
            mLiveDataStep5 = mApiRepositoryStep5!!.getVehicalPlanStep5(
                mContext,
                authtoken,
                "",
                userID,
                vehiclePlanTBSr,
                isSaveAndExit,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveDataStep5
    }
    //----- Step 5 End   ------ //

}
