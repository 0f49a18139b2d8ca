/*
 * Fetches one page of packaging materials for unloading, filtered by search text, group and party,
 * and returns the reply through LiveData. The filter values go into a map, which is logged, turned
 * into a JSON body and posted with the auth token. The call runs on an IO thread and its result is
 * set on the main thread. Errors dismiss the dialog and are only logged, so the LiveData is left
 * without a value.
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

class UnloadingPacMaterialListRepository {
    private var apiInterface: ApiInterface? = ApiClient.createService(ApiInterface::class.java)
    private var mRepository: UnloadingPacMaterialListRepository? = null
    val instance: UnloadingPacMaterialListRepository
        get() {
            if (mRepository == null) {
                mRepository = UnloadingPacMaterialListRepository()
            }
            return mRepository!!
        }

    fun packagingMatrialList(
        context: Context,
        authToken: String,
        index: String,
        pgSize: String,
        searchTxt: String,
        groupTBSr: String,
        partyAcTBSr: String,
        showDialog: Boolean,
    ): MutableLiveData<ApiResponseModels.UnloadPacakingMaterialResponse> {
        val data = MutableLiveData<ApiResponseModels.UnloadPacakingMaterialResponse>()
        // Every value is stored as a String, so index "0" and pgSize "20" are serialized as JSON
        // strings, not numbers.
        val jsonData = HashMap<String?, Any>()
        jsonData["index"] = index
        jsonData["pgSize"] = pgSize
        jsonData["searchTxt"] = searchTxt
        jsonData["groupTBSr"] = groupTBSr
        jsonData["partyAcTBSr"] = partyAcTBSr
        AppLog.printLog("RequestMap", Gson().toJson(jsonData))
        // A non-BaseActivity context fails here or in the callbacks, whatever showDialog is.
        if (showDialog) (context as BaseActivity).showDialog()
        run {
            apiInterface!!.UnloadPacakingMaterial(
                authToken, ApiUrls.getJSONRequestBody(jsonData
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { e ->
                    AppLog.printLog("ResponseError", e.message.toString())
                    (context as BaseActivity).dismissDialog()
                }
                .subscribe(
                    { response: ApiResponseModels.UnloadPacakingMaterialResponse? ->
                        try {
                            (context as BaseActivity).dismissDialog()
                            AppLog.printLog("ResponseApi", Gson().toJson(response))
                            // This runs on the main thread because of the observeOn above; if the
                            // dismiss or logging throws, the exception is caught and printed and
                            // no value is posted.
                            data.value = response
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println(Unit)
                        }
                    }
                ) { e -> AppLog.printLog("ThrowableError", e.toString()) }
        }
        return data
    }
}
