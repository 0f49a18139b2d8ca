package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Acts only as a namespace. Its nested classes are not marked inner, so they hold no reference to
 * an ApiResponseModels instance and can be built without one.
 */
class ApiResponseModels {

    /**
     * Has no fields of its own. Its Serializable marker does not carry over to the nested
     * Response, which has to declare the interface itself. Serializing a Response needs each
     * field's runtime type to be serializable too, including the list elements, or a
     * NotSerializableException is thrown.
     */
    class LeadLocationReponse : Serializable {

        // Lead location details returned by the API.
        data class Response(
            var partyAcName: String,
            val allocationPincodeSr: String,
            val blockAllocationAreaValue: String,
            val allocationTBSr: String,
            val blockAllocationTBSr: String,
            val blockAllocationareatbSr: String,
            val cityName: String,
            val citySr: String,
            val localityAllocationAreaValue: String,
            val localityAllocationTBSr: String,
            val localityAllocationareatbSr: String,
            val societyAllocationAreaValue: String,
            val societyAllocationTBSr: String,
            val societyAllocationareatbSr: String,
            val creditLimit: String,
            val isDirectConsumer: String,
            var reserveBalance: String,
            var ledgerBalance: String,
            var usableBalance: String,
            var walletAmt: String,
            var partyGroupName: String,
            var divisionName: String,
            var divisionSr: String,
            var userID: String,
            var designation: String,
            var dob: String,
            var doa: String,
            var designationSr: String,
            var partyAddress: String,
            var partyLocation: String,
            var partyCity: String,
            var partyState: String,
            var partyCountry: String,
            var mobile: String,
            var emailID: String,
            var partyPinCode: String,
            var imgUrl: String,
            var partyLandmark: String,
            var partyLocalitySr: String,
            var loginKey: String,
            var parentID: String,
            var society: String,
            var block: String,
            var blockSr: String,
            var societySr: String,
            var districtSr: String,
            var partyLocationSr: String,
            var accuracy: String,
            var sr: String,
            var primaryContactPersonTBSr: String,
            var lati: String,
            var longti: String,
            var buildingno: String,
            var erpName: String,
            var aliasName: String,
            var groupType: String,
            var gst: String,
            var panNumber: String,
            var aliasID: String,
            var stateCode: String,
            var tinNo: String,
            var objEmpDetails: ObjEmpDetails,
            val objAllocations: ArrayList<ObjAllocations>,
            var objPincodeAddress: ArrayList<ObjAllocations>,
            val objAllocationsAddress: ArrayList<ObjAllocationsAddress>,
            val objContactLst: ArrayList<ObjContactLst>
        ) : java.io.Serializable
    }

}
