package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Only a namespace. Kotlin nested classes hold no outer reference, so this class need not be
 * Serializable.
 */
class ApiResponseModels {

    /**
     * Every nested level implements Serializable, because Java serialization needs the whole
     * object graph to be serializable.
     */
    data class OrderCalenderResponse(
        val response: Response
    ) : Serializable{
        data class Response(
            val objLst: List<ObjLst>,
            val totalRecords: Int
        ):Serializable{
            /**
             * Each property is non-null. deliveryDate and productId are typed Any, so whatever
             * they hold at runtime must itself be Serializable, or serializing this object throws
             * NotSerializableException.
             */
            data class ObjLst(
                val acGroupName: String,
                val aliasName: String,
                val billAmount: Double,
                val billDate: String,
                val billType: Int,
                val billingTBSr: Int,
                val deliveryDate: Any,
                val erpName: String,
                val fromParty: String,
                val fromPartyAcTBSr: Int,
                val groupTBSr: Int,
                val imgUrl: String,
                val isSubscribe: Int,
                val itemCode: String,
                val itemGroupName: String,
                val itemName: String,
                val itemTbSr: Int,
                val mrp: Double,
                val orderSr: Int,
                val orderStatus: Int,
                val productId: Any,
                val qty: Double,
                val salePrice: Double,
                val skuNo: Int,
                val sr: Int,
                val status: Int,
                val strBillType: String,
                val strOrderStatus: String,
                val strskuNo: String,
                val subscriptionStatus: Int,
                val toParty: String,
                val toPartyAcTBSr: Int,
                val trackingID: Int,
                val unit: String,
                val uom: String,
                val userID: Int
            ):Serializable
        }
    }

}
