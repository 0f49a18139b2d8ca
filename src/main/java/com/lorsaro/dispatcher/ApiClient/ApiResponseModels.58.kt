package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    class OrderDetailsResponse : Serializable {
        /**
         * Kotlin nested classes keep no reference to an enclosing instance, so Response serializes
         * alone, holding only billSr.
         */
        class Response(val billSr: String) : Serializable {

            /**
             * Every field is a String, which keeps ObjBillTo Serializable. A non-serializable
             * field type would make Java serialization throw NotSerializableException.
             */
            data class ObjBillTo(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val panNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyGroupName: String,
                val partyAcAddress: String,
                val partyAliasName: String,
                val partyAliasID: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyDivName: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val sr: String
            ) : Serializable


        }
    }
}
