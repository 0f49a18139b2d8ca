package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Every model here implements java.io.Serializable. Any type nested inside one, such as the
 * element types of its lists, must implement it too. Otherwise, writing the object throws
 * NotSerializableException.
 */
object ApiResponseModels {

    // ==================== MERCHANT/CUSTOMER MODELS ====================
    data class MerchantListResponse(
        val status: String? = null,
        val message: String? = null,
        val status_Code: String? = null,
        val response: Response? = null
    ) : Serializable {

        /**
         * Amounts and counts arrive as strings and must be parsed before arithmetic. For example,
         * "1200" + "300" gives "1200300", not 1500. Only isDownload is non-null, and it falls back
         * to false.
         */
        data class Response(
            val wonAmt: String? = null,
            val divisionName: String? = null,
            val divisionTBSr: String? = null,
            val targetAmt: String? = null,
            val totalWaitList: String? = null,
            val totalOrdered: String? = null,
            val blankShip: String? = null,
            val totalDealValue: String? = null,
            val totalExpectedValue: String? = null,
            val allocationTBSr: String? = null,
            val cDtFromDate: String? = null,
            val cDtToDate: String? = null,
            val contactSearchTxt: String? = null,
            val index: String? = null,
            val isDownload: Boolean = false,
            val loginID: String? = null,
            val objLst: ArrayList<ObjLst>? = null,
            val objstgs: ArrayList<Objstg>? = null,
            val parentID: String? = null,
            val pgSize: String? = null,
            val searchTxt: String? = null,
            val showOnlyAllocatedACs: String? = null,
            val status: String? = null,
            val totalRecords: String? = null,
            val type: String? = null,
            val underGroupSr: String? = null,
            val userID: String? = null,

            // Order/Target data
            val totalOrder: String? = null,
            val totalOrderAmt: String? = null,
            val totalTarget: String? = null,
            val totalTargetAmt: String? = null,
            val totalPending: String? = null,
            val totalPendingAmt: String? = null

        ) : Serializable {

            // This is a plain class, not a data class, so equality is by reference. Two rows
            // holding the same values are never equal for contains, distinct or list diffing. The
            // list and detail fields start as empty or new objects rather than null, but they are
            // typed nullable, so null can still be assigned.
            class ObjLst(
                private var stageRating: String = "",
                private var deliveryRouteName: String = "",
                private var stageName: String = "",
                private var divisionName: String = "",
                private var divisionTBSr: String = "",
                private var dealValue: String = "",
                private var dealProbability: String = "",
                private var crmTemplateStagesTBSr: String = "",
                private var crmTemplateTBSr: String = "",
                private var dealTBSr: String = "",
                private var leadStatus: String = "",
                private var expectedClosure: String = "",
                private var billAmount: String = "",
                private var billDate: String = "",
                private var longti: String = "",
                private var lati: String = "",
                private var accuracy: String = "",
                private var doa: String = "",
                private var dob: String = "",
                private var rowNumber: String = "",
                private var assignToName: String = "",
                private var cBy: String = "",
                private var partySr: String = "",
                private var contactSr: String = "",
                private var erpName: String = "",
                private var partyAcName: String = "",
                private var partyAddress: String = "",
                private var partyLocation: String = "",
                private var partyCity: String = "",
                private var partyCitySr: String = "",
                private var partyState: String = "",
                private var partyStateSr: String = "",
                private var partyCountry: String = "",
                private var partyCountrySr: String = "",
                private var partyPinCode: String = "",
                private var partyPinCodeSr: String = "",
                private var allocationTBSr: String = "",
                private var deliveryRouteSr: String = "",
                private var partyLandmark: String = "",
                private var groupType: String = "",
                private var partyGroupName: String = "",
                private var strCdt: String = "",
                private var aliasName: String = "",
                private var strStatus: String = "",
                private var status: String = "",
                private var mobile: String = "",
                private var personName: String = "",
                private var designation: String = "",
                private var emailID: String = "",
                private var mobileCountry: String = "",
                private var gender: String = "",
                private var groupTBSr: String = "",
                private var branchPartyACTBSr: String = "",
                private var branchErpName: String = "",
                private var strLeadStatus: String = "",
                private var assignToEmployeeErpID: String = "",
                private var assignToEmployeeName: String = "",
                private var assignToEmployeeGroup: String = "",
                private var isDirectConsumer: String = "",
                private var refByErpID: String = "",
                private var refByErpName: String = "",
                private var isEditable: String = "",
                private var objOrders: ArrayList<ObjOrders>? = arrayListOf(),  // ✅ Arrays initialized
                private var objEmpDetails: ObjEmpDetails? = ObjEmpDetails(),
                private var objPincodeAddress: ArrayList<ObjAllocations>? = arrayListOf(),
                private var isChecked: Boolean = false,
                private var panNo: String = "",
                private var gst: String = "",
                private var stateCode: String = "",
                private var tinNo: String = "",
                private var aliasID: String = ""
            ) : Serializable

            // dealCount and stageRating are var in a data class, so changing either also changes
            // equals and hashCode. An Objstg used as a HashSet element or map key cannot be found
            // again after such a change.
            data class Objstg(
                val crmTemplateTBSr: String = "",
                var dealCount: String = "",
                val probabilityPercentage: String = "",
                val sr: String = "",
                val stageName: String = "",
                var stageRating: String = "",
                val userID: String = ""
            ) : Serializable
        }
    }

}
