package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Nested classes are not inner, so they hold no reference to this outer class, which therefore
 * need not be Serializable itself.
 */
class ApiResponseModels {

    //region==========================================Wallet Balance=======================================================
    class WalletBalanceResponse : Serializable
    {
        // Reading a lateinit property before it is assigned throws
        // UninitializedPropertyAccessException rather than yielding null.
        lateinit var status:String

        lateinit var response:Response

        class Response : Serializable
        {
            lateinit var parentId:String
            // Amounts are kept as strings, so any arithmetic needs explicit parsing and handling
            // of non-numeric text.
            lateinit var netBalance:String
            // Serializing this response fails with NotSerializableException unless every element
            // here is Serializable, which ObjHistory is.
            lateinit var lstObjHistory:ArrayList<ObjHistory>

            data class ObjHistory(
                val balType:String,
                val balanceAmt:String,
                val billDate:String,
                val deliveryDate:String,
                val orderBillType:String,
                val orderStatusInt:String,
                val billType:String,
                val billingTBSr:String,
                val cBy:String,
                val cDt:String,
                val cIp:String,
                val imgUrl:String,
                val crDrType:String,
                val discountAmt:String,
                val invoiceNo:String,
                val invoiceSrNo:String,
                val itemName:String,
                val naration:String,
                val netAmt:String,
                val parentId:String,
                val partyAcHistoryTBSr:String,
                val partyAcTBSr:String,
                val partyName:String,
                val posBillingID:String,
                val priceSetting:String,
                val promoAmt:String,
                val qty:String,
                val unit:String,
                val orderStatus:String,
                val transactionID:String,
                val orderID:String,
                val refNo:String,
                val refSr:String,
                val refType:String,
                val remarks:String,
                val roundOffAmt:String,
                val sr:String,
                val strBillType:String,
                val tagRemarks:String,
                val taxAmt:String,
                val tempID:String,
                val termAndCondition:String,
                val totalAmt:String,
                val uDt:String,
                val uIp:String
            ) : Serializable

        }
    }


    //endregion==========================================================================================================
}
