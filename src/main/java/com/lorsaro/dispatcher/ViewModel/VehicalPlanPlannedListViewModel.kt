/*
 * Fetches the planned-quantity list for a vehicle serial and search text. When online it returns
 * the repository's LiveData; when offline it shows a toast through the context, which init must
 * have set to a BaseActivity.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.VehicalPlanPlannedListRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalPlanPlannedListViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var mContext: Context
    private var mLiveData: MutableLiveData<ApiResponseModels.PlannedQtyResponse>? = null
    private var mApiRepository: VehicalPlanPlannedListRepository? = null

    fun init(context: Context) {
        mContext = context
    }

    fun initPlannedApi(authtoken:String,
                     userID:String,
                     vehicleTBSr:String, search:String
    ): MutableLiveData<ApiResponseModels.PlannedQtyResponse>? {
        // The holder is created lazily, so even an offline first call returns a non-null LiveData
        // that this class never fills.
        if (mLiveData == null)
            mLiveData = MutableLiveData<ApiResponseModels.PlannedQtyResponse>()
        if (Utils.isConnected(mContext)) {
            mApiRepository = VehicalPlanPlannedListRepository().instance
            // The field is replaced by the repository's object, so the empty holder from the first
            // call is returned only while offline.
            mLiveData = mApiRepository!!.getPlannedList(mContext,authtoken,authtoken,userID,vehicleTBSr,search, true)
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mLiveData
    }


}
