package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * These enclosing classes hold no fields; they only group nested response types under one name.
 */
class ApiResponseModels {
    class OpenComplaintsListResponse : Serializable {

        class Response : Serializable {

            /**
             * Serializing an instance also serializes each ObjComplaintProduct in the list, so
             * that type must be Serializable as well or writing throws NotSerializableException.
             */
            data class ObjLst(
                val complaintDate: String,
                val complaintTBSr: String,
                val emailID: String,
                val erpName: String,
                val groupName: String,
                val groupTBSr: String,
                val maxTatHours: String,
                val mobile: String,
                val mobileCountry: String,
                val objComplaintProduct: ArrayList<ObjComplaintProduct>,
                val partyAcName: String,
                val partyAcTBSr: String,
                val partyAddress: String,
                val partyCity: String,
                val partyLocation: String,
                val status: String,
                val strStatus: String,
                val toERPName: String,
                val toPartyAcName: String,
                val toPartyAcTBSr: String

            ) : Serializable
        }
    }
}
