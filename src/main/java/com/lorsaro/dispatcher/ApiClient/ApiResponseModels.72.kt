package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Kotlin nested classes are static by default and hold no reference to an ApiResponseModels
 * instance, so the models below can be serialized even though this outer class is not
 * Serializable.
 */
class ApiResponseModels {

    /**
     * Java serialization writes every field's runtime value, so anything stored in response must
     * be serializable too. Response declares Serializable for that reason.
     */
    class LeadLocationReponse : Serializable {
        /**
         * There is no constructor parameter or setter for this field, so a normally constructed
         * instance always holds this default. A different value can only be set reflectively.
         */
        val message: String = "a"
        /**
         * The type is inferred as List<Response>. A normally constructed instance gets an empty
         * list rather than null, and since this is a val, it can only be replaced reflectively.
         */
        val response = listOf<Response>()

        // Holds a party's account, balance, contact, location and allocation details as strings and lists.
        data class Response(var partyAcName: String = "",
                            val allocationPincodeSr: String = "",
                            val blockAllocationAreaValue: String = "",
                            val allocationTBSr: String = "",
                            val blockAllocationTBSr: String = "",
                            val blockAllocationareatbSr: String = "",
                            val cityName: String = "",
                            val citySr: String = "",
                            val localityAllocationAreaValue: String = "",
                            val localityAllocationTBSr: String = "",
                            val localityAllocationareatbSr: String = "",
                            val societyAllocationAreaValue: String = "",
                            val societyAllocationTBSr: String = "",
                            val societyAllocationareatbSr: String = "",
                            val creditLimit: String = "",
                            val isDirectConsumer: String = "",
                            var reserveBalance: String="",
                            var ledgerBalance: String="",
                            var usableBalance: String="",
                            var walletAmt: String="",
                            var partyGroupName: String = "",
                            var divisionName: String = "",
                            var divisionSr: String = "",
                            var userID: String = "",
                            var designation: String = "",
                            var dob: String = "",
                            var doa: String = "",
                            var designationSr: String = "",
                            var partyAddress: String = "",
                            var partyLocation: String = "",
                            var partyCity: String = "",
                            var partyState: String = "",
                            var partyCountry: String = "",
                            var mobile: String = "",
                            var emailID: String = "",
                            var partyPinCode: String = "",
                            var imgUrl: String = "",
                            var partyLandmark: String = "",
                            var partyLocalitySr: String = "",
                            var loginKey: String = "",
                            var parentID: String = "",
                            var society: String = "",
                            var block: String = "",
                            var blockSr: String = "",
                            var societySr: String = "",
                            var districtSr: String = "",
                            var partyLocationSr: String = "",
                            var accuracy: String = "",
                            var sr: String = "",
                            var primaryContactPersonTBSr: String = "",
                            var lati: String = "",
                            var longti: String = "",
                            var buildingno: String = "",
                            var erpName: String = "",
                            var aliasName: String = "",
                            var groupType: String = "",
                            var gst: String = "",
                            var panNumber: String = "",
                            var aliasID: String = "",
                            var stateCode: String = "",
                            var tinNo: String = "",
                            var objEmpDetails: ObjEmpDetails,
                            val objAllocations: ArrayList<ObjAllocations>,
                            var objPincodeAddress: ArrayList<ObjAllocations>,
                            val objAllocationsAddress: ArrayList<ObjAllocationsAddress>,
                            val objContactLst: ArrayList<ObjContactLst>) : Serializable
    }
}
