package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Used only as a namespace. The nested classes are not inner, so they hold no reference to an
 * instance of this class and can be serialized without it being Serializable.
 */
class ApiResponseModels {



    class AreaCustomerResponse : Serializable {
        class Response : Serializable {

            /**
             * Every field is a non-null String with no default, so all must be supplied to
             * construct one. Numeric-looking values such as latitude, orderCount and rowNumber
             * stay text, so callers must parse them and handle empty or non-numeric input.
             */
            data class ObjLst(
                val accountType: String,
                val addressLin1: String,
                val addressLin2: String,
                val aliasName: String,
                val aliasNameInBank: String,
                val bankAccountNo: String,
                val bankName: String,
                val bankSr: String,
                val branchName: String,
                val buildingno: String,
                val businessNameInBank: String,
                val cityName: String,
                val citySr: String,
                val contactDOA: String,
                val contactDOB: String,
                val contactDesignation: String,
                val emailID: String,
                val mobile: String,
                val mobileCountry: String,
                val contactName: String,
                val contactSr: String,
                val countryName: String,
                val countrySr: String,
                val customerType: String,
                val erpName: String,
                val groupTBSr: String,
                val groupType: String,
                val gst: String,
                val ifscCode: String,
                val latitude: String,
                val longitude: String,
                val orderCount: String,
                val pan: String,
                val parentID: String,
                val partyAcTBSr: String,
                val partyAliasName: String,
                val partyBLock: String,
                val partyBLockSr: String,
                val partyName: String,
                val partySociety: String,
                val partySocietySr: String,
                val pincode: String,
                val rowNumber: String,
                val sr: String,
                val stateName: String,
                val stateSr: String,
                val strCustomerType: String,
                val subscribeItemCount: String,
                val userID: String
            ) : Serializable

        }
    }
}
