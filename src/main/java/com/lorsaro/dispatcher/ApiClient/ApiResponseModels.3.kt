package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Holds the nested response types only; they are nested rather than inner, so they never reference
 * an instance of this class.
 */
class ApiResponseModels {

    // ================= VehicalListResponse =================

    data class VehicalListResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ) : Serializable {

        /**
         * Each type here is Serializable; a field of a non-serializable type would make
         * serializing the whole response throw NotSerializableException.
         */
        data class Response(
            val totalRecords: String,
            val objLst: ArrayList<ObjVehicalLst>
        ) : Serializable {

            data class ObjVehicalLst(
                val rowNumber: String,
                val isChecked: Boolean,
                val sr: String,
                val vehicleNumber: String,
                val partyAcName: String,
                val alias: String,
                val grouptbSr: String,
                val groupName: String,
                val partyAcTBSr: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String,
                val cDt: String
            ) : Serializable
        }
    }
}
