package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

class ApiResponseModels {

    /**
     * Nested types are Serializable too; serializing this response fails if any reachable field
     * type isn't.
     */
    data class GetVehicalPlanOrdersResponse(
        
        val hasErrors: Boolean,
        val errors: String,
        val response: Response

    ) : Serializable {
        data class Response(
            val objLst: ArrayList<ObjOrderLst>
        ) : Serializable {
            /**
             * isChecked is mutable yet part of equals and hashCode, so toggling it changes this
             * row's equality and hash.
             */
            data class ObjOrderLst(
                val rowNumber: String,
                val sr: String,
                val invoiceNo: String,
                val partyAcTBSr: String,
                val orderPlanSr: String,
                val partyName: String,
                val prdCount: String,
                val ttAmt: String,
                var isChecked: Boolean,
                val objMat: ArrayList<ObjMat>

            ) : Serializable {
                data class ObjMat(
                    val projectionQty: String,
                    val itemName: String
                ) : Serializable
            }
        }
    }

}
