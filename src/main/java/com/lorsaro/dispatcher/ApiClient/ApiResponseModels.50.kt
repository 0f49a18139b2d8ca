package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Nested classes here are not inner, so they hold no reference to this container and serialize
 * without it.
 */
class ApiResponseModels {

    // Demand List Response
    data class DemandListResponse(
        private val response: Response
    ) : Serializable {

        /**
         * Must stay Serializable: serializing DemandListResponse also serializes every field, and
         * any non-serializable value, including list elements, throws NotSerializableException.
         */
        data class Response(
            val blockCount: String,
            val itemCount: String,
            val objLst: String,
            val objPrdList: ArrayList<ObjPrd>,
            val totalCount: String,
            val totalQty: String
        ) : Serializable {

            /**
             * Amounts, rates and quantities are Strings, so callers parse before arithmetic;
             * imgUrl and packSize default to empty when not passed.
             */
            data class ObjPrd(
                val billAmount: String,
                val billingTBSr: String,
                val systemQty: String,
                val packQty: String,
                val sizeName: String,
                val packName: String,
                val deliveryDate: String,
                val groupName: String,
                val imgUrl: String = "",
                val invoiceNo: String,
                val itemCode: String,
                val packSize: String = "",
                val itemName: String,
                val itemTbSr: String,
                val mrp: String,
                val netAmt: String,
                val netRate: String,
                val orderStatus: String,
                val partyAcTBSr: String,
                val qty: String,
                val salePrice: String,
                val skuNo: String,
                val strOrderStatus: String,
                val ttTaxAmt: String,
                val ttTaxPer: String,
                val unit: String,
            ) : Serializable
        }
    }

}
