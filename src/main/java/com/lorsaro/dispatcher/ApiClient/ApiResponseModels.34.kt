package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {
    class OrderOnceListResponse : Serializable {
        /**
         * Kotlin nested classes hold no outer reference, so each one can be serialized without its
         * enclosing class being Serializable.
         */
        class Response : Serializable {

            /**
             * Every field is a non-null String with no default, so each constructor call must pass
             * all 46 values. Quantities, prices and dates stay as text and must be parsed before
             * arithmetic or comparison. Every field is a String, so the whole object can be
             * serialized.
             */
            data class ObjLst(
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
            ) : Serializable
        }
    }
}
