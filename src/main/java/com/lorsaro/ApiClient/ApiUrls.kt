/*
 * Turns request arguments into OkHttp JSON request bodies. Every builder ends in
 * getJSONRequestBody, which serialises a map with one shared Gson instance and tags it with the
 * UTF-8 JSON media type. The three plan builders differ only in the row type they accept and all
 * go through planRows.
 */
package com.lorsaro.ApiClient

import com.google.gson.Gson
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the JSON bodies of the POST requests. Each list builder sends its scalar arguments at top
 * level and the rows as a JSON array under the key "list".
 */
object ApiUrls {
    private val JSON = "application/json; charset=utf-8".toMediaType()
    private val gson = Gson()

    /**
     * A null map is written as the JSON literal null; any other map is written in its iteration
     * order, so bodies built with mapOf keep their keys in the order listed.
     */
    fun getJSONRequestBody(map: Map<*, *>?): RequestBody = gson.toJson(map).toRequestBody(JSON)

    /**
     * For example userID "7", vehiclePlanTBSr "12", isSaveAndExit "1" and an empty list give
     * {"userID":"7","vehiclePlanTBSr":"12","isSaveAndExit":"1","list":[]}.
     */
    private fun planRows(userID: String, vehiclePlanTBSr: String, isSaveAndExit: String, list: List<Any>): RequestBody =
        getJSONRequestBody(mapOf("userID" to userID, "vehiclePlanTBSr" to vehiclePlanTBSr, "isSaveAndExit" to isSaveAndExit, "list" to list))

    fun getRequestBodySaveLoadVehical(userID: String, vehiclePlanTBSr: String, isSaveAndExit: String,
                                      list: ArrayList<ApiResponseModels.SaveProductLoadVehical>): RequestBody =
        planRows(userID, vehiclePlanTBSr, isSaveAndExit, list)

    fun getRequestBodySaveQty(userID: String, vehiclePlanTBSr: String, isSaveAndExit: String,
                              list: ArrayList<ApiResponseModels.SaveIssueQtyLoadVehical>): RequestBody =
        planRows(userID, vehiclePlanTBSr, isSaveAndExit, list)

    fun getRequestBodySaveOrderPlan4(userID: String, vehiclePlanTBSr: String, isSaveAndExit: String,
                                     list: ArrayList<ApiResponseModels.SaveProductPlanStep4>): RequestBody =
        planRows(userID, vehiclePlanTBSr, isSaveAndExit, list)

    /**
     * Amounts, dates and quantities go out exactly as the strings passed in, with no formatting or
     * rounding here, so their format is whatever the caller produced.
     */
    fun getRequestBodyUnloadingSubmit(
        userID: String, billFromPartyAcTBSr: String, billFromContactPersonTBSr: String, billToPartyACTBSr: String,
        inclusiveGrossAmt: String, orderDate: String, deliveryDate: String, netAmt: String, totalAmt: String,
        roundOffAmt: String, payableAmt: String, totalQty: String, attendanceTBSr: String, vehicleCheckInTBSr: String,
        list: ArrayList<ApiResponseModels.UnloadingPackagingMatrialModel>
    ): RequestBody = getJSONRequestBody(mapOf(
        "userID" to userID, "billFromPartyAcTBSr" to billFromPartyAcTBSr,
        "billFromContactPersonTBSr" to billFromContactPersonTBSr, "billToPartyACTBSr" to billToPartyACTBSr,
        "inclusiveGrossAmt" to inclusiveGrossAmt, "orderDate" to orderDate, "deliveryDate" to deliveryDate,
        "netAmt" to netAmt, "totalAmt" to totalAmt, "roundOffAmt" to roundOffAmt, "payableAmt" to payableAmt,
        "totalQty" to totalQty, "attendanceTBSr" to attendanceTBSr, "vehicleCheckInTBSr" to vehicleCheckInTBSr,
        "list" to list))
}
