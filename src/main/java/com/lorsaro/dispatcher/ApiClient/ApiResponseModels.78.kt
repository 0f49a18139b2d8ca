package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Holds the nested MerchantListResponse and its Response data holder, which
// carries the merchant list together with the division totals.
// Members used here but declared elsewhere in this class:
//   class Objstg : Serializable
//   class ObjLst : Serializable
class ApiResponseModels {

    /**
     * MerchantListResponse has no state of its own. Response is a nested class, not an inner one,
     * so serializing a Response never pulls in a MerchantListResponse instance.
     */
    class MerchantListResponse : Serializable {
        /**
         * Amounts and counts are kept as Strings, so callers must parse them before doing
         * arithmetic. No field has a default, so every value must be passed. copy() reuses the
         * same objLst and objstgs lists, so changing a copy's list also changes the original's.
         */
        data class Response( val wonAmt: String,
                             val divisionName: String,
                             val divisionTBSr: String,
                             val targetAmt: String,
                             val totalWaitList: String,
                             val totalOrdered: String,
                             val  blankShip: String,
                             val  totalDealValue: String,
                             val  totalExpectedValue: String,
                             val allocationTBSr: String,val cDtFromDate: String,
                             val cDtToDate: String,
                             val contactSearchTxt: String,
                             val index: String,
                             val isDownload: Boolean,
                             val loginID: String,
                             val objLst: ArrayList<ObjLst>,
                             val objstgs: ArrayList<Objstg>,
                             val parentID: String,
                             val pgSize: String,
                             val searchTxt: String,
                             val showOnlyAllocatedACs: String,
                             val status: String,
                             val totalRecords: String,
                             val type: String,
                             val underGroupSr: String,
                             val userID: String,
                             val totalOrder: String,
                             val totalOrderAmt: String,
                             val totalTarget: String,
                             val totalTargetAmt: String,
                             val totalPending: String,
                             val totalPendingAmt: String
        ) : Serializable
    }


}
