package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {



    ///////////////Area WIse CUSTOMER  ////////////////////

    class AreaCustomerResponse : Serializable
    {

        // Neither AreaCustomerResponse nor its Response holds any fields; both only group the
        // nested ObjLst.
        class Response : Serializable
        {

            // Each field is a non-null String, including the dates, coordinates and counts; any
            // conversion happens in the calling code.
            data class ObjLst (

                val accountType: String,
                val addressLin1: String,
                val addressLin2: String,
                val aliasName: String,
                val aliasNameInBank: String,
                val bankAccountNo: String,
                val bankName: String,
                val bankSr: String,
                val branchName: String,
                val buildingno: String,
                val businessNameInBank: String,
                val cityName: String,
                val citySr: String,
                val contactDOA: String,
                val contactDOB: String,
                val contactDesignation: String,
                val emailID: String,
                val mobile: String,
                val mobileCountry: String,
                val contactName: String,
                val contactSr: String,
                val countryName: String,
                val countrySr: String,
                val customerType: String,
                val erpName: String,
                val groupTBSr: String,
                val groupType: String,
                val gst: String,
                val ifscCode: String,
                val latitude: String,
                val longitude: String,
                val orderCount: String,
                val pan: String,
                val parentID: String,
                val partyAcTBSr: String,
                val partyAliasName: String,
                val partyBLock: String,
                val partyBLockSr: String,
                val partyName: String,
                val partySociety: String,
                val partySocietySr: String,
                val pincode: String,
                val rowNumber: String,
                val sr: String,
                val stateName: String,
                val stateSr: String,
                val strCustomerType: String,
                val subscribeItemCount: String,
                val userID: String

            ):Serializable
        }
    }


    /**
     * Java serialization of this object fails at runtime if errorCode or voipCallNo holds a value
     * that is not Serializable, since Any places no limit on what they contain.
     */
    data class DeliveryScheduleResponse(

        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any

    ) : Serializable
    {

        // Properties are typed as ArrayList rather than List because ArrayList is itself
        // Serializable. The counts and quantities arrive as strings, so callers must parse them
        // before doing any arithmetic.
        data class Response (
            val blockCount: String,
            val itemCount: String,
            val objLst: ArrayList<ObjLst>,
            val objPrdList: ArrayList<ObjLst1>,
            val totalCount: String,
            val totalQty: String,
            val pendingQty: String
        ):Serializable

        // This ObjLst is a different type from AreaCustomerResponse.Response.ObjLst. Inside
        // DeliveryScheduleResponse, the name resolves to this nested class.
        data class ObjLst (

            val id: String,
            val eventSr: String,
            val partyOrderSr: String,
            val partySr: String,
            val partyName: String,
            val partyArea: String,
            val orderQty: String,
            val deliveryQty: String,
            val orderDate: String,
            val orderTime: String,
            val tripDate: String,
            val tripSheetNo: String,
            val tripEventSr: String,
            val unitName: String,
            val unitSr: String,
            val latitude: String,
            val longitude: String,
            val deliveryStatus: String,
            val orderSrNo: String,
            val regionName: String,
            val societyName: String,
            val mobile: String,
            val orderValue: String,
            val deliveryAddress: String,
            val callCount: String,
            val territoryType: String

        ):Serializable
    }

    /**
     * ObjLst1 declares no properties of its own; its fields belong to the nested ObjLst1.Response,
     * which is not marked Serializable.
     */
    class ObjLst1 : Serializable
    {

        data class Response (

            val deliveryAddress: String,
            val deliveryDate: String,
            val deliveryQty: String,
            val deliveryStatus: String,
            val eventSr: String,
            val maKEquality: String,
            val orderDate: String,
            val orderQty: String,
            val orderTime: String,
            val orderValue: String,
            val partyArea: String,
            val partyName: String,
            val partyOrderSr: String,
            val partySr: String,
            val routing: String,
            val societyName: String,
            val tripEventSr: String,
            val tripSheetNo: String,
            val unitName: String,
            val unitSr: String

        )
    }


}
