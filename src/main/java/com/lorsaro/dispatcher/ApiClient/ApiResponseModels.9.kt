package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Holds only nested response types and has no state of its own.
 */
class ApiResponseModels {

    /**
     * Serializable covers the whole object graph. Every element of objLst must also be
     * Serializable, or writing this object throws NotSerializableException.
     */
    data class VehicalLoadCategoryGroupResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        data class Response(
            val objLst: ArrayList<ObjCatLst>
        ) : Serializable {

        }
    }

    class CheckedInVehicalListResponse : Serializable {

        class Response : Serializable {
            /**
             * Every field is a non-null String, including statusInt, rowNumber and the check-in
             * date and time. Numeric and date values stay as text, and a reader must parse them
             * itself.
             */
            data class ObjVehicalLst(
                val attendanceTBSr: String,
                val vehicleCheckInTBSr: String,
                val transporterContactPersonTBSr: String,
                val branchGroup: String,
                val branchName: String,
                val branchPartyAcTBSr: String,
                val checkInDtStr: String,
                val driverGroup: String,
                val driverName: String,
                val dEmailID: String,
                val dMobile: String,
                val dMobileCountry: String,
                val driverPartyAcTBSr: String,
                val rowNumber: String,
                val status: String,
                val strcheckinAgo: String,
                val strcheckinDt: String,
                val strcheckinTime: String,
                val transporterGroup: String,
                val transporterName: String,
                val transporterPartyAcTBSr: String,
                val vehicalGroup: String,
                val vehicalNumber: String,
                val vehicleTBSr: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String,
                val tAliasName: String,
                val tPartyAddress: String,
                val tpartyCity: String,
                val tPartyCountry: String,
                val tPartyLocation: String,
                val statusInt: String,
                val tPartyState: String,
                val tPartyPinCode: String,
                val dispatcherErpName: String,
                val vehiclePlanTBSr: String
            ) : Serializable {

            }
        }

    }
}
