package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

// Response models for the vehicle load step 1 call, with their list and vehicle-row entries.
class ApiResponseModels {

    /**
     * Serializing this object also serializes response and every row, so each nested class must
     * implement Serializable too.
     */
    data class VehicalLoadStep1Response(
        val hasErrors: Boolean,
        val response: Response
    )  : Serializable {
        /**
         * The concrete ArrayList type is itself Serializable.
         */
        data class Response(
            val objLst:ArrayList<ObjVehicalLst>,
        )  : Serializable {
            /**
             * Quantities and counts are Strings, so arithmetic on them needs parsing first.
             */
            data class ObjVehicalLst(
                val rowNumber: String,
                val vehicleNumber: String,
                val vehiclePlanTBSr: String,
                val userName: String,
                val userMobile: String,
                val userID: String,
                val sr: String,
                val planNumber: String,
                val partyAcName: String,
                val cDt: String,
                val fromDateStr: String,
                val approvedQty: String,
                val approvedCount: String,
                val loadedQty: String,
                val loadedCount: String,
                val pendingQty: String,
                val pendingCount: String,
                val attendanceTBSr: String,

                ) : Serializable
        }

    }

}
