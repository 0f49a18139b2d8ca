package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Holds no state. The nested classes are not inner, so they are built without an instance of this
 * class.
 */
class ApiResponseModels {

    /*Order details response*/
    class OrderDetailsResponse : Serializable {
        /**
         * Typed Any?, so any value type fits here. Check its type before using it.
         */
        var errorCode: Any? = null
        var errors: String? = null
        /**
         * Defaults to false, so a response whose flag was never set reads as error-free.
         */
        var hasErrors: Boolean = false
        var response: Response? = null

        /**
         * billSr is private and has no getter. It is still written and read by Java serialization.
         */
        class Response(private val billSr: String) : Serializable {
            var objOrderList: ArrayList<ObjOrderList>? = null
            var objShipTo: ArrayList<ObjShipTo>? = null

            data class ObjShipTo(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyAliasName: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val sr: String
            ) : Serializable
        }
    }

    /*Open complaints api response*/
    data class OpenComplaintsListResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {

        /**
         * The counts are Strings, not numbers, so callers must parse them before doing arithmetic.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val total: String,
            val twentyFourHoursCount: String,
            val fourtyTwoHoursCount: String,
            val seventyTwoHoursCount: String,
            val seventyTwoHoursPluseCount: String
        ) : Serializable {
            /**
             * Every field is private with no accessor, so Kotlin callers cannot read these values
             * directly.
             */
            class ObjLst(
                private val complaintDate: String,
                private val complaintTBSr: String,
                private val emailID: String,
                private val erpName: String,
                private val groupName: String,
                private val groupTBSr: String,
                private val maxTatHours: String,
                private val mobile: String,
                private val mobileCountry: String,
                private val objComplaintProduct: ArrayList<ObjComplaintProduct>,
                private val partyAcName: String,
                private val partyAcTBSr: String,
                private val partyAddress: String,
                private val partyCity: String,
                private val partyLocation: String,
                private val status: String,
                private val strStatus: String,
                private val toERPName: String,
                private val toPartyAcName: String,
                private val toPartyAcTBSr: String
            ) : Serializable

        }

    }

}
