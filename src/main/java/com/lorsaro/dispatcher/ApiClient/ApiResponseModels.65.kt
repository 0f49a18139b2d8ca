package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Acts only as a namespace. It need not be Serializable because nested Kotlin classes keep no
 * reference to an outer instance.
 */
class ApiResponseModels {
    class OrderDetailsResponse : Serializable {
        /**
         * Instances can go through Java serialization only while every field type stays
         * Serializable.
         */
        class Response : Serializable {
            private val billSr: String? = ""

            // Party and customer details of the order's originator.
            data class ObjOrderFrom(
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

}
