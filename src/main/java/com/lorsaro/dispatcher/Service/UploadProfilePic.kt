/*
 * Uploads a local image file to Azure Blob Storage in the background and then reports the blob's
 * URL to the backend as the new profile picture. The intent extras supply the token, container,
 * file path and path prefix. The upload runs first; its URL then goes to the API call. A
 * successful response stores the URL in AppPreference. Each outcome that reaches a handler is
 * reported to listeners through a local "ImageUpdated" broadcast.
 */
package com.lorsaro.dispatcher.Service

import android.app.IntentService
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CommonResponseModel
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.Utils.AppLog.printLog
import com.google.gson.Gson
import com.microsoft.azure.storage.CloudStorageAccount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.util.HashMap

class UploadProfilePic : IntentService(UploadProfilePic::class.java.name) {

    /**
     * As an IntentService, this runs on a worker thread, one intent at a time, so the blocking
     * upload below does not stall the UI.
     */
    override fun onHandleIntent(intent: Intent?) {
        // Fetch data passed into the intent on start
        if (intent!!.extras != null) {
            try {
                // A missing extra makes one of these `!!` checks throw; the catch below absorbs
                // it, so nothing is uploaded and nothing is broadcast.
                val userToken: String = intent.extras!!.getString("authToken")!!
                val containerName = intent.extras!!.getString("parentID")
                val filePath = intent.extras!!.getString("path")
                val accountId = intent.extras!!.getString("partySr")
                storeImageInBlobStorage(accountId!!, userToken, filePath!!, containerName!!)
            } catch (e: Exception) {
            }
        }
    }


    private fun storeImageInBlobStorage(
            contextId: String,
            authToken: String,
            filePath: String,
            containerName: String
    ) {
        printLog("FilePath_azure $contextId - $filePath - $containerName")
        try {
            // The connection string comes from app preferences, so the target storage account
            // depends on what was saved there earlier.
            val storageAccount = CloudStorageAccount.parse(
                    AppPreference.getAzureConnectionString(this)
            )
            val blobClient = storageAccount.createCloudBlobClient()
            val container = blobClient.getContainerReference(containerName)
            // The blob name joins the account id, a fixed Gallery folder and the file's own name;
            // for example, partySr "42" and path "/sdcard/a.jpg" give "42/Gallery/a.jpg" inside
            // the parentID container.
            val blob = container.getBlockBlobReference(contextId + "/Gallery/" + File(filePath).name)
            val file1 = File(filePath)
            // `use` closes the stream even if the upload throws, and the file's length tells the
            // SDK how many bytes to read.
            FileInputStream(file1).use { blob.upload(it, file1.length()) }
            val pic = blob.streamWriteSizeInBytes
            printLog("storeImageInBlobStorage", blob.uri)
            val filePath = blob.uri.toString()
            // The blob's full URI, not the local path, is what the backend receives as imgUrl.
            getUploadFileApi(authToken, filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            sendMessageToActivity(
                    "Failed"
            )
        }
    }

    fun getUploadFileApi(
            authToken: String,
            imgUrl: String
    ): MutableLiveData<CommonResponseModel> {
        // This is returned before the request finishes; its value is set later, on the main
        // thread, only if the success handler gets that far.
        val responseLiveData = MutableLiveData<CommonResponseModel>()
        val params = HashMap<String, String>()
        params["imgUrl"] = imgUrl

        val call = ApiClient.createService(ApiInterface::class.java)
                .getUpdateFileApi(authToken, ApiUrls.getJSONRequestBody(params))
        // The request runs on the io scheduler while results are delivered on the main thread,
        // which lets the handlers show toasts and set LiveData directly.
        call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnError { e ->
                    printLog("ResponseErrorService", e.message.toString())
                }
                .subscribe(
                        { res: CommonResponseModel? ->
                            try {
                                printLog("ResponseApiService", Gson().toJson(res))
                                // A null response fails this check, so it takes the error branch.
                                if (res?.hasErrors == false) {
                                    Toast.makeText(applicationContext, "Updated Successfully!", Toast.LENGTH_SHORT).show()
                                    AppPreference.setProfilePic(application, imgUrl)
                                    sendMessageToActivity(
                                            imgUrl
                                    )
                                } else {
                                    Toast.makeText(applicationContext, res?.errors, Toast.LENGTH_SHORT).show()
                                    sendMessageToActivity(
                                            "Failed"
                                    )
                                }
                                responseLiveData.value = res
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(Unit)
                            }
                        }, { throwable: Throwable ->
                    printLog("ThrowableError", throwable.toString())
                    sendMessageToActivity(
                            "Failed"
                    )
                }
                )
        return responseLiveData as MutableLiveData<CommonResponseModel>
    }

    /**
     * Receivers of "ImageUpdated" read the "url" extra, which holds either the uploaded image URL
     * or the literal "Failed"; they must tell the two apart by value.
     */
    private fun sendMessageToActivity(imgUrl: String) {
        val intent = Intent("ImageUpdated")
        intent.putExtra("url", imgUrl)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }
}
