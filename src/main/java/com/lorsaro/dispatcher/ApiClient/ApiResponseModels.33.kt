package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * The model classes are nested without `inner`, so they hold no reference to an outer instance.
 * That matters because this outer class is not Serializable.
 */
class ApiResponseModels()
{

    //region Paytm Step 1 Response(s) :
    class PaytmStep1Response
        (
        var response: Response,
        var hasErrors: Boolean,
        val errors : String,
        val errorCode: String,
        val voipCallNo: String
    ) : Serializable {
        // This type must stay Serializable, since serializing the enclosing response also
        // serializes this field and otherwise throws NotSerializableException.
        data class Response
            (
            val paytmChecksum: String,
            val merchantMid: String,
            val countryCode: String,
            val mobile: String,
            val emailID: String,
            val orderId: String,
            val userID: String,
            val channelId: String,
            val website: String,
            val industryTypeId: String,
            val callbackUrl: String
        ) : Serializable
    }


//region Order-Once List Response(s) :
    data class OrderOnceListResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * java.util.ArrayList is itself Serializable, so the list serializes along with its ObjLst
         * elements.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val totalRecords: Int
        ) : Serializable {
            /**
             * Amounts, quantities and dates are all held as non-null Strings, so any arithmetic or
             * comparison needs parsing first. Every field is a var, so instances can be changed
             * after creation.
             */
            data class ObjLst(

                //region Vars
                var billingProductTBSr: String,
                var acGroupName: String,
                var complaintTBSr: String,
                var lastActivityDate: String,
                var complaintProductTBSr: String,
                var aliasName: String,
                var billAmount: String,
                var orderBillType: String,
                var sizeName: String,
                var bounceQty: String,
                var orderStatusInt: String,
                var billDate: String,
                var billType: String,
                var billingTBSr: String,
                var deliveryDate: String,
                var erpName: String,
                var fromParty: String,
                var fromPartyAcTBSr: String,
                var groupTBSr: String,
                var imgUrl: String,
                var isSubscribe: String,
                var itemCode: String,
                var itemGroupName: String,
                var itemName: String,
                var itemTbSr: String,
                var mrp: String,
                var orderSr: String,
                var orderStatus: String,
                var complaintQty: String,
                var productId: String,
                var qty: String,
                var salePrice: String,
                var deliveredQty: String,
                var skuNo: String,
                var sr: String,
                var status: String,
                var strBillType: String,
                var strOrderStatus: String,
                var strskuNo: String,
                var subscriptionStatus: String,
                var toParty: String,
                var toPartyAcTBSr: String,
                var trackingID: String,
                var unit: String,
                var uom: String,
                var userID: String
                //endregion
            ) : Serializable
        }
    }
    //endregion

}//eof
