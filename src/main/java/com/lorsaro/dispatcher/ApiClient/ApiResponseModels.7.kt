package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Holds the nested response models for the part order list and the unload packing material responses,
// with their list item types.
class ApiResponseModels
{
    // Every nested type implements Serializable because serializing this object also serializes
    // its Response and list items; any non-serializable member would throw
    // NotSerializableException.
    data class GetPartOrderListResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * Nested rather than inner, so it holds no reference to the outer class, which is not
         * Serializable.
         */
        data class Response(
            val objLst: ArrayList<ObjOrderLst>
        ) : Serializable {
            data class ObjOrderLst(
                val billAmount: String,
                val billDate: String,
                val billingTBSr: String,
                val deliveryDate: String,
                val orderBy: String
            ) : Serializable
        }
    }

    data class UnloadPacakingMaterialResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        data class Response(
            val totalClosing: String,
            val totalnQty: String,
            val totalOpening: String,
            val totalRecords: String,
            val objLst: ArrayList<ObjLst>
        ) : Serializable {
            /**
             * Quantities and prices are held as strings, so callers must parse them before any
             * arithmetic.
             */
            data class ObjLst(
                val itemCode: String,
                val itemGroupName: String,
                val openingQty: String,
                val mrp: String,
                val qty: String,
                val salePrice: String,
                val sr: String,
                val packSize: String,
                val productId: String,
                val skuNo: String,
                val unit: String,
                val uom: String,
                val uomQty: String,
                val itemName: String,
                val groupTBSr: String,
                val hsnsac: String
            ) : Serializable
        }
    }

}
