package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Response models for the vehicle load category group: a Response wrapping a list of
// category entries, and the item entries nested inside each category.
class ApiResponseModels {

    class VehicalLoadCategoryGroupResponse : Serializable {

        /**
         * Every nested type implements Serializable, so java.io serialization of a Response fails
         * unless all of its fields can also be serialized. objLst is private, so it can only be
         * read inside this class.
         */
        data class Response(
            private val objLst: ArrayList<ObjCatLst>
        ) : Serializable {
            /**
             * isCheckAll is a var inside a data class, so changing it also changes equals and
             * hashCode.
             */
            data class ObjCatLst(
                val vehiclePlanTBSr: String,
                val rowNumber: String,
                val groupSr: String,
                val groupName: String,
                val ttItems: String,
                val ttQty: String,
                var isCheckAll:Boolean,
                val ttApprovedQty: String,
                val objLst: ArrayList<ObjsubLst>
            ) : Serializable {
                /**
                 * Quantities are Strings and must be parsed before arithmetic. The var fields feed
                 * equals and hashCode.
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
                ) : Serializable
            }
        }
    }

}
