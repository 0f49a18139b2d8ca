/*
 * Sends edited profile fields to the server and returns a LiveData for the reply. getUpdateProfile
 * packs its arguments into a string map, sends it as a JSON body with the auth token, and keeps
 * the activity's progress dialog up until a reply or an error arrives. The LiveData is returned at
 * once and receives a value only when the call succeeds.
 */
package com.lorsaro.ApiClient.ApiRepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ApiClient.NetworkHandling
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Repository for the profile update call. It follows the same flow as UpdateAddressRepository,
 * and a failed request is also shown to the user.
 */
class UpdateProfileRepository {
    private var mRepository: UpdateProfileRepository? = null

    private val apiInterface: ApiInterface =
        ApiClient.createService(ApiInterface::class.java)

    /**
     * Creates the instance kept in this object's own mRepository on the first call and returns
     * that same instance on later calls to this object.
     */
    fun getInstance(): UpdateProfileRepository {
        if (mRepository == null) {
            mRepository = UpdateProfileRepository()
        }
        return mRepository as UpdateProfileRepository
    }

    fun getUpdateProfile(
        context: Context,
        authToken: String,
        name: String,
        gender: String,
        email: String,
        dob: String,
        doa: String
    ): MutableLiveData<ApiResponseModels.CommonResponseModel> {
        val responseLiveData = MutableLiveData<ApiResponseModels.CommonResponseModel>()

        // Keys follow the names the user record and the other requests use for these fields.
        val requestMap = HashMap<String, String>()
        requestMap["partyAcName"] = name
        requestMap["gender"] = gender
        requestMap["emailID"] = email
        requestMap["dob"] = dob
        requestMap["doa"] = doa

        AppLog.printLog("RequestMap", Gson().toJson(requestMap))
        (context as BaseActivity).showDialog()

        // observeOn moves the callbacks below to the main thread, where the dialog and
        // LiveData.value may be touched; subscribeOn runs the request on the io scheduler.
        apiInterface.getUpdateProfile(authToken, ApiUrls.getJSONRequestBody(requestMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
                NetworkHandling.showNetworkError(context, error)
            }
            .subscribe(fun(homeModel: ApiResponseModels.CommonResponseModel?) {
                // Exceptions from dismissing the dialog or delivering the value are only printed
                // and never reach the error callback.
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(homeModel))
                    responseLiveData.value = homeModel
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, fun(throwable: Throwable) {
                // Runs after doOnError has already dismissed the dialog; the LiveData is left
                // without a value.
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return responseLiveData
    }
}
