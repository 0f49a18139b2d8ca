package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Plain nested classes, not inner, so none keeps a reference to an enclosing instance.
 */
class ApiResponseModels {

    class OpenComplaintDetailResponse : Serializable {

        /**
         * Holds only status. ObjLst is a nested type here, not a property, so a Response instance
         * carries no ObjLst values.
         */
        class Response(
            private val status: String
        ) : Serializable {

            /**
             * Every field is a private String with no getter, so amounts, dates and quantities
             * stay unparsed text, and code outside reaches them only through reflection or the
             * generated toString and equals. No serialVersionUID is declared, so adding, removing
             * or retyping a field changes the computed one and breaks reading back stored
             * instances.
             */
            data class ObjLst(
                private val acGroupName: String,
                private val aliasName: String,
                private val billAmount: String,
                private val billDate: String,
                private val billType: String,
                private val billingReadyToPackTBSr: String,
                private val billingTBSr: String,
                private val billingTBSubscriptionSr: String,
                private val bounceQty: String,
                private val complaintDt: String,
                private val complaintImgUrl: String,
                private val complaintTBSr: String,
                private val deliveredQty: String,
                private val deliveryDate: String,
                private val erpName: String,
                private val fromParty: String,
                private val fromPartyAcTBSr: String,
                private val groupImgUrl: String,
                private val groupTBSr: String,
                private val imgUrl: String,
                private val isSubscribe: String,
                private val itemCode: String,
                private val itemGroupName: String,
                private val itemName: String,
                private val itemTbSr: String,
                private val mrp: String,
                private val orderSr: String,
                private val orderStatus: String,
                private val packName: String,
                private val packSize: String,
                private val productId: String,
                private val qty: String,
                private val salePrice: String,
                private val sizeName: String,
                private val skuNo: String,
                private val sr: String,
                private val status: String,
                private val strBillType: String,
                private val strOrderStatus: String,
                private val strskuNo: String,
                private val subscriptionStatus: String,
                private val toParty: String,
                private val toPartyAcTBSr: String,
                private val toPartyAliasName: String,
                private val toPartyERPName: String,
                private val toPartyacGroupName: String,
                private val toPartygroupTBSr: String,
                private val trackingID: String,
                private val unit: String,
                private val uom: String,
                private val userID: String,
                private val webOrderStatus: String
            ) : Serializable
        }
    }

}
