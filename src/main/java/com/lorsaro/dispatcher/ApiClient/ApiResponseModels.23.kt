package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

class ApiResponseModels {

    /**
     * Being Serializable lets the whole response be written to a stream or Bundle as one object.
     */
    data class VehicalListByVehicalPlanResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ) : Serializable {

        /**
         * Response and ObjVehicalLst must also be Serializable, because Java serialization of the
         * outer object walks every field. objLst is typed as ArrayList, which is itself
         * Serializable, rather than the List interface.
         */
        data class Response(
            val objLst: ArrayList<ObjVehicalLst>
        ) : Serializable {

            /**
             * fromDateStr is the only var, so it can be reassigned after parsing while every other
             * field stays fixed.
             */
            data class ObjVehicalLst(
                val rowNumber: String,
                val isChecked: String,
                val sr: String,
                var fromDateStr: String,
                val attendanceTBSr: String,
                val vehicleNumber: String,
                val planNumber: String,
                val strcheckinAgo: String,
                val partyAcName: String,
                val alias: String,
                val grouptbSr: String,
                val groupName: String,
                val partyAcTBSr: String,
                val cDt: String,
                val planStatus: String,
                val isSaveAndExit: String,
                val userID: String,
                val userName: String,
                val empPartyAcTBSr: String,
                val userMobile: String,
                val loginID: String,
                val branchPartyAcTBSr: String,
            ) : Serializable
        }
    }
}
