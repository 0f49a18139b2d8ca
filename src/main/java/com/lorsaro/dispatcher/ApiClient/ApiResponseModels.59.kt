package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Used only as a namespace. The models are nested, not inner, so they keep no reference to an
 * ApiResponseModels instance, and this class need not be Serializable.
 */
class ApiResponseModels {

    class OrderDetailsResponse : Serializable {

        /**
         * Every field is a non-null String, which Java serialization handles. Any new field type
         * must also be Serializable, or writing the object throws NotSerializableException.
         */
        class Response(
            val billSr: String
        ) : Serializable {

            // Billing party details of an order
            data class ObjBillFrom(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val partyAliasID: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val panNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyAcAddress: String,
                val partyAliasName: String,
                val partyGroupName: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyDivName: String,
                val partyDivSr: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val partyGroupSr: String,
                val sr: String
            ) : Serializable
        }
    }

}
