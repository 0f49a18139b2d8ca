package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

 /**
  * The classes inside are nested, not inner, so they hold no reference to an ApiResponseModels
  * instance. For that reason this class does not need to be Serializable for them to be.
  */
 class ApiResponseModels {

    /**
     * It has no properties of its own, so serializing an instance writes no data. It only groups
     * Response and ObjLst under one name.
     */
    class MerchantListResponseOffLine : Serializable {

        /**
         * Serialization stores only these four values. ObjLst is a nested type, not a property, so
         * no merchant entries travel with a Response. No serialVersionUID is declared, so the JVM
         * derives one from the class shape, and any change to these members makes earlier
         * serialized forms fail to deserialize.
         */
        class Response(
            val divisionName: String,
            val divisionTBSr: String,
            val allocationTBSr: String,
            val status: String
        ) : Serializable {

            // Merchant and lead details of one entry in the offline merchant list
            data class ObjLst(
                var stageRating: String,
                var deliveryRouteName: String,
                var stageName: String,
                var divisionName: String,
                var divisionTBSr: String,
                var dealValue: String,
                var dealProbability: String,
                var crmTemplateStagesTBSr: String,
                var crmTemplateTBSr: String,
                var dealTBSr: String,
                var leadStatus: String,
                var expectedClosure: String,
                var billAmount: String,
                var billDate: String,
                var longti: String,
                var lati: String,
                var accuracy: String,
                var doa: String,
                var dob: String,
                var rowNumber: String,
                var assignToName: String,
                var cBy: String,
                var partySr: String,
                var contactSr: String,
                var erpName: String,
                var partyAcName: String,
                var partyAddress: String,
                var partyLocation: String,
                var partyCity: String,
                var partyCitySr: String,
                var partyState: String,
                var partyStateSr: String,
                var partyCountry: String,
                var partyCountrySr: String,
                var partyPinCode: String,
                var partyPinCodeSr: String,
                var allocationTBSr: String,
                var deliveryRouteSr: String,
                var partyLandmark: String,
                var groupType: String,
                var partyGroupName: String,
                var partyGroup: String,
                var strCdt: String,
                var aliasName: String,
                var strStatus: String,
                var status: String,
                var mobile: String,
                var personName: String,
                var designation: String,
                var emailID: String,
                var mobileCountry: String,
                var gender: String,
                var groupTBSr: String,
                var branchPartyACTBSr: String,
                var branchErpName: String,
                var strLeadStatus: String,
                var assignToEmployeeErpID: String,
                var assignToEmployeeName: String,
                var assignToEmployeeGroup: String,
                var isDirectConsumer: String,
                var objOrders: ArrayList<ObjOrders>?,
                var objEmpDetails: ObjEmpDetails?,
                var objPincodeAddress: ArrayList<ObjAllocations>?,
                var isChecked: Boolean,
                var refByErpID: String,
                var refByErpName: String,
                var isEditable: String,
                var panNo: String,
                var gst: String,
                var stateCode: String,
                var tinNo: String,
                var aliasID: String
            ) : Serializable
        }
    }
 }
