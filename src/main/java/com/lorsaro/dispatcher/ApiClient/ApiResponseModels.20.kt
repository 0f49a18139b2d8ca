package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

class ApiResponseModels {

    data class GetCancellationReasonResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable{
        /**
         * ArrayList is a Serializable concrete type, which keeps the whole response serializable.
         */
        data class Response(
        val objReasons:ArrayList<ObjReasons>
        ): Serializable{
            /**
             * Nested types must stay Serializable as well, since serializing an outer response
             * also writes every field, and one non-serializable value throws
             * NotSerializableException.
             */
            data class ObjReasons(
                val shipReasonCode: String,
                val shipReason: String,
                val deleted: Boolean
            ): Serializable
        }
    }

    data class GetDispatchLoadedItemsResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable{

        data class Response(
        val objItems:ArrayList<ObjItemLst>
    ): Serializable{
            /**
             * Quantities and isChecked are held as strings, so parse them before doing arithmetic
             * or comparisons.
             */
            data class ObjItemLst(
                val itemCode: String,
                val groupTBSr: String,
                val itemName: String,
                val itemDisplayName: String,
                val itemTBSr: String,
                val itemUnit: String,
                val unit: String,
                val packSize: String,
                val qty: String,
                val approvedQty: String,
                val otherApproveQty: String,
                val previousLoadedQty: String,
                val loadedQty: String,
                val previousApproved: String,
                val pendingQty: String,
                val bouncedQty: String,
                val imgUrl: String,
                val packQtyInMP: String,
                val masterPackname: String,
                val isChecked: String,

                val loadedBy: String
            ): Serializable

        }

    }


}
