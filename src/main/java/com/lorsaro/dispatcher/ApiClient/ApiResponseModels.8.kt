package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

// Response models returned by the dispatcher API, with their nested data holders.
class ApiResponseModels {
    /**
     * errorCode is typed Any, so it takes whatever value type the response carries.
     */
    data class UnloadPacakingSubmitResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable {
        data class Response(
            val status: String,
            val demandSr: String,
            val demandStr: String,
            val sr: String,
            val orderID: String,
            val result: String
        )
    }

    /**
     * The whole chain, from this response down through Response and each ObjVehicalLst, implements
     * Serializable, so the complete list can be written with java.io serialization.
     */
    data class CheckedInVehicalListResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ):Serializable {
        /**
         * The list is typed as ArrayList rather than List because java.util.ArrayList itself
         * implements Serializable.
         */
        data class Response(
            val objLst: ArrayList<ObjVehicalLst>
        ):Serializable {
            /**
             * Every field is a String, including rowNumber and statusInt, so comparing or sorting
             * them is textual unless the caller converts first.
             */
            data class ObjVehicalLst(
                val attendanceTBSr: String,
                val vehicleCheckInTBSr: String,
                val transporterContactPersonTBSr: String,
                val branchGroup: String,
                val branchName: String,
                val branchPartyAcTBSr: String,
                val checkInDtStr: String,
                val driverGroup: String,
                val driverName: String,
                val dEmailID: String,
                val dMobile: String,
                val dMobileCountry: String,
                val driverPartyAcTBSr: String,
                val rowNumber: String,
                val status: String,
                val strcheckinAgo: String,
                val strcheckinDt: String,
                val strcheckinTime: String,
                val transporterGroup: String,
                val transporterName: String,
                val transporterPartyAcTBSr: String,
                val vehicalGroup: String,
                val vehicalNumber: String,
                val vehicleTBSr: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String,
                val tAliasName: String,
                val tPartyAddress: String,
                val tpartyCity: String,
                val tPartyCountry: String,
                val tPartyLocation: String,
                val statusInt: String,
                val tPartyState: String,
                val tPartyPinCode: String,
                val dispatcherErpName: String,
                val vehiclePlanTBSr: String
            ):Serializable
        }
    }
}
