/*
 * Posts a party's full address, area codes and GPS position to the update-address endpoint. It
 * builds a String map, logs it, shows the BaseActivity loader and runs the call on the io
 * scheduler. Results are handled on the main thread, and a MutableLiveData that receives the
 * response on success is returned at once.
 */
package com.lorsaro.ApiClient.ApiRepository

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

class UpdateAddressRepository {
    /**
     * getInstance caches here per object, so only calls on the same UpdateAddressRepository share
     * the created instance.
     */
    private var mRepository: UpdateAddressRepository? = null

    private val apiInterface: ApiInterface =
        ApiClient.createService(ApiInterface::class.java)

    fun getInstance(): UpdateAddressRepository {
        if (mRepository == null) {
            mRepository = UpdateAddressRepository()
        }
        return mRepository as UpdateAddressRepository
    }

    fun getUpdateAddress(
        context: Context,
        authToken: String,
        partyAddress: String,
        district: String,
        districtSr: String,
        society: String,
        societySr: String,
        block: String,
        blockSr: String,
        buldingNo: String,
        lat: String,
        longitude: String,
        accuracy: String,
        locality: String,
        localitySr: String,
        landmark: String,
        partyAcName: String
    ): MutableLiveData<ApiResponseModels.VerfyOtpResponse> {
        // The result type is VerfyOtpResponse; it is filled only on success and stays empty if the
        // request fails.
        val responseLiveData = MutableLiveData<ApiResponseModels.VerfyOtpResponse>()

        val requestMap = HashMap<String, String>()

        // All fifteen values are sent as strings, and each Sr key pairs a code with its name
        // field; keys such as buldingNo are sent exactly as spelled.
        requestMap["partyAddress"] = partyAddress
        requestMap["District"] = district
        requestMap["DistrictSr"] = districtSr
        requestMap["Society"] = society
        requestMap["SocietySr"] = societySr
        requestMap["Block"] = block
        requestMap["BlockSr"] = blockSr
        requestMap["buldingNo"] = buldingNo
        // Coordinates and accuracy go out under the keys lati and longti as the caller's strings,
        // with no number parsing or range check.
        requestMap["lati"] = lat
        requestMap["longti"] = longitude
        requestMap["accuracy"] = accuracy
        requestMap["locality"] = locality
        requestMap["localitySr"] = localitySr
        requestMap["landmark"] = landmark
        requestMap["partyAcName"] = partyAcName

        val str = Gson().toJson(requestMap)
        AppLog.printLog("RequestMap", str)
        (context as BaseActivity).showDialog()

        // On error the loader is dismissed and the error logged twice, by doOnError and the
        // subscribe error consumer; no toast or dialog is shown.
        apiInterface.getUpdateAddressApi(authToken, ApiUrls.getJSONRequestBody(requestMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                AppLog.printLog("ResponseError", error.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe(fun(homeModel: ApiResponseModels.VerfyOtpResponse?) {
                // A failure while dismissing or posting is caught and printed, leaving the
                // LiveData without a value.
                try {
                    (context as BaseActivity).dismissDialog()
                    val str = Gson().toJson(homeModel)
                    AppLog.printLog("ResponseApi", str)
                    responseLiveData.value = homeModel
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }
            }, fun(throwable: Throwable) {
                AppLog.printLog("ThrowableError", throwable.toString())
            })

        return responseLiveData
    }
}
