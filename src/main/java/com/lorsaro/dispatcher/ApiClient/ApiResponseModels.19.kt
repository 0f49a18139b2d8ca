package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Nested response models for the bill dispatch details call, which are plain serializable data holders.
class ApiResponseModels {
    /**
     * Serialization of the whole response depends on every nested type also being Serializable and
     * the list being a concrete ArrayList. A new field of a non-serializable type makes
     * serialization fail at runtime.
     */
    data class GetBillDispatchDetailsResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        data class Response(
            val totalRecords: String,
            val vehiclePlanTBSr: String,
            val objInvLst: ArrayList<ObjInvLst>
        ) : Serializable {
            /**
             * Counts, amounts, dates and ids are all kept as String, so callers must parse them
             * and handle empty or non-numeric text.
             */
            data class ObjInvLst(
                val dispatchedDate: String,
                val dispatchSlipSr: String,
                val dispatchSlipNo: String,
                val partyAcTBSr: String,
                val partyName: String,
                val prdCount: String,
                val rowNumber: String,
                val totalAmt: String,
                val transporterName: String,
                val transporterPartyAcTBSr: String,
                val vehicleNumber: String,
                val vehicleTBSr: String,
                val tAliasName: String,
                val tGroupName: String,
                val tPartyAddress: String,
                val tPartyCity: String,
                val tPartyLocation: String,
                val tPartyPinCode: String,
                val tPartyState: String,
                val billingTBSr: String
            ) : Serializable
        }
    }
}
