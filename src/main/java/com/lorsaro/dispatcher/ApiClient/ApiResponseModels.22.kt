package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

// Nested response models for the delivery route list with pending orders,
// including the order list item type.
class ApiResponseModels {
    /**
     * Each nested type implements Serializable because serializing this response fails if any
     * object it reaches is not serializable.
     */
    data class DeliveryRouteWithPendingOrdersResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ) : Serializable {
        data class Response(
            val objLst: ArrayList<ObjOrderLst>
        ) : Serializable {
            /**
             * Every field arrives as a String, counts included; isCheckedView is the only mutable
             * one, defaults to false, and still takes part in equals and hashCode.
             */
            data class ObjOrderLst(
                val rowNumber: String,
                val deliveryRouteErpID: String,
                val deliveryRouteName: String,
                val isChecked: String,
                val routePlanSr: String,
                val aliasName: String,
                val underBranchAliasName: String,
                val underBranchErpID: String,
                val underBranchErpName: String,
                val underBranchName: String,
                val userID: String,
                val parentID: String,
                val type: String,
                val merchantCount: String,
                val orderCount: String,
                var isCheckedView: Boolean = false
            ) : Serializable
        }
    }
}
