package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Holds no state of its own. Nested data classes are static, so they are built as
 * ApiResponseModels.X without an outer instance.
 */
class ApiResponseModels {
    // ==================== MY ORDER PERSONAL MODELS ====================

    data class MyOrderPersonalRequest(
        val UserID: Int,
        val DivisionTBSr: String,
        val GUID: String,
        val isDownload: Boolean = false,
        val pgSize: String = "100",
        val searchTxt: String = "",
        val status: String = "All",
        val type: String = "Personal",
        val showOnlyAllocatedACs: String = "Y",
        val index: String = "0"
    ) : Serializable

    /**
     * Every field is nullable, so check hasErrors and response for null before reading any totals
     * or rows.
     */
    data class MyOrderPersonalResponse(
        val errorCode: String?,
        val errors: String?,
        val hasErrors: Boolean?,
        val response: Response?
    ) : java.io.Serializable {
        /**
         * Totals arrive as strings, so parse them before doing any arithmetic. Java serialization
         * of this object also writes objLst, so each nested type must stay Serializable or writing
         * fails with NotSerializableException.
         */
        data class Response(
            val totalRecords: String?,
            val totalAmt: String?,
            val totalCancelAmt: String?,
            val totalInvoiceAmt: String?,
            val totalReserveAmt: String?,
            val totalBalanceAmt: String?,
            val totalPaidAmt: String?,
            val objLst: ArrayList<ObjLst>?,
        ) : java.io.Serializable {
            /**
             * Unlike the enclosing types, every field here is a non-null String. Amounts and dates
             * are kept as text, so convert them before comparing or summing.
             */
            data class ObjLst(
                val sr: String,
                val balanceAmt: String,
                val balAmt: String,
                val billAmount: String,
                val toErpName: String,
                val divisionName: String,
                val invoiceNo: String,
                val statusStr: String,
                val billDate: String,
                val billingTBSr: String,
                val createByAccount: String,
                val toGroupName: String,
                val createByAccountGroup: String,
                val createByErpID: String,
                val deliveryDate: String,
                val erpName: String,
                val groupName: String,
                val itemCount: String,
                val orderBy: String,
                val paidAmt: String,
                val totalAmt: String,
                val cancelAmt: String,
                val invoiceAmt: String,
                val reserveAmt: String,
                val partyAcTBSr: String,
                val vchNo: String
            ) : java.io.Serializable
        }
    }

    // ==================== MERCHANT LIST MODEL (OFFLINE MODE) ====================
    data class MerchantListResponseOffLine(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : java.io.Serializable {
        /**
         * Only isDataOffline and isDownload are non-null. The paging and filter fields echo the
         * request as strings.
         */
        data class   Response(
            val wonAmt: String?,
            val isDataOffline: Boolean,
            val lastSyncDate: String?,
            val divisionName: String?,
            val divisionTBSr: String?,
            val targetAmt: String?,
            val totalWaitList: String?,
            val totalOrdered: String?,
            val blankShip: String?,
            val totalDealValue: String?,
            val totalExpectedValue: String?,
            val allocationTBSr: String?,
            val cDtFromDate: String?,
            val cDtToDate: String?,
            val contactSearchTxt: String?,
            val index: String?,
            val isDownload: Boolean,
            val loginID: String?,
            val objLst: ArrayList<ObjLst?>?,
            val objstgs: ArrayList<Objstg?>?,
            val parentID: String?,
            val pgSize: String?,
            val searchTxt: String?,
            val showOnlyAllocatedACs: String?,
            val status: String?,
            val totalRecords: String?,
            val type: String?,
            val underGroupSr: String?,
            val userID: String?
        ) : java.io.Serializable {
            /**
             * This is a singleton with no fields, so objstgs entries carry no data beyond their
             * count and null positions.
             */
            object Objstg: java.io.Serializable
            /**
             * Every field is nullable, and objLst itself allows null elements, so check both the
             * list entry and each field before use.
             */
            data class ObjLst(
                val sr: String?,
                val erpName: String?,
                val isCreditLimitApplicable: Boolean?,
                val behaviorStr: String?,
                val billingTBSr: String?,
                val billingAddress: String?,
                val billingAddressKey: String?,
                val clientID: String?,
                val city: String?,
                val createByErpID: String?,
                val createByGroup: String?,
                val dispatchAddress: String?,
                val dispatchAddressKey: String?,
                val distFromLatLong: String?,
                val divisionName: String?,
                val emailID: String?,
                val emailName: String?,
                val emailSign: String?,
                val erpCode: String?,
                val gstNo: String?,
                val groupName: String?,
                val isCancelled: Boolean?,
                val isGSTApplicable: Boolean?,
                val isGroupChange: Boolean?,
                val isShowWarehouse: Boolean?,
                val latitude: String?,
                val logoUri: String?,
                val logoUrl: String?,
                val longitude: String?,
                val metro: String?,
                val partyAcTBSr: String?,
                val partyAlias: String?,
                val partySTDal: String?,
                val pinCode: String?,
                val receivedBudget: String?,
                val regAddress: String?,
                val regTypeSr: String?,
                val rmk: String?,
                val state: String?,
                val status: String?,
                val upCommingName: String?,
                val upCommingRate: String?,
                val upCommingTargetMonth: String?,
                val wonName: String?,
                val wonRate: String?,
                val wonTargetMonth: String?
            ) : java.io.Serializable
        }
    }
}
