package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

class ApiResponseModels {

    /**
     * Holds no state of its own and only groups Response. Because it is nested rather than inner,
     * no outer instance is referenced, so serializing Response never pulls one in.
     */
    class LeadLocationReponse : Serializable {

        /**
         * Every field is non-null with no default, so Kotlin callers must supply all of them,
         * including objEmpDetails and the three lists. No serialVersionUID is declared, so adding,
         * removing or retyping a field changes the computed one and earlier serialized instances
         * stop reading back. Java serialization also throws if ObjEmpDetails or a list element
         * type is not Serializable.
         */
        data class Response(
            private var partyAcName: String,
            private val allocationPincodeSr: String,
            private val blockAllocationAreaValue: String,
            private val allocationTBSr: String,
            private val blockAllocationTBSr: String,
            private val blockAllocationareatbSr: String,
            private val cityName: String,
            private val citySr: String,
            private val localityAllocationAreaValue: String,
            private val localityAllocationTBSr: String,
            private val localityAllocationareatbSr: String,
            private val societyAllocationAreaValue: String,
            private val societyAllocationTBSr: String,
            private val societyAllocationareatbSr: String,
            private val creditLimit: String,
            private val isDirectConsumer: String,
            private var reserveBalance: String,
            private var ledgerBalance: String,
            private var usableBalance: String,
            private var walletAmt: String,
            private var partyGroupName: String,
            private var divisionName: String,
            private var divisionSr: String,
            private var userID: String,
            private var designation: String,
            private var dob: String,
            private var doa: String,
            private var designationSr: String,
            private var partyAddress: String,
            private var partyLocation: String,
            private var partyCity: String,
            private var partyState: String,
            private var partyCountry: String,
            private var mobile: String,
            private var emailID: String,
            private var partyPinCode: String,
            private var imgUrl: String,
            private var partyLandmark: String,
            private var partyLocalitySr: String,
            private var loginKey: String,
            private var parentID: String,
            private var society: String,
            private var block: String,
            private var blockSr: String,
            private var societySr: String,
            private var districtSr: String,
            private var partyLocationSr: String,
            private var accuracy: String,
            private var sr: String,
            private var primaryContactPersonTBSr: String,
            private var lati: String,
            private var longti: String,
            private var buildingno: String,
            private var erpName: String,
            private var aliasName: String,
            private var groupType: String,
            private var gst: String,
            private var panNumber: String,
            private var aliasID: String,
            private var stateCode: String,
            private var tinNo: String,
            private var objEmpDetails: ObjEmpDetails,
            private val objAllocations: ArrayList<ObjAllocations>,
            private var objPincodeAddress: ArrayList<ObjAllocations>,
            private val objAllocationsAddress: ArrayList<ObjAllocationsAddress>,
            private val objContactLst: ArrayList<ObjContactLst>
        ) : Serializable
    }

}
