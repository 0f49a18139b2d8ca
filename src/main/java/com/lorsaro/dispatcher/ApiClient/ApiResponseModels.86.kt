package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {
    class MerchantListResponseOffLine : Serializable {
        /**
         * Kotlin nested classes hold no reference to their outer class, so Objstg and ObjLst can
         * be created and serialized on their own.
         */
        class Response(
            val divisionName: String,
            val divisionTBSr: String,
            val allocationTBSr: String,
            val status: String,
            val userID: String
        ) : Serializable {

            /**
             * A data class, so two instances are equal when all seven fields match. Counts and
             * percentages are held as Strings and are not checked here.
             */
            data class Objstg(
                val crmTemplateTBSr: String,
                val dealCount: String,
                val probabilityPercentage: String,
                val sr: String,
                val stageName: String,
                val stageRating: String,
                val userID: String
            ) : Serializable

            /**
             * Every String defaults to "", so the JVM class also gets a no-argument constructor
             * and unset fields read as "" rather than null. As a plain class, not a data class,
             * equals and hashCode compare identity. No serialVersionUID is declared, so adding or
             * removing a field changes the computed one, and data serialized earlier can no longer
             * be read back. Serializing an instance whose objOrders, objEmpDetails or
             * objPincodeAddress is non-null also requires those element types to be Serializable.
             */
            class ObjLst(
                var stageRating : String="",
                var deliveryRouteName : String="",
                var stageName : String="",
                var divisionName : String="",
                var divisionTBSr : String="",
                var dealValue : String="",
                var dealProbability : String="",
                var crmTemplateStagesTBSr : String="",
                var crmTemplateTBSr : String="",
                var dealTBSr : String="",
                var leadStatus : String="",
                var expectedClosure : String="",
                var billAmount: String="",
                var billDate: String="",
                var longti: String="",
                var lati: String="",
                var accuracy: String="",
                var doa: String="",
                var dob: String="",
                var rowNumber : String="",
                var assignToName : String="",
                var cBy : String="",
                var partySr: String = "",
                var contactSr: String = "",
                var erpName : String="",
                var partyAcName : String="",
                var partyAddress : String="",
                var partyLocation : String="",
                var partyCity : String="",
                var partyCitySr: String = "",
                var partyState : String="",
                var partyStateSr: String = "",
                var partyCountry : String="",
                var partyCountrySr: String = "",
                var partyPinCode : String="",
                var partyPinCodeSr: String = "",
                var allocationTBSr: String = "",
                var deliveryRouteSr: String = "",
                var partyLandmark : String="",
                var groupType: String = "",
                var partyGroupName: String = "",
                var partyGroup: String = "",
                var strCdt: String = "",
                var aliasName: String = "",
                var strStatus: String = "",
                var status: String = "",
                var mobile: String = "",
                var personName: String = "",
                var designation: String = "",
                var emailID: String = "",
                var mobileCountry : String="",
                var gender : String="",
                var groupTBSr : String="",
                var branchPartyACTBSr : String="",
                var branchErpName : String="",
                var strLeadStatus : String="",
                var assignToEmployeeErpID: String = "",
                var assignToEmployeeName: String = "",
                var assignToEmployeeGroup: String = "",
                var isDirectConsumer: String = "",
                var objOrders: ArrayList<ObjOrders>?=null,
                var objEmpDetails: ObjEmpDetails?=null,
                var objPincodeAddress: ArrayList<ObjAllocations>?=null,
                var isChecked: Boolean = false,
                var  refByErpID: String = "",
                var  refByErpName: String = "",
                var isEditable: String="",
                var panNo: String="",
                var gst: String="",
                var stateCode : String="",
                var tinNo : String="",
                var aliasID : String="",
            ) : Serializable
        }
    }
}
