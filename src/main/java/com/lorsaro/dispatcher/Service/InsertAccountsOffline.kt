/*
 * Downloads party accounts from the server in a background IntentService, writes them into the
 * local SQLite store and then announces the result with a local broadcast. onHandleIntent opens
 * AsSqlLite and reads authToken from the intent extras, then calls getInsertAccounts. That method
 * posts a fixed filter map plus the saved accounts sync date and handles the reply on the main
 * thread. When the stored sync date is empty, the whole list goes through insertBulkAccounts;
 * otherwise each account is inserted one by one after its null text fields are blanked. When the
 * server marks the data as offline, a non-null lastSyncDate is saved for the next run, and
 * sendMessageToActivity broadcasts and stops the service.
 */
package com.lorsaro.dispatcher.Service

import android.app.IntentService
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.ApiClient.ApiClient
import com.lorsaro.dispatcher.ApiClient.ApiInterface
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.Utils.AppLog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InsertAccountsOffline : IntentService(InsertAccountsOffline::class.java.name) {

    /**
     * Set from the "authToken" extra in onHandleIntent and passed unchanged to getAccountsOffline;
     * it stays empty if getInsertAccounts is called without that step.
     */
    var authToken = ""
    var lastSyncDate: String = ""
    /**
     * Assigned at the start of onHandleIntent; reaching an insert before that would throw
     * UninitializedPropertyAccessException, which the response handler's catch turns into a
     * broadcast.
     */
    lateinit var mSqlite: AsSqlLite
    /**
     * Copies the reply's isDataOffline flag when the reply has no errors; it stays false
     * otherwise.
     */
    var isValidOfflineData = false

    /**
     * Runs on the IntentService worker thread, and the intent must be non-null because the !! sits
     * outside the try. A missing authToken extra throws at !! inside the try and is swallowed, so
     * no request is made and no broadcast is sent.
     */
    override fun onHandleIntent(intent: Intent?) {
        mSqlite = AsSqlLite(this)
        val extras = intent!!.extras
        try {
            if (extras != null) {
                authToken = extras.getString("authToken")!!
                getInsertAccounts()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Sends the accounts request and returns a LiveData at once, before any reply arrives. Its
     * value is set only after every insert and preference write succeeds. onHandleIntent ignores
     * the returned LiveData, so the broadcast is how listeners learn that the work is over.
     */
    fun getInsertAccounts(): MutableLiveData<ApiResponseModels.MerchantListResponseOffLine> {
        val mutableLiveData: MutableLiveData<ApiResponseModels.MerchantListResponseOffLine> =
            MutableLiveData()

        // Every filter is sent as a string. Index 1 with pgSize 10000 asks for a single page of up
        // to 10000 accounts, and the remaining filters are fixed at zero or empty.
        val map: HashMap<String, String> = HashMap()
        map["index"] = "1"
        map["pgSize"] = "10000"
        map["searchTxt"] = ""
        map["partyType"] = "1"
        map["deliveryRouteTBSr"] = "0"
        map["sDt"] = ""
        map["allocationTBSr"] = "0"
        map["blockSr"] = "0"
        map["isSalesArea"] = "0"
        map["groupTBSr"] = "0"
        map["accountStatus"] = "0"
        map["deliveryDate"] = ""
        map["allocationLevel"] = "0"
        map["areaSr"] = "0"
        // The stored accounts sync date. !! throws if the preference returns null, and the
        // exception lands in onHandleIntent's catch. The same stored value later chooses between
        // the bulk insert and the per-account insert.
        map["lastSyncDate"] = AppPreference.getAccountsSyncDate(this)!!
        AppLog.printLog("RequestMapService", Gson().toJson(map))

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // delivers the reply there, so the inserts below run on the main thread.
        ApiClient.createService(ApiInterface::class.java)
            .getAccountsOffline(authToken, ApiUrls.getJSONRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnError {
                AppLog.printLog("ResponseError", it.message.toString())
            }
            .subscribe({
                try {
                    AppLog.printLog("ResponseApi", Gson().toJson(it))
                    // A reply flagged with errors skips every insert and every preference write
                    // and only broadcasts.
                    if (!it.hasErrors) {
                        isValidOfflineData = it.response.isDataOffline
                        // When isDataOffline is true, the accounts are stored and the
                        // accounts-online preference is set to true. When it is false, nothing is
                        // stored, the preference is set to false and a broadcast is sent.
                        if (it.response.isDataOffline) {
                            // An empty list stores nothing but still broadcasts, and the code
                            // below still saves the server's sync date.
                            if (it.response.objLst.size > 0) {
                                AppLog.printLog("List Size One : ${it.response.objLst.size}")
                                // A previous sync exists: insert the changed accounts one by one
                                if (AppPreference.getAccountsSyncDate(this)!! != "") {
                                    var i = 0
                                    for (item in it.response.objLst) {
                                        // Blanks null text fields before the insert. Kotlin's
                                        // toString on a null gives the text "null", so without
                                        // this a missing billDate would be stored as "null"
                                        // instead of "". Fields not listed here still take that
                                        // path.
                                        if (item.deliveryRouteName == null) {
                                            item.deliveryRouteName = ""
                                        }
                                        if (item.billAmount == null) {
                                            item.billAmount = ""
                                        }
                                        if (item.billDate == null) {
                                            item.billDate = ""
                                        }
                                        if (item.assignToName == null) {
                                            item.assignToName = ""
                                        }
                                        if (item.partyAddress == null) {
                                            item.partyAddress = ""
                                        }
                                        if (item.partyLocation == null) {
                                            item.partyLocation = ""
                                        }
                                        if (item.partyCity == null) {
                                            item.partyCity = ""
                                        }
                                        if (item.partyLandmark == null) {
                                            item.partyLandmark = ""
                                        }
                                        if (item.strCdt == null) {
                                            item.strCdt = ""
                                        }
                                        if (item.strStatus == null) {
                                            item.strStatus = ""
                                        }
                                        if (item.assignToEmployeeName == null) {
                                            item.assignToEmployeeName = ""
                                        }
                                        if (item.assignToEmployeeErpID == null) {
                                            item.assignToEmployeeErpID = ""
                                        }
                                        if (item.assignToEmployeeGroup == null) {
                                            item.assignToEmployeeGroup = ""
                                        }
                                        if (item.panNo == null) {
                                            item.panNo = ""
                                        }
                                        if (item.gst == null) {
                                            item.gst = ""
                                        }
                                        if (item.stateCode == null) {
                                            item.stateCode = ""
                                        }
                                        if (item.tinNo == null) {
                                            item.tinNo = ""
                                        }
                                        if (item.aliasID == null) {
                                            item.aliasID = ""
                                        }

                                        i++
                                        AppLog.printLog("$i : ${item.partyAcName}")

                                        // Nested objects are flattened to JSON strings so they fit
                                        // in text columns next to the scalar fields.
                                        val objPinCodeAddress =
                                            Gson().toJson(item.objPincodeAddress)
                                        val objOrders = Gson().toJson(item.objOrders)


                                        // insertAccounts takes positional strings, so this
                                        // argument order must match its parameter order exactly; a
                                        // swap still compiles and stores values in the wrong
                                        // columns.
                                        mSqlite.insertAccounts(
                                            item.isDirectConsumer.toString(),
                                            item.deliveryRouteName.toString(),

                                            item.stageRating.toString(),
                                            item.stageName.toString(),
                                            item.dealValue.toString(),
                                            item.dealProbability.toString(),
                                            item.crmTemplateStagesTBSr.toString(),
                                            item.crmTemplateTBSr.toString(),
                                            item.dealTBSr.toString(),
                                            item.expectedClosure.toString(),
                                            item.leadStatus.toString(),
                                            item.strLeadStatus.toString(),
                                            item.billAmount.toString(),
                                            item.billDate.toString(),
                                            item.longti.toString(),
                                            item.lati.toString(),
                                            item.accuracy.toString(),

                                            item.dob.toString(),
                                            item.doa.toString(),
                                            item.assignToName.toString(),
                                            item.cBy.toString(),
                                            item.partySr.toString(),
                                            item.erpName.toString(),
                                            item.partyAcName.toString(),

                                            item.partyAddress.toString(),
                                            item.partyLocation.toString(),
                                            item.partyCity.toString(),
                                            item.partyCitySr.toString(),
                                            item.partyState.toString(),
                                            item.partyStateSr.toString(),
                                            item.partyCountry.toString(),
                                            item.partyCountrySr.toString(),

                                            item.partyPinCode.toString(),
                                            item.partyPinCodeSr.toString(),
                                            item.allocationTBSr.toString(),
                                            item.deliveryRouteSr.toString(),
                                            item.partyLandmark.toString(),
                                            item.groupType.toString(),
                                            item.partyGroupName.toString(),
                                            item.strCdt.toString(),

                                            item.refByErpID.toString(),
                                            item.refByErpName.toString(),
                                            item.aliasName.toString(),
                                            item.strStatus.toString(),
                                            item.status.toString(),
                                            item.mobile.toString(),
                                            item.personName.toString(),
                                            item.designation.toString(),

                                            item.emailID.toString(),
                                            item.mobileCountry.toString(),
                                            item.gender.toString(),
                                            item.groupTBSr.toString(),
                                            item.contactSr.toString(),

                                            item.divisionTBSr.toString(),
                                            item.divisionName.toString(),
                                            item.branchErpName.toString(),
                                            item.branchPartyACTBSr.toString(),
                                            item.assignToEmployeeErpID.toString(),
                                            item.assignToEmployeeName.toString(),
                                            item.assignToEmployeeGroup.toString(),

                                            item.isEditable.toString(),
                                            objPinCodeAddress,
                                            objOrders,
                                            item.panNo.toString(),
                                            item.gst.toString(),
                                            item.stateCode.toString(),

                                            item.tinNo.toString(),
                                            item.aliasID.toString()
                                        )
                                        // i is incremented before the insert, so it counts the
                                        // accounts handled so far. With three accounts, i is 2
                                        // during the second pass, so the broadcast fires after the
                                        // second insert. With one account, i is 1 and size - 1 is
                                        // 0, so this never matches and the check after the loop
                                        // broadcasts instead.
                                        if (i == it.response.objLst.size - 1) {
                                            sendMessageToActivity()
                                        }
                                    }
                                    if (it.response.objLst.size == 1) {
                                        sendMessageToActivity()
                                    }
                                } else {
                                    // With no previous sync date, the whole list is inserted in
                                    // one call and the server's date is saved, so a later run with
                                    // a non-empty saved date takes the per-account branch.
                                    mSqlite.insertBulkAccounts(it.response.objLst)
                                    if (it.response.lastSyncDate != null) {
                                        AppLog.printLog("LastSynccDate", it.response.lastSyncDate)
                                        AppPreference.setAccountsSyncDate(
                                            this,
                                            it.response.lastSyncDate
                                        )
                                    }
                                    sendMessageToActivity()
                                }
                            } else {
                                sendMessageToActivity()
                            }


                            // Reached on every isDataOffline path, so the per-account branch
                            // stores its new sync date here, after its broadcast; on the bulk
                            // branch this writes the same value a second time.
                            if (it.response.lastSyncDate != null) {
                                AppLog.printLog("LastSynccDate", it.response.lastSyncDate)
                                AppPreference.setAccountsSyncDate(this, it.response.lastSyncDate)
                            }
                            AppPreference.setIsAccountsOnline(this, true)
                        } else {
                            AppPreference.setIsAccountsOnline(this, false)
                            sendMessageToActivity()
                        }
                    } else {
                        sendMessageToActivity()
                    }
                    // Setting the value directly is allowed here because observeOn put this
                    // callback on the main thread; this line is skipped if any step above throws.
                    mutableLiveData.value = it
                } catch (e: Exception) {
                    // A failed insert or preference write still broadcasts, so listeners are not
                    // left waiting, but the LiveData value is then never set.
                    sendMessageToActivity()
                    println(e.printStackTrace())
                }
            },
                {
                    AppLog.printLog("ThrowableError", it.toString())
                    sendMessageToActivity()
                })
        return mutableLiveData
    }

    /**
     * Every outcome above (success, server error, empty list or exception) ends here with the same
     * action and Status "1", so receivers cannot tell the outcomes apart from this intent.
     * stopSelf is called after the broadcast is sent.
     */
    private fun sendMessageToActivity() {
        AppLog.printLog("ActionOffLineAccounts", "sendMessageToActivity")

        val intent = Intent("ActionOffLineAccounts")
        intent.putExtra("Status", "1")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        stopSelf()
    }
}
