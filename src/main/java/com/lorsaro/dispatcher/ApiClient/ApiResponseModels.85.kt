package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Offline merchant list response model and its nested Response data holder.
class ApiResponseModels {
    /**
     * Response is nested rather than inner, so it serializes without an enclosing instance.
     */
    class MerchantListResponseOffLine : Serializable {

        /**
         * ObjLst and Objstg must also be Serializable, or writing a Response with non-empty lists
         * throws NotSerializableException. No serialVersionUID is declared, so changing any
         * property stops previously serialized instances from reading back.
         */
        data class Response(
            val wonAmt: String,
            val isDataOffline: Boolean,
            val lastSyncDate: String,
            val divisionName: String,
            val divisionTBSr: String,
            val targetAmt: String,
            val totalWaitList: String,
            val totalOrdered: String,
            val blankShip: String,
            val totalDealValue: String,
            val totalExpectedValue: String,
            val allocationTBSr: String,
            val cDtFromDate: String,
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
            val userID: String
        ) : Serializable

    }

}
