/*
 * Sends driver attendance check-ins for a vehicle and looks up group names, each returning its
 * reply through LiveData. Both methods build a string map, log it as JSON, and may show a progress
 * dialog on the calling BaseActivity. Each then runs its ApiInterface request on the io scheduler
 * and handles results on the main thread. A MutableLiveData is returned at once and set only when
 * the response arrives successfully. Errors are logged twice, once in doOnError and once in the
 * subscribe error consumer. getDriverGroupSr closes the dialog only if it opened one, while
 * getVehicalCheckIn calls dismissDialog in every case.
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

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.Unit

class VehicalCheckInRepository {
    /**
     * Assigned in init from ApiClient.createService. Both request methods use this same proxy.
     */
    private val apiInterface: ApiInterface
    private var mRepository: VehicalCheckInRepository? = null

    init {
        apiInterface = ApiClient.createService(ApiInterface::class.java)
    }

    /**
     * Reading this builds a new VehicalCheckInRepository the first time and returns that cached
     * one afterwards, per object.
     */
    val instance: VehicalCheckInRepository
        get() {
            if (mRepository == null) {
                mRepository =
                    VehicalCheckInRepository()
            }
            return mRepository as VehicalCheckInRepository
        }

    /**
     * Collects the vehicle, driver, transporter and branch identifiers and names, the type string,
     * and the location strings into one request. Only the location fields are named lati, longti
     * and accuracy. The reply type is VehicalCheckInResponse.
     */
    fun getVehicalCheckIn(
        context: Context,
        authToken: String,
        loginKey: String,
        vehicleTBSr: String,
        driverPartyAcTBSr: String,
        transporterPartyAcTBSr: String,
        branchPartyAcTBSr: String,
        type: String,
        lati: String,
        longti: String,
        accuracy: String,
        attendanceSr: String,
        vehicleNumber: String,
        userID: String,
        driverName: String,
        transporterName: String,
        branchName: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.VehicalCheckInResponse> {
        // Stays empty until the success callback sets it, so callers must observe it rather than
        // read it right away.
        val listMutableLiveData: MutableLiveData<ApiResponseModels.VehicalCheckInResponse> =
            MutableLiveData<ApiResponseModels.VehicalCheckInResponse>()
        // Fourteen fields go into the body, and all values are forwarded as the caller's strings
        // without validation.
        val hashMap: HashMap<Any?, Any?> =
            HashMap<Any?, Any?>()
        hashMap.put("userID", userID)
        hashMap.put("attendanceSr", attendanceSr)
        hashMap.put("vehicleTBSr", vehicleTBSr)
        hashMap.put("vehicleNumber", vehicleNumber)
        hashMap.put("driverPartyAcTBSr", driverPartyAcTBSr)
        hashMap.put("driverName", driverName)
        hashMap.put("transporterPartyAcTBSr", transporterPartyAcTBSr)
        hashMap.put("transporterName", transporterName)
        hashMap.put("branchPartyAcTBSr", branchPartyAcTBSr)
        hashMap.put("branchName", branchName)
        hashMap.put("type", type)
        hashMap.put("lati", lati)
        hashMap.put("longti", longti)
        hashMap.put("accuracy", accuracy)
        AppLog.printLog(
            "RequestMap",
            Gson().toJson(hashMap as MutableMap<Any?, Any?>?)
        )

        // Requires context to be a non-null BaseActivity, for this call and for the later
        // dismissDialog calls.
        if (showDialog) {
            (context as BaseActivity?)!!.showDialog()
        }
        // Building the Observable does not start the request. Nothing is sent until subscribe is
        // called below, and subscribeOn(io) then runs the request off the main thread.
        val observable: Observable<ApiResponseModels.VehicalCheckInResponse> = apiInterface.getVehicalCheckIn(
            authToken,
            ApiUrls.getJSONRequestBody(hashMap as Map<Any?, Any?>?)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { throwable: Throwable? ->
                AppLog.printLog(
                    "ResponseError",
                    throwable!!.message.toString()
                )
                (context as BaseActivity?)!!.dismissDialog()
            }
        // Subscribing starts the request. The second lambda receives the error after doOnError has
        // already run.
        observable.subscribe(
            { response: ApiResponseModels.VehicalCheckInResponse? ->
                try {
                    (context as BaseActivity?)!!.dismissDialog()
                    AppLog.printLog(
                        "ResponseApi",
                        Gson().toJson(response)
                    )
                    // Publishes the check-in reply on the main thread. It is not reached if
                    // dismissDialog throws first.
                    listMutableLiveData.setValue(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                    System.out.println(Unit)
                }
            },
            { throwable: Throwable ->
                AppLog.printLog(
                    "ThrowableError",
                    throwable.toString()
                )
            })
        return listMutableLiveData
    }

    /**
     * Searches groups by text and group type for a user. Unlike getVehicalCheckIn, it closes the
     * dialog only when showDialog is true, so it can run silently with a non-dialog flow.
     */
    fun getDriverGroupSr(
        context: Context,
        authToken: String,
        userID: String,
        searchTxt: String,
        groupTypeStr: String,
        showDialog: Boolean
    ): MutableLiveData<ApiResponseModels.GroupNamesResponse> {
        // Handed back before the search completes and filled only on a successful response.
        val listMutableLiveData: MutableLiveData<ApiResponseModels.GroupNamesResponse> =
            MutableLiveData<ApiResponseModels.GroupNamesResponse>()
        // Three fields: userID, the search text, and groupTypeStr, which selects the kind of
        // group, sent unchanged.
        val hashMap: HashMap<Any?, Any?> = HashMap<Any?, Any?>()
        hashMap.put("userID", userID)
        hashMap.put("searchTxt", searchTxt)
        hashMap.put("groupTypeStr", groupTypeStr)
        AppLog.printLog(
            "RequestMap",
            Gson().toJson(hashMap as MutableMap<Any?, Any?>?)
        )

        if (showDialog) {
            (context as BaseActivity?)!!.showDialog()
        }
        apiInterface.getDriverGroupSr(
            authToken,
            ApiUrls.getJSONRequestBody(hashMap as Map<Any?, Any?>?)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { throwable: Throwable? ->
                AppLog.printLog(
                    "ResponseError",
                    throwable!!.message.toString()
                )
                // Guarded by showDialog so that a silent search (showDialog false) does not call
                // dismissDialog on the activity.
                if (showDialog) {
                    (context as BaseActivity?)!!.dismissDialog()
                }
            }
            .subscribe({ response: ApiResponseModels.GroupNamesResponse? ->
                try {
                    // Same guard on success. With showDialog false, no dialog was opened, so there
                    // is nothing to close.
                    if (showDialog) {
                        (context as BaseActivity?)!!.dismissDialog()
                    }
                    AppLog.printLog(
                        "ResponseApi",
                        Gson().toJson(response)
                    )
                    // Delivers the group list response on the main thread. A failed call leaves
                    // this LiveData without a value.
                    listMutableLiveData.setValue(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                    System.out.println(Unit)
                }
            }, { throwable: Throwable ->
                AppLog.printLog(
                    "ThrowableError",
                    throwable.toString()
                )
            })
        return listMutableLiveData
    }
}
