package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Response models returned by the API, including the lead location response types
// with the allocation address and contact list data carriers nested inside them.
class ApiResponseModels {
    //region Lead_Location

    class LeadLocationReponse : Serializable {
        /**
         * These read-only properties start as null and have no constructor, so they stay null
         * unless a deserializer writes the backing fields directly.
         */
        val resultStr: ApiResponseModels.GI_Rate_MStr? = null
        val resultMsg: ApiResponseModels.GI_Rate_MStr? = null
        val resultLst: List<ApiResponseModels.LeadLocationReponse.Response>? = null

        class Response : Serializable {
            internal var sr: String? = null
            internal var aliasName: String? = null
            internal var mobile: String? = null
            internal var emailID: String? = null
            /**
             * Elements are typed Any, so the nested classes below are not applied automatically,
             * and Java serialization of this Response fails unless every element is itself
             * Serializable.
             */
            val objAllocationsAddress: List<Any>? = null
            val objContactLst: List<Any>? = null

            /**
             * All fields are non-null Strings.
             */
            data class ObjContactLst(
                var sr: String,
                var aliasName: String,
                var emailID: String,
                var contactGender: String,
                var mobileCountry: String,
                var personName: String,
                var mobile: String
            ) : Serializable

            data class ObjAllocationsAddress(
                var rowNumber: String,
                var sr: String,
                var allocationName: String,
                var allocationCode: String,
                var allocationLevel: String,
                var allocationAliasName: String,
                var allocationAreaTBSr: String,
                var allocationVal: String,
                var templateName: String,
                var templateCode: String,
                var fieldType: String,
                var fieldTypeStr: String,
                var partyACTBSr: String
            ) : Serializable
        }
    }

    //endregion
}
