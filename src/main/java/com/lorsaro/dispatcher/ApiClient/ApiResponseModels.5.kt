package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

class ApiResponseModels{

    /**
     * All nested types and ArrayList are Serializable, so the whole response can go through Java
     * serialization. Because response is private, outside code cannot read it, though equals,
     * hashCode and toString still use it.
     */
    data class DeliveryRouteByListResponse(private val response: Response) : Serializable {

        data class Response(
            val totalRecords: String,
            val totalWaitList: String,
            val totalOrdered: String,
            val blankShip: String,
            val objLst: ArrayList<ObjRouteLst>
        ) : Serializable {
            /**
             * Numeric values such as lati, longti and billAmount are kept as text, so callers must
             * parse them.
             */
            data class ObjRouteLst(
                val aliasName: String,
                val assignToName: String,
                val cBy: String,
                val erpName: String,
                val groupType: String,
                val lati: String,
                val longti: String,
                val partyAcName: String,
                val partyAddress: String,
                val partyCity: String,
                val partyCitySr: String,
                val partyCountry: String,
                val partyCountrySr: String,
                val partyGroupName: String,
                val partyLandmark: String,
                val partyLocation: String,
                val partyPinCode: String,
                val partySr: String,
                val partyState: String,
                val partyStateSr: String,
                val rowNumber: String,
                val strCdt: String,
                val strStatus: String,
                val billAmount: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String
            ) : Serializable
        }
    }
}
