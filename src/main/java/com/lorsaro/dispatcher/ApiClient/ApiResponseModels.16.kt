package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Response models returned by the dispatcher API.
 */
class ApiResponseModels {

    /**
     * All fields default to null and are read-only, so callers must null-check rslt, msg and Data
     * before use.
     */
    class PlannedQtyResponse : Serializable {
        val rslt: String? = null
        val msg: String? = null
        val Data: List<Response>? = null

        /**
         * Java serialization requires every nested type to be Serializable, so Response, ObjsubLst
         * and ObjSub2 each implement it.
         */
        class Response : Serializable {
            val orderSr: String? = null
            val billingTBSr: String? = null
            val custName: String? = null
            val custMobile: String? = null
            val billingProductTBSr: String? = null
            val objsub2ProductSr: String? = null
            val loadingStatus: String? = null
            val objsubLst: List<ObjsubLst>? = null

            /**
             * Quantities are strings, so parse them before doing arithmetic.
             */
            class ObjsubLst(
                private val groupTBSr: String, private val itemTBSr: String,
                private val itemName: String, private val itemDisplayName: String, private val itemCode: String, private val itemUnit: String, private val unit: String,
                private val packSize: String, private val qty: String, private val loadedQty: String, private val pendingQty: String, private var approvedQty: String,
                private val bouncedQty: String, private val previousApproved: String
            ) : Serializable {
                /**
                 * Data-class equality and hashCode include the mutable quantity fields, so
                 * changing approvedQty on an instance used as a hash key loses it.
                 */
                data class ObjSub2(
                    val rowNumber: String,
                    val billingTBSr: String,
                    val billingProductTBSr: String,
                    val itemTBSr: String,
                    val itemName: String,
                    val itemDisplayName: String,
                    val itemCode: String,
                    val itemUnit: String,
                    val unit: String,
                    val packSize: String,
                    val groupTBSr: String,
                    val qty: String,
                    val planOrderSr: String,
                    val planProductSr: String,
                    var approvedQty: String,
                    var loadedQty: String,
                    var previousApproved: String,
                    var pendingQty: String,
                    var bouncedQty: String,
                    var imgUrl : String
                ) : Serializable
            }
        }
    }
}
