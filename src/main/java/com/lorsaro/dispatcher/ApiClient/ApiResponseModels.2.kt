package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Nested response models for complaint solution lists and delivery routes.
class ApiResponseModels {
    /**
     * Nested rather than inner, so instances hold no ApiResponseModels reference and serialize on
     * their own.
     */
    data class ComplaintSolutionListResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {
        data class Response(
            val objLst: ArrayList<Objlst>,
            val total: Int
        ): Serializable {
            /**
             * Must stay Serializable: Response's list holds these, and one non-serializable
             * element makes serializing the whole response throw NotSerializableException.
             */
            data class Objlst(
                val solution: String,
                val solutionSr: String,
                val isImage: String,
                val isRefund: String
            ): Serializable
        }
    }
    data class DeliveryRouteResponse(
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {
        data class Response(
            val total: String,
            val totalMerChant: String,
            val objLst: ArrayList<ObjRouteLst>
        ): Serializable {
            /**
             * Same rule: every list element must be Serializable.
             */
            data class ObjRouteLst(
                val branchPartyAcTBSr: String,
                val deliveryRouteName: String,
                val deliveryRouteTBSr: String,
                val merchantCount: String,
                val partyAcName: String
            ): Serializable
        }
    }

}
