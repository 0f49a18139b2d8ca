package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

class ApiResponseModels {

    /**
     * These are nested, not inner, classes, so serializing one carries no hidden ApiResponseModels
     * reference.
     */
    class CategoryGroupResponse : Serializable {

        class Response : Serializable {

            data class ObjCatLst(
                private val rowNumber: String
            ) : Serializable {

                /**
                 * These private properties have no outside getters. Their values show only through
                 * the generated equals, hashCode, toString and copy, or through reflection.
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
                    private val previousApproved: String
                ) : Serializable {

                    /**
                     * The var fields count toward the generated equals and hashCode, so changing
                     * one after using the object as a map key or set entry makes it unfindable
                     * there.
                     */
                    data class ObjSub2(
                        val rowNumber: String,
                        val billingTBSr: String,
                        val invoiceNo: String,
                        val partyErpName: String,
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
                        val masterPackname: String,
                        val packQtyInMP: String,
                        var bouncedQty: String,
                        var imgUrl: String
                    ) : Serializable
                }
            }
        }
    }

    data class PlannedQtyResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {

        data class Response(
            val objItems: ArrayList<ObjsubLst>
        ) : Serializable {

            /**
             * Every quantity is held as text, so "5" and "5.0" are not equal. Parse before any
             * arithmetic.
             */
            data class ObjsubLst(
                private val groupTBSr: String,
                private val itemTBSr: String,
                private val itemName: String,
                private val itemDisplayName: String,
                private val itemCode: String,
                private val itemUnit: String,
                private val unit: String,
                private val packSize: String,
                private val qty: String,
                private val loadedQty: String,
                private val pendingQty: String,
                private var approvedQty: String,
                private val bouncedQty: String,
                private val previousApproved: String,
                private var objLst: ArrayList<ObjSub2>
            ) : Serializable

        }

    }

}
