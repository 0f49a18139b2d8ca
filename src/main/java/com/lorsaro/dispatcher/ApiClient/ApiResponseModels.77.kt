package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

// Nested response models for delivery routes and merchant lists.
class ApiResponseModels {

    /**
     * errorCode is typed Any, so Java serialization of this object throws NotSerializableException
     * if its runtime value is not Serializable.
     */
    data class DeliveryRouteReposne(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * Counts and amounts are Strings, so parse them before doing arithmetic; blank or
         * non-numeric text will fail to parse.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val total: String,
            val allCountOrder: String,
            val pendingOrder: String,
            val totalAllAmt: String,
            val totalMerChant: String
        ) : Serializable {
            /**
             * Must stay Serializable, because serializing the outer response also serializes every
             * element of objLst.
             */
            data class ObjLst(
                val countOrder: String,
                val branchPartyAcTBSr: String,
                val deliveryRouteName: String,
                val deliveryRouteTBSr: String,
                val merchantCount: String,
                val partyAcName: String,
                val pendingOrder: String,
                val orderAmt: String,
                val erpName: String,
                val branchGroup: String,
                val designation: String,
                val empUserID: String
            ) : Serializable
        }
    }

    /**
     * Same error envelope as the route response: hasErrors says whether errors and errorCode
     * apply.
     */
    data class MerchantListResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable{
        /**
         * Every property is private, so callers cannot read these values through Kotlin accessors;
         * equals, hashCode and toString still include them.
         */
        data class Response
            (
            private val wonAmt: String,
            private val divisionName: String,
            private val divisionTBSr: String,
            private val targetAmt: String,
            private val totalWaitList: String,
            private val totalOrdered: String,
            private val blankShip: String,
            private val totalDealValue: String,
            private val totalExpectedValue: String,
            private val allocationTBSr: String,
            private val cDtFromDate: String,
            private val cDtToDate: String,
            private val contactSearchTxt: String,
            private val index: String,
            private val isDownload: Boolean,
            private val loginID: String,
            private val objLst: ArrayList<ObjLst>,
            private val objstgs: ArrayList<Objstg>,
            private val parentID: String,
            private val pgSize: String,
            private val searchTxt: String,
            private val showOnlyAllocatedACs: String,
            private val status: String,
            private val totalRecords: String,
            private val type: String,
            private val underGroupSr: String,
            private val userID: String,
            private val totalOrder: String,
            private val totalOrderAmt: String,
            private val totalTarget: String,
            private val totalTargetAmt: String,
            private val totalPending: String,
            private val totalPendingAmt: String
            ) : Serializable
        }


}
