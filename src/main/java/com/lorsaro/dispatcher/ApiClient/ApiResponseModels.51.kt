package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Holds no state; it only groups the response data classes.
 */
class ApiResponseModels {

    // Day-end response model, with its nested Response and Obj data classes.
    data class EndDayResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any
    ) : Serializable {
        /**
         * Serializing an EndDayResponse also writes this Response and every Obj in objList, so
         * both must stay Serializable. objList is a concrete ArrayList, which is itself
         * Serializable.
         */
        data class Response(
            val cancelled: String,
            val dayEndDate: String,
            val delivered: String,
            val deliveredAmt: String,
            val cancelledAmt: String,
            val sr: String,
            val objList: ArrayList<Obj>,
            val partiallyDelivered: String,
            val result: String,
            val total: String
        ) : Serializable {
            data class Obj(
                val cancelled: String,
                val cancelledUOM: String,
                val delivered: String,
                val deliveredUOM: String,
                val groupName: String,
                val groupTBSr: String
            ) : Serializable
        }
    }

}
