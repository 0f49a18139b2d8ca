/*
 * Backs a screen that loads category-grouped products for a vehicle plan and saves step 4 of that
 * plan. Each request has its own repository and LiveData field, so the load result and the save
 * result never share a holder. init must come first, because both calls read the lateinit mContext
 * for the connectivity check, for the repository and for the BaseActivity toast shown when
 * offline.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.AddUpVechiclePlanStep4Repository
import com.lorsaro.dispatcher.ApiClient.ApiRepository.GetCategoryByProductListRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import java.util.ArrayList

class GetCategoryByProductListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the category-group result of the latest online load. It stays null until the first
     * call, and after that call it keeps whichever holder was last assigned.
     */
    private var mLiveData: MutableLiveData<ApiResponseModels.CategoryGroupResponse>? = null
    /**
     * The step 4 save result is typed as the step 2 response model, so callers read it the same
     * way as a step 2 result.
     */
    private var mLiveDataSave4: MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? =
        null

    private var mApiRepository: GetCategoryByProductListRepository? = null
    private var mApiRepositorySave4: AddUpVechiclePlanStep4Repository? = null
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }

    fun initGetProductByListApi(
        authtoken: String,
        userID: String,
        fromDate: String,
        vehiclePlanTBSr: String,
        toDate: String,
        billingSrs: String
    ): MutableLiveData<ApiResponseModels.CategoryGroupResponse>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = GetCategoryByProductListRepository().getInstance()
            // A fixed "1" is sent right after the token, ahead of the user and the date range.
            // billingSrs goes through as a single string.
            mLiveData = mApiRepository!!.getCategoryByProduct(
                mContext, authtoken, "1",
                userID, fromDate, vehiclePlanTBSr, toDate, billingSrs, true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }

    fun initSave4Api(
        authtoken: String,
        userID: String,
        vehiclePlanTBSr: String,
        isSaveAndExit: String,
        mData: ArrayList<ApiResponseModels.SaveProductPlanStep4>
    ): MutableLiveData<ApiResponseModels.AddUpVechiclePlanStep2Response>? {
        if (mLiveDataSave4 == null) {
            mLiveDataSave4 = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepositorySave4 = AddUpVechiclePlanStep4Repository().getInstance()
            // An empty string fills the slot after the token, and isSaveAndExit is forwarded as
            // text rather than a Boolean. mData is passed as given, so an empty list still makes
            // the call.
            mLiveDataSave4 = mApiRepositorySave4!!.getVehicalPlanStep4(
                mContext,
                authtoken,
                "",
                userID,
                vehiclePlanTBSr,
                isSaveAndExit,
                mData,
                true
            )
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        // When offline, this returns the holder from a previous save, or an empty one on the first
        // call.
        return mLiveDataSave4
    }
}
