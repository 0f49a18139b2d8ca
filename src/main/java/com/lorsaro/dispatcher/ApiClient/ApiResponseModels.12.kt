package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Holder of nested response models.
class ApiResponseModels {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * renaming a field breaks reading instances serialized earlier.
     */
    data class VehicalLoadView3Response(
        val hasErrors: Boolean,
        val response: Response,
    ) : Serializable {

        data class Response(val objLst: ArrayList<ObjCatLst>) : Serializable {
            /**
             * The var fields take part in data class equals and hashCode, so mutating an instance
             * held as a map key or set member makes it unfindable. Quantities are Strings and must
             * be parsed before arithmetic.
             */
            data class ObjCatLst(
                val parentID: String,
                val userID: String,
                val masterPackTBSr: String,
                val itemName: String,
                val billedQty: String,
                val approvedQty: String,
                var loadedQty: String,
                var issuedQty: String,
                var projectionQty: String,
                val vehiclePlanTBSr: String,
                var masterPackTBSrs: Boolean,
            ) : Serializable
        }
    }

    data class CategoryGroupResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response,
    ) : Serializable {
        /**
         * Java serialization walks the whole objLst tree, so every nested type must stay
         * Serializable.
         */
        data class Response(val objLst: ArrayList<ObjCatLst>) : Serializable {
            data class ObjCatLst(
                val vehiclePlanTBSr: String,
                val rowNumber: String,
                val groupSr: String,
                val groupName: String,
                val ttItems: String,
                val ttQty: String,
                val ttApprovedQty: String,
                val objLst: ArrayList<ObjsubLst>,
            ) : Serializable {
                /**
                 * Outside code cannot read these private fields, though equals, hashCode and
                 * toString still use them.
                 */
                data class ObjsubLst(
                    private val rowNumber: String,
                    private val billingTBSr: String,
                    private val billingProductTBSr: String,
                    private val itemTBSr: String,
                    private val itemName: String,
                    private val itemDisplayName: String,
                    private val itemCode: String,
                    private val itemUnit: String,
                    private val unit: String,
                    private val packSize: String,
                    private val groupTBSr: String,
                    private val qty: String,
                    private val planOrderSr: String,
                    private val planProductSr: String,
                    private var approvedQty: String,
                    private val previousApproved: String,
                    private var objLst: ArrayList<ObjSub2>,
                ) : Serializable
            }
        }
    }
}
