package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Classes nested here are not inner classes, so they hold no reference to an ApiResponseModels
 * instance. This matters because ApiResponseModels is not Serializable, and an inner class would
 * fail Java serialization.
 */
class ApiResponseModels {


    /**
     * Java serialization writes every field, so Response and ObjLst must stay Serializable too, or
     * writing this object throws NotSerializableException.
     */
    data class OrderTimeLineResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val complaintProductTBSr: String,
            val total: String
        ) : Serializable {
            data class ObjLst(
                val complaintImgUrl: String,
                val complaintSolution: String,
                val type: String,
                val orderStatus: String,
                val strOrderStatus: String,
                val rating: String,
                val timeline1: String,
                val timeline1Dt: String,
                val timeline2: String,
                val timeline2Dt: String
            ) : Serializable
        }
    }

    /**
     * errorCode is typed Any, so serialization succeeds only when its runtime value is itself
     * serializable.
     */
    data class LeadLocationReponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * This is a plain class, not a data class, so equals and hashCode compare identity rather
         * than field values. ObjEmpDetails and the list element types must also be serializable
         * for this class to serialize.
         */
        class Response(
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
            val objAllocations: ArrayList<ObjAllocations>?,
            var objPincodeAddress: ArrayList<ObjAllocations>?,
            val objAllocationsAddress: ArrayList<ObjAllocationsAddress>?,
            val objContactLst: ArrayList<ObjContactLst>?
        ) : Serializable
    }
}
