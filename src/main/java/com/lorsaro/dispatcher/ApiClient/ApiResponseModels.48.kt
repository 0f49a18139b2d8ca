package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Only groups API response types by name; it has no fields of its own.
 */
class ApiResponseModels {

    /**
     * Holds no state and only scopes Response under this response name.
     */
    class DeliveryScheduleResponse : Serializable {
        /**
         * Nested, not inner, so serializing it writes only these fields and no outer instance.
         * Every list element must also be Serializable or writing fails. Counts and quantities are
         * strings and must be parsed before any arithmetic.
         */
        data class Response(
            val blockCount: String,
            val itemCount: String,
            val objLst: ArrayList<ObjLst>,
            val objPrdList: ArrayList<ObjLst1>,
            val totalCount: String,
            val totalQty: String,
            val pendingQty: String
        ) : Serializable {
            // One delivery schedule line with its billing, item and quantity details.
            data class ObjLst1(
                val billingDayEndIDTBSr: String,
                val billAmount: String,
                val billingTBSr: String,
                var deliveryDate: String,
                val isDayEnded: String,
                val groupName: String,
                val invoiceNo: String,
                val itemCode: String,
                val itemName: String,
                val deliveredQty: String,
                val bounceQty: String,
                val billingProductTBSr: String,
                val itemTbSr: String,
                val mrp: String,
                val netAmt: String,
                var type: String,
                var remarks: String = "",
                var reason: String = "",
                val netRate: String,
                val orderStatus: String,
                val partyAcTBSr: String,
                var qty: String,
                var edtQty: String = "0",
                var edtFQty: String = "0",
                val salePrice: String,
                val skuNo: String,
                val strOrderStatus: String,
                val ttTaxAmt: String,
                val ttTaxPer: String,
                val unit: String
            ) : Serializable
        }
    }

}
