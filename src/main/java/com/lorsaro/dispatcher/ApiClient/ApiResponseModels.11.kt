package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * These classes are nested, not inner, so they hold no reference to this wrapper. That is why the
 * wrapper itself need not be Serializable.
 */
class ApiResponseModels {
    /**
     * Nested response models for the vehicle load category group response, from the group
     * wrapper down to the sub-item model.
     */
    class VehicalLoadCategoryGroupResponse : Serializable {
        data class Response(
                val objLst: ArrayList<ObjCatLst>
        ) : Serializable {
            data class ObjCatLst(
                    val rowNumber: String,
                    val ttQty: String,
                    val objLst: ArrayList<ObjsubLst>
            ) : Serializable {
                /**
                 * loadedQty, isChecked, approvedQty and objLst are vars inside a data class, so
                 * changing them changes equals and hashCode. An instance kept in a HashSet or used
                 * as a map key may not be found after an edit.
                 */
                data class ObjsubLst(
                        val rowNumber: String,
                        val billingTBSr: String,
                        val billingProductTBSr: String,
                        val itemTBSr: String,
                        val itemName: String,
                        val itemDisplayName: String,
                        var loadedQty: String,
                        val itemCode: String,
                        val itemUnit: String,
                        var isChecked: Boolean,
                        val loadedBy: Int,
                        val ttQty: String,
                        val unit: String,
                        val packSize: String,
                        val groupTBSr: String,
                        val qty: String,
                        val planOrderSr: String,
                        val planProductSr: String,
                        var approvedQty: String,
                        val previousApproved: String,
                        var objLst: ArrayList<ObjSub2>
                ) : Serializable {
                    /**
                     * Every nested type must stay Serializable. Serializing a parent also writes
                     * each element of its objLst, and a single non-serializable element makes the
                     * whole write throw NotSerializableException.
                     */
                    data class ObjSub2(
                            val rowNumber: String,
                            val billingTBSr: String,
                            val invoiceNo: String,
                            val billingProductTBSr: String,
                            val itemTBSr: String,
                            val itemName: String,
                            val itemDisplayName: String,
                            val itemCode: String,
                            val itemUnit: String,
                            val unit: String,
                            val packSize: String,
                            var loadedQty: String,
                            val groupTBSr: String,
                            val qty: String,
                            val planOrderSr: String,
                            val planProductSr: String,
                            var approvedQty: String,
                            var previousApproved: String,
                            var pendingQty: String,
                            var bouncedQty: String,
                            var masterPackname: String,
                            var packQtyInMP: String,
                            var imgUrl: String,
                            var partyErpName: String,
                    ) : Serializable
                }
            }
        }
    }
}
