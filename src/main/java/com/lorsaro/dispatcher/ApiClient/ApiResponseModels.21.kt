package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Nested classes are not inner, so they hold no reference to this class, which need not be
 * Serializable.
 */
class ApiResponseModels {

    /**
     * Every class reachable from this response implements Serializable, because Java serialization
     * throws NotSerializableException on any member that does not.
     */
    data class GetAccountPartyACDetailsResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable
    {
        data class Response(
            val erpName: String,
            val partyAcName: String,
            val partyAddress: String,
            val partyCity: String,
            val partyCountry: String,
            val partyEmailID: String,
            val partyGroupName: String,
            val partyLandmark: String,
            val partyState: String,
            val partyLocation: String,
            val partyMobile: String,
            val partyPinCode: String,
            val aliasName:String,
            val objContactLst: ArrayList<ObjItemLst>
           ): Serializable
        {
            // ObjItemLst instances are held in an ArrayList, which is itself Serializable.
            data class ObjItemLst(
                val sr: String,
                val personName: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String,
                val partyAcTBSr: String,
                val cBy: String,
                val cDt: String,
                val isDeleted: String,
                val erpName: String,
                val designation: String,
                val contactGender: String,
                val doa: String,
                val dob: String
            ):Serializable
        }
    }
}
