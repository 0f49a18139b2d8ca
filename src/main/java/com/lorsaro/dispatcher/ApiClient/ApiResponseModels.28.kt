package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * These classes are nested, not inner, so they hold no reference to this non-Serializable outer
 * class; making them inner would break serialization.
 */
class ApiResponseModels {

    /**
     * Serializing a Response works only if the runtime List behind appApiuserLst is itself
     * Serializable.
     */
    class Response(var srno: Int = 0,
                   var appApiuserLst: List<UserList>, var tokenKey: String): Serializable{

        /**
         * Every parameter has a default, so Kotlin also emits a no-argument constructor, and unset
         * fields read as empty strings rather than null.
         */
        class UserList(var partyAcTBSr : String = "",var contactPersonTBSr : String = "",var customerEmail : String = "",
                   var designationName : String = "",var designationSr : String = "",var customerName : String = "",
                   var partyAcName : String = "",var partyAddress : String = "",var partyLocation : String = "",
                   var partyLocationSr : String = "",var partyCity : String = "",var districtSr : String = "",
                   var userID : String = "",var societySr : String = "",var blockSr : String = "",
                   var block : String = "",var buildingno : String = "",var mobileCountry : String = "",
                   var society : String = "",var partyState : String = "",var partyCountry : String = "",
                   var partyPinCode : String = "",var parentID : String = "",var loginKey : String = "",
                   var partyLocalitySr : String = "",var lati : String = "",var longti : String = "",
                   var accuracy : String = "",var partyLandmark : String = "",var gender : String = "",
                   var imgUrl : String = "",var customerMobile : String = "",var erpName : String = "",
                   var aliasName : String = "",var dob : String = "",var doa : String = "",
                   var divisionName : String = "",var divisionTBSr : String = "",var branchName : String = "",
                   var branchPartyACTBSr : String = "",var isDirectConsumer : String = "",var stateCode : String = "",
                   var aliasID : String = "") : Serializable

    }

}
