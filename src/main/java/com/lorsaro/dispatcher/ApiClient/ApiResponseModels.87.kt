package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Nested classes carry no reference to this outer class, so it does not need to be Serializable
 * for them to serialize.
 */
class ApiResponseModels() {

    /**
     * This class has no fields of its own and only groups the nested types. Being nested rather
     * than inner, those types hold no reference to it.
     */
    class MerchantListResponseOffLine : Serializable {

        /**
         * Unlike ObjLst, Response has no defaults, so all four strings must be passed.
         */
        class Response(
            divisionName: String,
            divisionTBSr: String,
            allocationTBSr: String,
            status: String
        ) : Serializable {
            /**
             * These four values are private and have no getters, so only code inside Response can
             * read them. Java serialization still writes them with the object.
             */
            private val divisionName: String = divisionName
            private val divisionTBSr: String = divisionTBSr
            private val allocationTBSr: String = allocationTBSr
            private val status: String = status

            /**
             * Every parameter has a default, so Kotlin also generates a no-arg constructor. The
             * String fields start as empty strings rather than null. objOrders, objEmpDetails and
             * objPincodeAddress stay null until set.
             */
            class ObjLst(
                var deliveryRouteName: String = "",

                var stageName: String = "",

                var divisionName: String = "",

                var divisionTBSr: String = "",

                var dealValue: String = "",

                var dealProbability: String = "",

                var crmTemplateStagesTBSr: String = "",

                var crmTemplateTBSr: String = "",

                var dealTBSr: String = "",

                var leadStatus: String = "",

                var expectedClosure: String = "",

                var billAmount: String = "",

                var billDate: String = "",

                var longti: String = "",

                var lati: String = "",

                var accuracy: String = "",

                var doa: String = "",

                var dob: String = "",

                var rowNumber: String = "",

                var assignToName: String = "",

                var cBy: String = "",

                var partySr: String = "",

                var contactSr: String = "",

                var erpName: String = "",

                var partyAcName: String = "",

                var partyAddress: String = "",

                var partyLocation: String = "",

                var partyCity: String = "",

                var partyCitySr: String = "",

                var partyState: String = "",

                var partyStateSr: String = "",

                var partyCountry: String = "",

                var partyCountrySr: String = "",

                var partyPinCode: String = "",

                var partyPinCodeSr: String = "",

                var allocationTBSr: String = "",

                var deliveryRouteSr: String = "",

                var partyLandmark: String = "",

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

                var mobileCountry: String = "",

                var gender: String = "",

                var groupTBSr: String = "",

                var branchPartyACTBSr: String = "",

                var branchErpName: String = "",

                var strLeadStatus: String = "",

                var assignToEmployeeErpID: String = "",

                var assignToEmployeeName: String = "",

                var assignToEmployeeGroup: String = "",

                var isDirectConsumer: String = "",

                var objOrders: ArrayList<ObjOrders>? = null,

                var objEmpDetails: ObjEmpDetails? = null,

                var objPincodeAddress: ArrayList<ObjAllocations>? = null,

                var isChecked: Boolean = false,

                var refByErpID: String = "",

                var refByErpName: String = "",

                var isEditable: String = "",

                var panNo: String = "",

                var gst: String = "",

                var stateCode: String = "",

                var tinNo: String = "",

                var aliasID: String = ""
            ) : Serializable

        }

    }

}
