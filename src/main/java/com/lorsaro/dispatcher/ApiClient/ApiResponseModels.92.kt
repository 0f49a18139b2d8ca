package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    /**
     * Holds no state itself; it only groups the Response type.
     */
    class GroupNamesResponse(
    ) : Serializable {
        /**
         * Counts and totals such as pgSize and totalRecords are held as strings, so callers must
         * parse them; private fields stay unreadable outside but are still serialized.
         */
        data class Response(
            private val accessRight: String,
            private val assignUserID: String,
            private val groupTypeStr: String,
            private val index: String,
            private val isOnlyAssignGroup: String,
            private val isSalesArea: String,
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
            val userID: String,
        ) : Serializable
    }

}
