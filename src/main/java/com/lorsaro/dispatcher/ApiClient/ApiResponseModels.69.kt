package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Only a namespace. The nested classes are not inner, so they hold no reference to this
 * non-Serializable outer class, and serializing them still works.
 */
class ApiResponseModels {

    class OpenComplaintDetailResponse : Serializable {

        class Response(private val status: String) : Serializable {

            /**
             * The private val gets no Kotlin getter of its own, so this is the only read access.
             */
            fun getStatus(): String = status

            data class ObjComplaintStausLst(
                val imgUrl: String,
                val status: String,
                val statusDt: String
            ) : Serializable

            /**
             * Every value is a non-null String, including amounts, quantities and dates, so parse
             * before doing arithmetic or numeric sorting. Data class equality compares all fields.
             */
            data class ObjLst(
                val acGroupName: String,
                val aliasName: String,
                val billAmount: String,
                val billDate: String,
                val billType: String,
                val billingReadyToPackTBSr: String,
                val billingTBSr: String,
                val billingTBSubscriptionSr: String,
                val bounceQty: String,
                val complaintDt: String,
                val complaintImgUrl: String,
                val complaintTBSr: String,
                val deliveredQty: String,
                val deliveryDate: String,
                val erpName: String,
                val fromParty: String,
                val fromPartyAcTBSr: String,
                val groupImgUrl: String,
                val groupTBSr: String,
                val imgUrl: String,
                val isSubscribe: String,
                val itemCode: String,
                val itemGroupName: String,
                val itemName: String,
                val itemTbSr: String,
                val mrp: String,
                val orderSr: String,
                val orderStatus: String,
                val packName: String,
                val packSize: String,
                val productId: String,
                val qty: String,
                val salePrice: String,
                val sizeName: String,
                val skuNo: String,
                val sr: String,
                val status: String,
                val strBillType: String,
                val strOrderStatus: String,
                val strskuNo: String,
                val subscriptionStatus: String,
                val toParty: String,
                val toPartyAcTBSr: String,
                val toPartyAliasName: String,
                val toPartyERPName: String,
                val toPartyacGroupName: String,
                val toPartygroupTBSr: String,
                val trackingID: String,
                val unit: String,
                val uom: String,
                val userID: String,
                val webOrderStatus: String
            ) : Serializable
        }
    }

}
