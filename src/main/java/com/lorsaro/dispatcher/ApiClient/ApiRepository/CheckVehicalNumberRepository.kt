/*
 * Posts a vehicle-number search and returns its VehicalListResponse as a MutableLiveData that
 * starts empty and is set once the response arrives. The call subscribes on the io scheduler and
 * observes on the main thread, so the success lambda can assign the value directly. A BaseActivity
 * progress dialog can be shown before the request and is dismissed on both success and error.
 * Errors are only logged and leave the LiveData without a value.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckVehicalNumberRepository {
    private var mRepository: CheckVehicalNumberRepository? = null
    private var apiInterface: ApiInterface? = null

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    /**
     * Lazily fills this instance's mRepository field and returns it on each later call.
     */
    fun getInstance(): CheckVehicalNumberRepository {

        if (mRepository == null) {
            mRepository = CheckVehicalNumberRepository()
        }
        return mRepository as CheckVehicalNumberRepository
    }

    /**
     * context must be a BaseActivity, since the dialog is dismissed through that cast whether or
     * not showDialog was true.
     */
    fun getVehicalNumberDetails(context: Context, authToken: String, loginKey: String, index:String,pgSize:String,VehicleNumber:String,showDialog:Boolean): MutableLiveData<ApiResponseModels.VehicalListResponse> {

        val mGetVehicalResponse = MutableLiveData<ApiResponseModels.VehicalListResponse>()

        val map = HashMap<String, String?>()
        map["index"] = "1"
        map["pgSize"] = "30"
        map["VehicleNumber"] = VehicleNumber
        AppLog.printLog("RequestMap",Gson().toJson(map))
        if (showDialog) {
            (context as BaseActivity).showDialog()
        }

        // doOnError dismisses the dialog and the second subscribe lambda then logs the throwable;
        // the success lambda's try block swallows its own exceptions.
        apiInterface!!.getvehicalList(authToken,ApiUrls.getJSONRequestBody(map))

            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                AppLog.printLog("ResponseError",e.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe(
                { response ->
                    try {

                        (context as BaseActivity).dismissDialog()

                        AppLog.printLog("ResponseApi",Gson().toJson(response))

                            mGetVehicalResponse.value = response

                    } catch (e: Exception) {

                        e.printStackTrace()
                        println(Unit)
                    }
                },
                { error ->
                    AppLog.printLog("ThrowableError",error.toString())
                })
            // Returned at once, before the response arrives; callers must observe it rather than
            // read value.
            return mGetVehicalResponse
    }

}
