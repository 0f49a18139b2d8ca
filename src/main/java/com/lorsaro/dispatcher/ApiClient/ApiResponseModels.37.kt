package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * No state of its own; it only groups the response types.
 */
class ApiResponseModels {

    /**
     * Every nested type implements Serializable because serializing this object also writes its
     * whole graph. errorCode and errors are typed Any, so serialization fails at runtime if they
     * hold a non-serializable value.
     */
    data class WalletHistoryListResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {
        /**
         * objList is an ArrayList, which is Serializable; a plain List type would not guarantee
         * that.
         */
        data class Response(
            val objList: ArrayList<Obj>
        ):Serializable {
            /**
             * Amounts and dates are kept as strings, so arithmetic or sorting needs parsing first,
             * and a non-numeric value fails at that point.
             */
            data class Obj(
                val aliasName: String,
                val cDt: String,
                val contactPersonTBSr: String,
                val erpName: String,
                val mobile: String,
                val orderID: String,
                val pType: String,
                val partyAcName: String,
                val partyAcTBSr: String,
                val personName: String,
                val remarks: String,
                val status: String,
                val transactionID: String,
                val transactionRemarks: String,
                val walletAmt: String
            ):Serializable
        }
    }

    data class WalletBalanceResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable {
        /**
         * Balances are strings, so they need parsing before any comparison or sum.
         */
        data class Response(
            val lastRechargeAmt: String,
            val balAfterLastRecharge: String,
            val billSinceLastRecharge: String,
            val walletBalance: String,
            val tempBal: String,
            val openingBalance: String,
            val openingDebitAmt: String,
            val openingCreditAmt: String,
            val debitAmt: String,
            val creditAmt: String,
            val objHistoryList: ArrayList<ObjHistory>,
            val closingBalance: String
        ):Serializable {
            /**
             * The fields are private, so Kotlin code outside this class cannot read them. They
             * still appear in toString, equals, hashCode and Java serialization.
             */
            data class ObjHistory(
                private val balType: String,
                private val balanceAmt: String,
                private val billDate: String,
                private val deliveryDate: String,
                private val orderBillType: String,
                private val orderStatusInt: String,
                private val billType: String,
                private val billingTBSr: String,
                private val cBy: String,
                private val cDt: String,
                private val cIp: String,
                private val imgUrl: String,
                private val crDrType: String,
                private val discountAmt: String,
                private val invoiceNo: String,
                private val invoiceSrNo: String,
                private val itemName: String,
                private val naration: String,
                private val netAmt: String,
                private val parentId: String,
                private val partyAcHistoryTBSr: String,
                private val partyAcTBSr: String,
                private val partyName: String,
                private val posBillingID: String,
                private val priceSetting: String,
                private val promoAmt: String,
                private val qty: String,
                private val unit: String,
                private val orderStatus: String,
                private val transactionID: String,
                private val orderID: String,
                private val refNo: String,
                private val refSr: String,
                private val refType: String,
                private val remarks: String,
                private val roundOffAmt: String,
                private val sr: String,
                private val strBillType: String,
                private val tagRemarks: String,
                private val taxAmt: String,
                private val tempID: String,
                private val termAndCondition: String,
                private val totalAmt: String,
                private val uDt: String,
                private val uIp: String
            ):Serializable
        }
    }
}
