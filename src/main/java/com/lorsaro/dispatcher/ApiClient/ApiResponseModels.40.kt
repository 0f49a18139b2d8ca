package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

// Response models for the area-assignment API, with the nested response and assignment-list types.
object ApiResponseModels {

    /**
     * Fields typed Any must hold Serializable values at runtime, or Java serialization of this
     * object throws NotSerializableException.
     */
    data class AreaAssignedResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any
    ) : Serializable {

        /**
         * The concrete ArrayList type guarantees a Serializable list, which List does not. Counts
         * arrive as strings and need parsing before arithmetic.
         */
        data class Response(
            val allocationAliasName: String,
            val allocationCode: String,
            val allocationName: String,
            val customerCount: String,
            val areaCount: String,
            val allocationTBSr: String,
            val objAssgnLst: ArrayList<ObjAssgnLst>
        ) : Serializable {

            /**
             * Each nested type implements Serializable itself, because a non-serializable element
             * makes the whole response fail to serialize. isChecked is a val, so changing it needs
             * copy().
             */
            data class ObjAssgnLst(
                val aliasName: String,
                val allocationAreaTBsr: String,
                val allocationName: String,
                val areaCode: String,
                val areaName: String,
                val assignToPartyName: String,
                val assignToPartyTBSr: String,
                val assignToUserID: String,
                val cBy: String,
                val configurType: String,
                val customerCount: String,
                val groupName: String,
                val groupSr: String,
                val groupTBSr: String,
                val isChecked: Boolean,
                val parentAliasName: String,
                val parentAllocationAreaLevel: String,
                val parentAllocationName: String,
                val parentAreaCode: String,
                val parentAreaName: String,
                val parentSr: String,
                val partyTBSr: String,
                val underAreaCode: String
            ) : Serializable
        }
    }

}
