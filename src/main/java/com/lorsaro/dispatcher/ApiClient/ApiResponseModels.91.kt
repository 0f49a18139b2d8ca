package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Response wrappers for the API calls. Each nested type implements Serializable so a whole
 * response tree can be passed through Java serialization.
 */
class ApiResponseModels {

    data class DeliveryRoutePartyOrderResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * objLst is declared as the concrete ArrayList rather than List because ArrayList itself
         * implements Serializable.
         */
        data class Response(
            val allCountOrder: String,
            val objLst: ArrayList<ObjLst>,
            var lastSynchDate: String,
            val totalAllAmt: String
        ) : Serializable {
            /**
             * Counts, amounts and dates are all held as String, so they must be parsed before any
             * arithmetic or comparison.
             */
            data class ObjLst(
                var countOrder: String,
                var deliveryRoute: String,
                var orderAmt: String,
                var orderDate: String,
                var partySr: String
            ) : Serializable

        }
    }

    data class GetSyncSaleRouteDataResponse(
            val errors: String,
            val hasErrors: Boolean,
            val response: Response
    ) : Serializable {
        data class Response(
                val saleAreaCount: String,
                val accountCount: String,
                val accountGroupCount: String
        ) : Serializable
    }

    data class GroupNamesResponse(
            val errorCode: String,
            val errors: String,
            val hasErrors: Boolean,
            val response: Response
    ) : Serializable {
        /**
         * Flags and paging numbers here are also Strings, not Booleans or Ints.
         */
        data class Response(
                val accessRight: String,
                val assignUserID: String,
                val groupTypeStr: String,
                val index: String,
                val isOnlyAssignGroup: String,
                val isSalesArea: String,
                val objLst: ArrayList<ObjLst>,
                val parentID: String,
                val parentSr: String,
                val pgSize: String,
                val searchMob: String,
                val searchTxt: String,
                val showWithChilOn: String,
                val topParentSr: String,
                val totalClosing: String,
                val totalOpening: String,
                val totalRecords: String,
                val totalnQty: String,
                val type: String,
                val userID: String
        ) : Serializable {
        }
    }
}
