/*
 * Fetches delivery routes, merchant lists, lead balance and route party orders from the backend
 * for a screen hosted by a BaseActivity. Each public method packs its arguments into a string map
 * and logs it as JSON. It can show the activity's loading dialog, then posts the map with the auth
 * token through the Retrofit-created ApiInterface as an RxJava call run on the io scheduler. The
 * method returns an empty MutableLiveData at once, and the response is written into it later on
 * the main thread after the dialog is dismissed. Failures dismiss the dialog, and in three of the
 * methods also show a toast or retry dialog, but they leave the LiveData without a value.
 */
package com.lorsaro.dispatcher.ApiClient.ApiRepository

import android.content.Context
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

class DeliveryRouteRepository {


    /**
     * Holds the object that getInstance hands out. It is a field of each instance rather than
     * shared, so the cache belongs to whichever object getInstance is called on, and it starts as
     * null.
     */
    private var mRepository: DeliveryRouteRepository? = null

    /**
     * Built once for each repository object when the object is constructed. Every request method
     * dereferences it with !!, so they rely on createService having returned non-null.
     */
    private var apiInterface: ApiInterface? =
        ApiClient.createService(ApiInterface::class.java)


    /**
     * Creates a repository on the first call and returns that same object on later calls made on
     * the same receiver.
     */
    fun getInstance(): DeliveryRouteRepository {

        if (mRepository == null) {
            mRepository = DeliveryRouteRepository()

        }
        return mRepository as DeliveryRouteRepository

    }

    fun getDeliveryRoute(
        context: Context,
        authToken: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        userID: String,
        deliveryDate: String,
        PartyAcTBSr: String,
        showLoader: Boolean
        ): MutableLiveData<ApiResponseModels.DeliveryRouteReposne>
    {

        // Returned to the caller before the network call finishes. Observers see a value only
        // after a successful response and never on failure.
        val activityRes=MutableLiveData<ApiResponseModels.DeliveryRouteReposne>()
        val map = HashMap<String, String>()
        map["index"]               = index
        map["pgSize"]               = pgSize
        map["searchTxt"]         = searchTxt
        map["userID"]               = userID
        map["deliveryDate"]         = deliveryDate
        // The PartyAcTBSr argument is sent under "leadStatus" below, while this key is always "0".
        // userID is sent twice, as "userID" and as "erpID". Example: PartyAcTBSr "12" and userID
        // "7" produce "PartyAcTBSr":"0", "leadStatus":"12", "userID":"7", "erpID":"7".
        map["PartyAcTBSr"]         = "0"
        map["erpID"]                 = userID
        map["leadStatus"]                 = PartyAcTBSr

        AppLog.printLog("RequestMap", Gson().toJson(map ))

        // context must be a BaseActivity here, or the cast throws before any request is sent. When
        // showLoader is false no dialog is shown, yet the success and error paths still cast and
        // call dismissDialog.
        if (showLoader){
            (context as BaseActivity).showDialog()
        }

        // subscribeOn moves the request onto the io scheduler, and observeOn delivers results on
        // the main thread, which the dialog calls and the MutableLiveData.value setter both need.
        // Their order in the chain does not change this.
        apiInterface!!.getDeliveryRoute(authToken, ApiUrls.getJSONRequestBody(map) )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnError {
                // doOnError runs as a side effect before the error consumer passed to subscribe,
                // so the dialog is dismissed and the user notified first. The BaseActivity cast
                // here sits outside any try.
                AppLog.printLog("ResponseError", it.message.toString())
                (context as BaseActivity).dismissDialog()
                // Only HTTP failures enter this branch. Other throwables fall to the else-if,
                // where SocketTimeoutException is itself an IOException, so every IO failure gets
                // the slow-internet toast and anything else is only logged.
                if (it is HttpException){
                    AppLog.printLog("ResponseOfError", it.code())
                    // A 503 status opens a RetryDialog whose retry button only closes it, and the
                    // request is not sent again. Any other HTTP status shows the generic error
                    // toast.
                    if (it.code() == 503){
                        val dialog = RetryDialog(context, 2)
                        dialog.setOnRetryButtonClickListener { view ->
                            dialog.dismiss()
                        }
                        dialog.show()
                    }else{
                        (context).showToast(context.getString(R.string.something_went_wrong))
                    }
                }
                else  if (it is SocketTimeoutException || it is IOException){
                    (context).showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    // Setting value directly works because this consumer runs on the main thread.
                    // If the BaseActivity cast above fails, the catch swallows the exception and
                    // no value is set.
                    activityRes.value=response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                // This error consumer stops RxJava from treating the failure as unhandled.
                // Feedback to the user was already given in doOnError.
                AppLog.printLog("ThrowableError", it.toString())
            })

        return activityRes
    }



    fun getMerchantList(
        context: Context,
        showLoader: Boolean,
        authToken: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        partyType: String,
        deliveryRouteTBSr: String,
        sDt: String,
        allocationTBSr: String,
        blockSr: String,
        isSalesArea: String,
        groupTBSr: String,
        accountStatus: String,
        deliveryDate: String,
        allocationLevel: String,
        areaSr: String,
        crmTemplateStagesTBSr: String,
        partySr :String
    ): MutableLiveData<ApiResponseModels.MerchantListResponse> {

        // Follows the same flow as getDeliveryRoute. Every argument is sent under its own name,
        // except partySr, which goes under "partyAcTBSr", and the loader and error handling are
        // identical.
        val activityRes=MutableLiveData<ApiResponseModels.MerchantListResponse>()
        val map = HashMap<String, String>()
        map["index"]               = index
        map["pgSize"]               = pgSize
        map["searchTxt"]         = searchTxt
        map["partyType"]               = partyType
        map["deliveryRouteTBSr"]         = deliveryRouteTBSr
        map["sDt"]         = sDt
        map["allocationTBSr"]         = allocationTBSr
        map["blockSr"]                 = blockSr
        map["isSalesArea"]                 = isSalesArea
        map["groupTBSr"]               = groupTBSr
        map["accountStatus"]         = accountStatus
        map["deliveryDate"]         = deliveryDate
        map["allocationLevel"]         = allocationLevel
        map["areaSr"]                 = areaSr
        map["crmTemplateStagesTBSr"]                 = crmTemplateStagesTBSr
        map["partyAcTBSr"]                 = partySr

        AppLog.printLog("RequestMap", Gson().toJson(map ))

        if (showLoader){
            (context as BaseActivity).showDialog()
        }

        apiInterface!!.getMerchantList(authToken, ApiUrls.getJSONRequestBody(map) )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError {
                AppLog.printLog("ResponseError", it.message.toString())
                (context as BaseActivity).dismissDialog()
                if (it is HttpException){
                    AppLog.printLog("ResponseOfError", it.code())
                    if (it.code() == 503){
                        val dialog = RetryDialog(context, 2)
                        dialog.setOnRetryButtonClickListener { view ->
                            dialog.dismiss()
                        }
                        dialog.show()
                    }else{
                        (context).showToast(context.getString(R.string.something_went_wrong))
                    }
                }
                else  if (it is SocketTimeoutException || it is IOException){
                    (context).showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    activityRes.value=response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                AppLog.printLog("ThrowableError", it.toString())
            })

        return activityRes
    }


    /**
     * Sends only userID, searchTxt and partyAcTBSr. The loader, error toasts and LiveData handling
     * match getDeliveryRoute.
     */
    fun getLeadBalance(context: Context,authToken: String,userID:String,searchTxt:String,partyAcTBSr:String,showLoader: Boolean):MutableLiveData<ApiResponseModels.LeadLocationReponse>{

        val activityRes=MutableLiveData<ApiResponseModels.LeadLocationReponse>()

        val map = HashMap<String, String>()
        map["userID"]     = userID
        map["searchTxt"]         = searchTxt
        map["partyAcTBSr"]   = partyAcTBSr


        AppLog.printLog("RequestMap", Gson().toJson(map ))

        if (showLoader){
            (context as BaseActivity).showDialog()
        }

        apiInterface!!.getLeadBalance(authToken, ApiUrls.getJSONRequestBody(map) )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError {
                AppLog.printLog("ResponseError", it.message.toString())
                (context as BaseActivity).dismissDialog()
                if (it is HttpException){
                    AppLog.printLog("ResponseOfError", it.code())
                    if (it.code() == 503){
                        val dialog = RetryDialog(context, 2)
                        dialog.setOnRetryButtonClickListener { view ->
                            dialog.dismiss()
                        }
                        dialog.show()
                    }else{
                        (context).showToast(context.getString(R.string.something_went_wrong))
                    }
                }
                else  if (it is SocketTimeoutException || it is IOException){
                    (context).showToast(context.getString(R.string.internet_is_slow))
                }
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    activityRes.value=response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                AppLog.printLog("ThrowableError", it.toString())
            })

        return activityRes
    }


    fun getDeliveryRoutePartyOrder(context: Context,authToken: String,deliveryRouteSr:String,lastSynchDate:String,userID:String,deliveryDate:String,showLoader:Boolean):MutableLiveData<ApiResponseModels.DeliveryRoutePartyOrderResponse>{

        val activityRes=MutableLiveData<ApiResponseModels.DeliveryRoutePartyOrderResponse>()

        val map = HashMap<String, String>()
        map["deliveryRouteSr"]     = deliveryRouteSr
        map["lastSynchDate"]         = lastSynchDate
        map["userID"]   = userID
        map["deliveryDate"]   = deliveryDate


        AppLog.printLog("RequestMap", Gson().toJson(map ))

        if (showLoader){
            (context as BaseActivity).showDialog()
        }

        apiInterface!!.getDeliveryRoutePartyOrder(authToken, ApiUrls.getJSONRequestBody(map) )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError {
                // Unlike the three methods above, errors here only dismiss the dialog and get
                // logged. No toast or retry dialog is shown, so the caller sees only a LiveData
                // that never receives a value.
                AppLog.printLog("ResponseError", it.message.toString())
                (context as BaseActivity).dismissDialog()
            }
            .subscribe({ response ->
                try {
                    (context as BaseActivity).dismissDialog()
                    AppLog.printLog("ResponseApi", Gson().toJson(response))
                    activityRes.value=response
                } catch (e: Exception) {
                    e.printStackTrace()
                    println(Unit)
                }

            }, {
                AppLog.printLog("ThrowableError", it.toString())
            })

        return activityRes
    }


}
