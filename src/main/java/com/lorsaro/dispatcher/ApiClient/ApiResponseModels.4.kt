package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    /**
     * Every nested type implements Serializable, because Java serialization fails on any
     * non-serializable object reachable from the response.
     */
    data class DriverListResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ) : Serializable {

        data class Response(
            val totalRecords: String,
            val objLst: ArrayList<ObjDriverLst>
        ) : Serializable {

            data class ObjDriverLst(
                val partyAcSr: String,
                val sr: String,
                val erpName: String,
                val partyGroupName: String,
                val partyGroupSr: String,
                val partyAcName: String,
                val partyMobile: String,
                val partyEmailID: String,
                val primaryContactPersonTBSr: String,
                val partyAliasName: String
            ) : Serializable

        }
    }

    data class DeliveryRouteByListResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable

}
