/*
 * Fetches the account count for a user from the server in an IntentService, saves it in
 * preferences and then sends a local broadcast. onHandleIntent reads authToken, userID and
 * groupType from the extras and hands them to getSyncServerDataCount, which posts them and handles
 * the reply on the main thread.
 */
package com.lorsaro.dispatcher.Service

import android.app.IntentService
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.Utils.AppLog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SyncAccountCounts : IntentService(SyncAccountCounts::class.java.name) {
    /**
     * A missing extra throws at !! inside the try and is swallowed, so neither a request nor a
     * broadcast happens; the intent itself must be non-null.
     */
    override fun onHandleIntent(intent: Intent?) {

        val extras = intent!!.extras
        try {
            if (extras != null) {
                AppLog.printLog("SyncAccountCounts_is_running")
                val authToken: String = extras.getString("authToken")!!
                val userID: String = extras.getString("userID")!!
                val groupType: String = extras.getString("groupType")!!

                getSyncServerDataCount(authToken, userID, groupType)

            }

        } catch (e: Exception) {
        }
    }

    fun getSyncServerDataCount(
        authToken: String,
        userID: String, groupType: String
    ): MutableLiveData<ApiResponseModels.GetSyncSaleRouteDataResponse> {
        val mutableLiveData: MutableLiveData<ApiResponseModels.GetSyncSaleRouteDataResponse> =
            MutableLiveData()

        val map: HashMap<String, String> = HashMap()
        map["userID"] = userID
        // The same userID value is sent under both the userID key and the erpId key.
        map["erpId"] = userID
        map["groupType"] = groupType
        AppLog.printLog("RequestMap", Gson().toJson(map))
        ApiClient.createService(ApiInterface::class.java)
            .getSyncServerDataCount(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError {
                AppLog.printLog("ResponseError", it.message.toString())
            }
            .subscribe({
                try {
                    AppLog.printLog("ResponseApi", Gson().toJson(it))
                    // Set before the null check, and on the main thread because of the observeOn
                    // call above.
                    mutableLiveData.value = it
                    if (it != null) {
                        if (!it.hasErrors) {
                            // Only an error-free reply updates the stored count; a reply with
                            // errors keeps the old count but still broadcasts.
                            AppPreference.setAccountsCounts(this, it.response.accountCount)
                        }
                    }
                    sendMessageToActivity()
                } catch (e: Exception) {
                    println(e.printStackTrace())
                }
            },
                {
                    AppLog.printLog("ThrowableError", it.toString())
                })
        return mutableLiveData
    }

    /**
     * Broadcasts the bare action with no extras and, unlike the accounts service, does not call
     * stopSelf.
     */
    private fun sendMessageToActivity() {
        val intent = Intent("SyncAccountCounts")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }
}
