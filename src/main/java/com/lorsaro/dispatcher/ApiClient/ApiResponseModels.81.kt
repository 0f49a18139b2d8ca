package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Only a namespace for the nested response types. The nested classes are not inner, so none of
 * them holds a reference to an ApiResponseModels instance.
 */
class ApiResponseModels {

    /**
     * Declares no fields of its own. Marking it Serializable does not make Response serializable;
     * each nested class opts in separately.
     */
    class MerchantListResponse : Serializable {

        /**
         * The constructor values are private with no accessors, so only code inside this class can
         * read them. ObjLst is nested rather than inner, so it can be built without a Response.
         * Every ObjLst field has a default, so Kotlin also generates a no-argument constructor for
         * it. Strings start empty and the list and object fields start null.
         */
        class Response(
            private val divisionName: String,
            private val divisionTBSr: String,
            private val allocationTBSr: String,
            private val status: String,
        ) : Serializable {

            // A single party/merchant record of the merchant list.
            data class ObjLst(
                var stageRating: String = "",

                //Deal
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
                var partyAcName: String = "",//name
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
                var strStatus: String = "",//status
                var status: String = "",
                var mobile: String = "",
                var personName: String = "",
                var designation: String = "",
                var emailID: String = "",
                var mobileCountry: String = "",//mobile Country Code

                var gender: String = "",
                var groupTBSr: String = "",


                var branchPartyACTBSr: String = "",
                var branchErpName: String = "",


                var strLeadStatus: String = "",
                var assignToEmployeeErpID: String = "",//User ID to which Lead has been assigned

                var assignToEmployeeName: String = "",//Name of User to which Lead has been assigned

                var assignToEmployeeGroup: String = "",//Group to which that assigned User belongs

                var isDirectConsumer: String = "",//Is Direct Consumer

                var refByErpID: String = "",//Referred By UserTBSr
                var refByErpName: String = "",//Referred By User Name
                var isEditable: String = "",
                var objOrders: ArrayList<ObjOrders>? = null,
                var objEmpDetails: ObjEmpDetails? = null,
                var objPincodeAddress: ArrayList<ObjAllocations>? = null,

                var isChecked: Boolean = false,

                var panNo: String = "",
                var gst: String = "",
                var stateCode: String = "",
                var tinNo: String = "",

                var aliasID: String = "",
            ) : Serializable
        }
    }
}
