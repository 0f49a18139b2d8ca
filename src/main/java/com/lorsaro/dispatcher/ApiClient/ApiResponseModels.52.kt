package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    /**
     * Java serialization of this object also serializes the response list, so Response must stay
     * Serializable, and the runtime values in errorCode and errors must be Serializable too.
     */
    data class MyEarningResponse(
            val errorCode: Any,
            val errors: Any,
            val hasErrors: Boolean,
            val response: ArrayList<Response>
    ) : Serializable {

        /**
         * Amounts and counts are held as String, so arithmetic needs a parse first.
         */
        data class Response(
                val cancelled: String,
                val cancelledAmt: String,
                val refundAmt: String,
                val dayEndDate: String,
                val delivered: String,
                val deliveredAmt: String,
                val objList: String,
                val partiallyDelivered: String,
                val result: String,
                val sr: String,
                val total: String
        ) : Serializable

    }

    /**
     * Unlike the response types, this is not Serializable and cannot go through Java
     * serialization.
     */
    data class GropItemControl(
            val groupName: String,
            val groupSr: String,
            val mItemList: ArrayList<CartDbToItem>
    ) {

        data class CartDbToItem(
                val Quantity: String,
                val Type: String,
                val totalprice: String,
                val startdate: String,
                val deliveryDate: String,
                val cartPackOty: String,
                val cartPackName: String,
                val cartDemandQty: String,
                val cartSystemQty: String,
                val isSubscription: String,
                val cartPrice: String
        )

    }

    data class GroupItemsResponse(
            val errorCode: Any,
            val errors: String,
            val hasErrors: Boolean,
            val response: Response
    ) : Serializable

}
