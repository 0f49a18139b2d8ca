package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

// Response models returned by the dispatcher API.
class ApiResponseModels {

    /**
     * Every nested type also implements Serializable, so the whole tree can be serialized; a
     * nested type without it would fail with NotSerializableException at runtime.
     */
    data class DropLocationResponse(
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {
        data class Response(
            val objDropLocs: ArrayList<ObjLocationLst>
        ): Serializable {
            data class ObjLocationLst(
                val rowNumber: String,
                val sr: String,
                val aliasName: String,
                val invoiceNo: String,
                val partyAcName: String,
                val partyAddress: String,
                val partyErp: String,
                val partyLocation: String,
                val partyCity: String,
                val partyState: String,
                val partyCountry: String,
                val partyPinCode: String
            ): Serializable
        }
    }

    data class VehicalCheckInResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: String
    )

    data class AddUpVechiclePlanStep1Response(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ): Serializable {
       /**
        * A plain class, not a data class, so equality of the outer response compares this field by
        * reference, not by plan number.
        */
       class Response(
            var planNumber: String,
            var vehiclePlanTBSr: String
        ): Serializable
    }

    data class AddUpVechiclePlanStep2Response(
        val hasErrors: Boolean,
        val errors: String,
        val response: String
    )
}
