package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Acts only as a namespace: the nested classes are not inner, so none of them needs an instance of
 * this class.
 */
class ApiResponseModels {

    class DeliveryScheduleResponse:  Serializable{
        /**
         * Counts and quantities arrive as Strings, so callers must parse them before doing
         * arithmetic; toInt() throws on an empty or non-numeric value.
         */
        data class Response (
                val blockCount: String,
                val itemCount: String,
                val objLst:  ArrayList<ObjLst>,
                val objPrdList: ArrayList<ObjLst1>,
                val totalCount: String,
                val totalQty: String,
                val pendingQty: String
        ) : Serializable{

            /**
             * Holds its own objLst of ObjLst1, the same element type as objPrdList in Response.
             */
            data class ObjLst (
                    val mobile: String,
                    val mobileCountry: String,
                    val emailID: String,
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
                    val contactEmail: String,
                    val contactMobile: String,
                    val contactMobileCode: String,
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
                    val objLst: ArrayList<ObjLst1>,
                    val orderCount: String,
                    val bilingtbSr: String,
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
            ): Serializable
        }

    }

}
