package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Nested classes here are not inner, so they hold no reference to this outer class and can be
 * serialized without it.
 */
class ApiResponseModels {

    /**
     * Serialization works at runtime only if the Response value and whatever objects sit in the
     * Any fields are themselves Serializable.
     */
    data class AreaAssignedResponse
        (
            val errorCode: Any,
            val errors: Any,
            val hasErrors: Boolean,
            val response: Response,
            val voipCallNo: Any
        ): Serializable



    class WalletBalanceResponse : Serializable
    {
         // Backticks are required because class is a Kotlin keyword.
         var `class`: String = ""
         var errorCode: Any? = null
         var errors: Any? = null
         // Typed Any?, so callers must check the actual type before using it as a flag.
         var hasErrors: Any? = null
         // Defaults give an empty history rather than null when nothing is assigned.
         var response: Response = Response()
         var voipCallNo: Any? = null

        class Response : Serializable
        {
             var objHistory: ArrayList<ObjHistory> = ArrayList()

            // All properties are private, so outside code cannot read them by name; equality and
            // toString still use every field. Amounts are strings and need conversion before
            // arithmetic.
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
            ) : Serializable
        }
    }



}
