package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    /**
     * Java serialization writes every field, so each nested type here must also implement
     * Serializable; ArrayList already does.
     */
    data class AreaBlockListResponse(
        val hasErrors: Boolean,
        val response: Response,
    ) : Serializable {

        data class Response(
            val allocationTBSr: String,
            val areaCount: String,
            val customerCount: String,
            val objAssgnLst: ArrayList<ObjAssgnLst>,
        ) : Serializable {

            data class ObjAssgnLst(
                val aliasName: String,
                val allocationAreaTBsr: String,
                val areaCode: String,
                val areaName: String,
                val assignToPartyTBSr: String,
                val assignToUserID: String,
                val cBy: String,
                val configurType: String,
                val customerCount: String,
                val groupSr: String,
                val groupTBSr: String,
                val isChecked: Boolean,
                val isDisabled: Boolean,
                val parentAliasName: String,
                val parentAreaCode: String,
                val parentAreaName: String,
                val parentSr: String,
            ) : Serializable
        }
    }

    /**
     * Fields typed Any are written by their runtime class, so serializing this object throws
     * NotSerializableException if one of them holds a value that is not Serializable.
     */
    data class AreaCustomerResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any,
    ) : Serializable {

        data class Response(
            val objLst: ArrayList<ObjLst>,
            val totalCount: String,
        ) : Serializable
    }
}
