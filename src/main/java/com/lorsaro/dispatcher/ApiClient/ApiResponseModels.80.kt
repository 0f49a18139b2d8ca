package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Only groups the nested models. Kotlin nested classes keep no reference to an outer instance, so
 * this holder need not be Serializable for the models inside it to serialize.
 */
class ApiResponseModels {

    /**
     * Declares no fields of its own and only groups Response.
     */
    class MerchantListResponse : Serializable {

        /**
         * Every constructor parameter has a default, so Kotlin also emits a no-argument
         * constructor on the JVM. Neither this class nor ObjLst declares serialVersionUID, so Java
         * derives one from the class shape; adding, removing or retyping a field changes it, and
         * previously serialized instances then fail to deserialize. Serializing an ObjLst requires
         * every element of extraList to be Serializable, or writing it throws
         * NotSerializableException.
         */
        class Response(
            val divisionName: String = "",
            val divisionTBSr: String = "",
            val allocationTBSr: String = "",
            val status: String = ""
        ) : Serializable {

            // A single merchant entry; string fields default to "" and the object fields to null.
            class ObjLst(
                var stageRating: String = "",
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
                var refByErpID: String = "",
                var refByErpName: String = "",
                var isEditable: String = "",
                var objOrders: ArrayList<ObjOrders>? = null,
                var objEmpDetails: ObjEmpDetails? = null,
                var extraList: ArrayList<Any>? = null,
                var isChecked: Boolean = false,
                var extra1: String = "",
                var extra2: String = "",
                var extra3: String = "",
                var extra4: String = "",
                var extra5: String = ""
            ) : Serializable
        }
    }
}
