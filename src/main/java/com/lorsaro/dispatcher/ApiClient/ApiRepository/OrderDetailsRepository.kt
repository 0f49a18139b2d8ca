/*
 * Fetches order lists and single-order details from the server and exposes each reply as LiveData.
 * Both methods follow one path: build a string map, log it, show the BaseActivity dialog, and post
 * the map as a JSON body with the auth token. Each returns an empty MutableLiveData that is filled
 * on the main thread once the reply arrives. On failure the dialog is dismissed and the error
 * becomes user feedback: a retry dialog for HTTP 503, a generic toast for other HTTP codes, a
 * slow-network toast for I/O errors, and nothing visible for any other throwable.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.SocketTimeoutException

class OrderDetailsRepository
{
    // An instance field, so the cached repository is shared only by calls made through the same
    // object.
    private var mRepository : OrderDetailsRepository?=null
    private val apiInterface = ApiClient.createService(ApiInterface::class.java)

    fun getInstance() : OrderDetailsRepository{
        if (mRepository == null){
            mRepository = OrderDetailsRepository()
        }
        return mRepository!!
    }

    fun getLeadAndMyOrders(context: Context, authToken: String, type:String, toDate:String,fromDate:String, index:String, pgSize:String, erpID:String,accessRight:String, billTo:String,partyAcTBSr:String,accountType:String,searchAccount:String,searchOrder:String,searchAccountGroup:String,searchSO:String): MutableLiveData<ApiResponseModels.MyOrderPersonalResponse>
    {
        val data = MutableLiveData<ApiResponseModels.MyOrderPersonalResponse>()

        val map = HashMap<String, String>()
        map["pgSize"] = pgSize
        // erpID fills both userID and erpID. The type argument goes to billType while the type key
        // is always "1", so type = "2" sends billType "2" and type "1".
        map["userID"] = erpID
        map["erpID"] = erpID
        map["billType"] = type
        map["fromDate"] = fromDate
        map["toDate"] = toDate
        map["index"] = index
        map["billTo"] = billTo
        map["partyAcTBSr"] = partyAcTBSr
        map["accountType"] = accountType
        map["searchAccount"] = searchAccount
        map["searchOrder"] = searchOrder
        map["searchAccountGroup"] = searchAccountGroup
        map["searchSO"] = searchSO
        map["accessRight"] = accessRight
        map["type"] = "1"

        AppLog.printLog("RequestMap", Gson().toJson(map))
        (context as BaseActivity).showDialog()
        apiInterface.getLeadAndMyOrders(authToken,ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { throwable ->
                AppLog.printLog("ResponseError", throwable.message.toString())
                (context as BaseActivity).dismissDialog()
                // After the earlier cast, context is smart-cast to BaseActivity in this lambda,
                // which is what lets RetryDialog and showToast use it directly.
                if (throwable is HttpException) {
                    AppLog.printLog("ResponseOfError", throwable.code())
                    if (throwable.code() == 503)
                    {
                        // The retry button only closes the dialog and does not resend the request,
                        // so the caller must call this method again to retry.
                        RetryDialog(context, 2).apply {
                            setOnRetryButtonClickListener(object :
                                RetryDialog.RetryButtonClickListener {
                                override fun onButtonClick(v: View?) {
                                    dismiss()

                                }

                            })
                            show()
                        }
                    }
                    else
                        context.showToast(context.getString(R.string.something_went_wrong))
                }
                else if(throwable is SocketTimeoutException || throwable is IOException)
                {
                    // SocketTimeoutException is itself an IOException, so the IOException check
                    // alone would catch both. Any other non-HTTP throwable shows nothing.
                    context.showToast(context.getString(R.string.internet_is_slow))
                }

            }.subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()


                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    // Written on the main thread, as setValue requires. If the logging before it
                    // throws, the catch swallows the exception and data is never set.
                    data.value = response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                // Runs after doOnError for the same failure, so each error is logged twice and
                // data stays empty.
                AppLog.printLog("ThrowableError", it.toString())
            })



        return data
    }



    fun getOrderDetailsNew(context: Context, authToken: String, billSr: String, userID: String
    ): MutableLiveData<ApiResponseModels.OrderDetailsResponse> {
        val data = MutableLiveData<ApiResponseModels.OrderDetailsResponse>()

        val map = HashMap<String, String>()
        // A fixed baseTokenKey entry is sent alongside billSr and userID on every details request.
        map.put("baseTokenKey", "YOUR_BASE_TOKEN_KEY")

        map["billSr"] = billSr
        map["userID"] = userID
        AppLog.printLog("RequestMap", Gson().toJson(map))
        (context as BaseActivity).showDialog()
        apiInterface.getOrderDetailsNew(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { throwable ->
                AppLog.printLog("ResponseError", throwable.message.toString())
                (context as BaseActivity).dismissDialog()
                // This is the same error mapping as getLeadAndMyOrders, so keep the two matching
                // when changing either.
                if (throwable is HttpException) {
                    AppLog.printLog("ResponseOfError", throwable.code())
                    if (throwable.code() == 503)
                    {
                        RetryDialog(context, 2).apply {
                            setOnRetryButtonClickListener(object :
                                RetryDialog.RetryButtonClickListener {
                                override fun onButtonClick(v: View?) {
                                    dismiss()

                                }

                            })
                            show()
                        }
                    }
                    else
                        context.showToast(context.getString(R.string.something_went_wrong))
                }
                else if(throwable is SocketTimeoutException || throwable is IOException)
                {
                    context.showToast(context.getString(R.string.internet_is_slow))
                }

            }.subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    data.value = response
                }  catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                AppLog.printLog("ThrowableError", it.toString())
            })



        return data
    }




}
