package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Only a namespace: the models are nested without inner, so none holds a reference to an outer
 * instance.
 */
class ApiResponseModels {
    /**
     * Response model for Open Complaints List
     */
    class OpenComplaintsListResponse : Serializable {
        class Response : Serializable {
            data class ObjLst(
                val complaintTBSr: String,
                val maxTatHours: String,
                val status: String,
                val strStatus: String
            ) : Serializable {
                /**
                 * Every field is a String, so qty, amount and salePrice must be parsed before any
                 * arithmetic.
                 */
                data class ObjComplaintProduct(
                    val amount: String,
                    val billingProductTBSr: String,
                    val complaintGroup: String,
                    val complaintName: String,
                    val imgurl: String,
                    val complaintProductTBSr: String,
                    val complaintSr: String,
                    val complaintTBSr: String,
                    val isPickup: String,
                    val isRefund: String,
                    val itemName: String,
                    val itemTbSr: String,
                    val maxTatHours: String,
                    val qty: String,
                    val salePrice: String,
                    val solutionName: String,
                    val solutionSr: String,
                    val status: String,
                    val strStatus: String,
                    val unit: String
                ) : Serializable
            }
        }
    }
    /**
     * Java serialization of this object succeeds only when the runtime value in errorCode is
     * itself Serializable, as its type is Any.
     */
    data class OpenComplaintDetailResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable{
        /**
         * ArrayList gives the lists a concrete Serializable type.
         */
        data class Response(
            val loginID: String,
            val objComplaintStausLst: ArrayList<ObjComplaintStausLst>,
            val objLst: ArrayList<ObjLst>,
            val status: String,
            val totalRecords: String
        ):Serializable
    }
}
