package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Only a namespace. Kotlin nested classes hold no outer reference, so they serialize without this
 * class being Serializable.
 */
class ApiResponseModels {
    class PlannedQtyResponse : Serializable {
        /**
         * Java serialization of ObjsubLst also writes every objLst element, so ObjSub2 must be
         * Serializable too.
         */
        class Response : Serializable {
            // A planned quantity row together with its sub-item list.
            data class ObjsubLst(
                val groupTBSr: String,
                val itemTBSr: String,
                val itemName: String,
                val itemDisplayName: String,
                val itemCode: String,
                val itemUnit: String,
                val unit: String,
                val packSize: String,
                val qty: String,
                val loadedQty: String,
                val pendingQty: String,
                var approvedQty: String,
                val bouncedQty: String,
                val previousApproved: String,
                var objLst: ArrayList<ObjSub2>,
            ) : Serializable
        }
    }
}
