/*
 * Fetches order lists and single-order details by delegating to the order repository, and hands
 * back LiveData for the screen to observe. Each getter first checks connectivity through the
 * application context. When online, it replaces its cached LiveData field with the one the
 * repository returns. When offline, it shows a retry dialog and returns whatever that field
 * already holds. init must run before either getter, since both pass mContext to the repository or
 * to the dialog.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.OrderDetailsRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Utils.Utils

class MyOrderViewModel(application: Application) : AndroidViewModel(application) {
    private var mDetailApiRepository: OrderDetailsRepository? = null
    /**
     * Set only by init; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    /**
     * Cached result for the order list, replaced on every online call to getLeadAndMyOrders.
     */
    private var mOPLiveData: MutableLiveData<ApiResponseModels.MyOrderPersonalResponse>? = null
    private var mDetailLiveData: MutableLiveData<ApiResponseModels.OrderDetailsResponse>? = null

    fun init(context: Context) {
        mContext = context
    }

    fun getLeadAndMyOrders(
        authToken: String,
        type: String,
        toDate: String,
        fromDate: String,
        index: String,
        pgSize: String,
        erpID: String,
        accessRight: String,
        billTo: String,
        partyAcTBSr: String,
        accountType: String,
        searchAccount: String,
        searchOrder: String,
        searchAccountGroup: String,
        searchSO: String
    ): MutableLiveData<ApiResponseModels.MyOrderPersonalResponse>? {
        // Ensures the offline path still returns a non-null LiveData; on the online path this
        // instance is discarded at the repository call.
        if (mOPLiveData == null) {
            mOPLiveData = MutableLiveData()
        }
        if (Utils.isConnected(getApplication())) {
            mDetailApiRepository = OrderDetailsRepository().getInstance();
            // All filter and paging values pass through unchanged as strings. The field now points
            // at the repository's LiveData, so observers of an earlier return value are not
            // attached to it by this method.
            mOPLiveData = mDetailApiRepository!!.getLeadAndMyOrders(
                mContext,
                authToken,
                type,
                toDate,
                fromDate,
                index,
                pgSize,
                erpID,
                accessRight,
                billTo,
                partyAcTBSr,
                accountType,
                searchAccount,
                searchOrder,
                searchAccountGroup,
                searchSO
            )

        } else {
            // Offline: the retry button only dismisses the dialog and retries nothing, so the
            // caller gets the cached LiveData, empty on first use.
            val retryDialog: RetryDialog = RetryDialog(mContext, 1)
            retryDialog.setOnRetryButtonClickListener {
                retryDialog.dismiss()
            }
            retryDialog.show()
        }
        return mOPLiveData

    }

    fun getOrderDetailsNew(
        authToken: String,
        billSr: String,
        userID: String
    ): MutableLiveData<ApiResponseModels.OrderDetailsResponse>? {
        if (mDetailLiveData == null) {
            mDetailLiveData = MutableLiveData()
        }

        var isConnected: Boolean = Utils.isConnected(getApplication())
        if (isConnected) {
            mDetailApiRepository = OrderDetailsRepository().getInstance()
            mDetailLiveData = mDetailApiRepository!!.getOrderDetailsNew(
                mContext,
                authToken,
                billSr,
                userID
            )
        } else {
            val retryDialog: RetryDialog = RetryDialog(mContext, 1)
            retryDialog.setOnRetryButtonClickListener {
                retryDialog.dismiss()
            }
            retryDialog.show()
        }
        return mDetailLiveData

    }
}
