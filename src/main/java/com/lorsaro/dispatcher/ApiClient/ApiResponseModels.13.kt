package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Nested category-group response types, from the response wrapper down to the sub-item row data.
class ApiResponseModels {

    class CategoryGroupResponse : Serializable {

        /**
         * Serialization walks the whole graph, so list element types must also be Serializable, or
         * writing throws NotSerializableException.
         */
        data class Response(
            private val objLst: java.util.ArrayList<ObjCatLst>
        ) : Serializable {

            /**
             * These private fields cannot be read from outside, but they still feed the generated
             * equals, hashCode and toString.
             */
            data class ObjCatLst(
                private val rowNumber: String,
                private val objLst: java.util.ArrayList<ObjsubLst>
            ) : Serializable {

                /**
                 * Quantities are strings, so parse them before doing arithmetic. Only approvedQty
                 * and objLst can be reassigned.
                 */
                data class ObjsubLst(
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
                    val previousApproved: String,
                    var objLst: java.util.ArrayList<ObjSub2>
                ) : Serializable
            }
        }
    }
}
