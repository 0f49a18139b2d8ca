package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

class ApiResponseModels {

    //*********** Add To Cart Response ******************
    data class AddToCart(
        val type: String,
        val ProductId: String,
        val Quantity: String,
        val price: String,
        val totalprice: Double,
        val Discount: String,
        val startdate: String,
        val deliveriesCount: String,
        val repeatDay: String,
        val Imgurl: String,
        val ProductName: String,
        val isSubscription: String,
        val unit: String,
        val skuNo: String,
        val itemTbSr: String,
        val deliveryDate: String,
        val mrp: String,
        val sizeName: String,
        val packName: String,
        val packSize: String,
        val packQty: String,
        val demandQty: String,
        val systemQty: String

    ) {
        /**
         * Declared in the body, so equals, hashCode, toString and copy ignore it; two carts
         * differing only by id compare equal, and copy() resets id to 0.
         */
        var id: Int = 0
    }

    //*********** My Subscription Response ******************
    data class MySubscriptionResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * Must stay Serializable, because Java serialization of the outer response writes this
         * field too.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val totalRecords: String
        ) : Serializable
    }


}
