package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Response models for grouped items and the delete lists they carry.
// ObjItemGroup is declared with the other models of this class.
class ApiResponseModels {

    /**
     * Every nested model, ObjItemGroup included, must also be Serializable, or serializing this
     * response throws NotSerializableException.
     */
    data class GroupItemsResponse (
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable{
        /**
         * The fields typed Any must also hold Serializable values at runtime, for the same reason.
         */
        data class Response (
            val appApiuserLst: Any,
            val objItemGroup: ArrayList<ObjItemGroup>,
            val objDelItems: ArrayList<ObjDelItems>,
            val objDelGroups: ArrayList<ObjDelGroups>,
            val lstUpDate: String,
            val objLocationLst: Any,
            val objorderOnceList: Any,
            val objsubscriptionList: Any,
            val requestNo: Any,
            val status: String,
            val tokenKey: Any,
            val userLst: Any,
            val voipCallBackNumber: Any
        ):Serializable{
            data class ObjDelItems (
                val itemTBSr: String
            ):Serializable
            data class ObjDelGroups (
                val groupTBsr: String
            ):Serializable
        }
    }
}
