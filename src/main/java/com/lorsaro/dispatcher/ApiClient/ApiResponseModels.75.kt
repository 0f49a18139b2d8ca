package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Only groups the response types. The classes inside are nested, not inner, so they hold no
 * reference to an instance of this class.
 */
class ApiResponseModels {

    /**
     * Has no properties of its own. The payload sits in the nested Response class.
     */
    class LeadLocationReponse : Serializable {

        class Response : Serializable {
            var partyAcName: String? = null

            /**
             * Declared val with a null initializer, so Kotlin code cannot assign it. It stays null
             * unless a reflective mapper writes the backing field. The same holds for every other
             * val property in this class.
             */
            val allocationPincodeSr: String? = null

            val blockAllocationAreaValue: String? = null

            val allocationTBSr: String? = null

            val blockAllocationTBSr: String? = null

            val blockAllocationareatbSr: String? = null

            val cityName: String? = null

            val citySr: String? = null

            val localityAllocationAreaValue: String? = null

            val localityAllocationTBSr: String? = null

            val localityAllocationareatbSr: String? = null

            val societyAllocationAreaValue: String? = null

            val societyAllocationTBSr: String? = null

            val societyAllocationareatbSr: String? = null

            val creditLimit: String? = null

            val isDirectConsumer: String? = null


            /**
             * Amounts are kept as text, so callers must parse them before doing arithmetic. A null
             * or unparsable value has to be handled at that point.
             */
            var reserveBalance: String? = null


            var ledgerBalance: String? = null


            var usableBalance: String? = null

            var walletAmt: String? = null


            var partyGroupName: String? = null

            var divisionName: String? = null

            var divisionSr: String? = null

            var userID: String? = null

            var designation: String? = null

            var dob: String? = null

            var doa: String? = null


            var designationSr: String? = null


            var partyAddress: String? = null

            var partyLocation: String? = null

            var partyCity: String? = null

            var partyState: String? = null

            var partyCountry: String? = null

            var mobile: String? = null


            var emailID: String? = null

            var partyPinCode: String? = null

            var imgUrl: String? = null


            var partyLandmark: String? = null


            var partyLocalitySr: String? = null

            var loginKey: String? = null

            var parentID: String? = null

            var society: String? = null

            var block: String? = null

            var blockSr: String? = null

            var societySr: String? = null

            var districtSr: String? = null

            var partyLocationSr: String? = null

            var accuracy: String? = null

            var sr: String? = null

            var primaryContactPersonTBSr: String? = null

            /**
             * Coordinates are strings as well and need parsing before use.
             */
            var lati: String? = null

            var longti: String? = null

            var buildingno: String? = null

            var erpName: String? = null

            var aliasName: String? = null

            var groupType: String? = null

            var gst: String? = null

            var panNumber: String? = null

            var aliasID: String? = null

            var stateCode: String? = null

            var tinNo: String? = null

            var objEmpDetails: ObjEmpDetails? = null

            val objAllocations: ArrayList<ObjAllocations>? = null


            /**
             * Reuses the ObjAllocations element type rather than a type of its own.
             */
            var objPincodeAddress: ArrayList<ObjAllocations>? = null


            val objAllocationsAddress: ArrayList<ObjAllocationsAddress>? = null

            val objContactLst: ArrayList<ObjContactLst>? = null

            /**
             * Response is not a data class, so this string is kept by hand. A property added above
             * shows up here only if it is also added to this template.
             */
            override fun toString(): String {
                return "Response(partyAcName=$partyAcName, allocationPincodeSr=$allocationPincodeSr, blockAllocationAreaValue=$blockAllocationAreaValue, allocationTBSr=$allocationTBSr, blockAllocationTBSr=$blockAllocationTBSr, blockAllocationareatbSr=$blockAllocationareatbSr, cityName=$cityName, citySr=$citySr, localityAllocationAreaValue=$localityAllocationAreaValue, localityAllocationTBSr=$localityAllocationTBSr, localityAllocationareatbSr=$localityAllocationareatbSr, societyAllocationAreaValue=$societyAllocationAreaValue, societyAllocationTBSr=$societyAllocationTBSr, societyAllocationareatbSr=$societyAllocationareatbSr, creditLimit=$creditLimit, isDirectConsumer=$isDirectConsumer, reserveBalance=$reserveBalance, ledgerBalance=$ledgerBalance, usableBalance=$usableBalance, walletAmt=$walletAmt, partyGroupName=$partyGroupName, divisionName=$divisionName, divisionSr=$divisionSr, userID=$userID, designation=$designation, dob=$dob, doa=$doa, designationSr=$designationSr, partyAddress=$partyAddress, partyLocation=$partyLocation, partyCity=$partyCity, partyState=$partyState, partyCountry=$partyCountry, mobile=$mobile, emailID=$emailID, partyPinCode=$partyPinCode, imgUrl=$imgUrl, partyLandmark=$partyLandmark, partyLocalitySr=$partyLocalitySr, loginKey=$loginKey, parentID=$parentID, society=$society, block=$block, blockSr=$blockSr, societySr=$societySr, districtSr=$districtSr, partyLocationSr=$partyLocationSr, accuracy=$accuracy, sr=$sr, primaryContactPersonTBSr=$primaryContactPersonTBSr, lati=$lati, longti=$longti, buildingno=$buildingno, erpName=$erpName, aliasName=$aliasName, groupType=$groupType, gst=$gst, panNumber=$panNumber, aliasID=$aliasID, stateCode=$stateCode, tinNo=$tinNo, objEmpDetails=$objEmpDetails, objAllocations=$objAllocations, objPincodeAddress=$objPincodeAddress, objAllocationsAddress=$objAllocationsAddress, objContactLst=$objContactLst)"
            }


            /**
             * Every parameter has a default, so Kotlin also emits a no-argument constructor. An
             * instance built through it holds empty strings, never nulls.
             */
            data class ObjAllocations(
                val sr: String = "",

                val allocationName: String = "",

                val allocationCode: String = "",

                val allocationLevel: String = "",

                val allocationSr: String = "",

                val areaName: String = "",

                val fieldType: String = "",

                val allocLevelType: String = "",

                val areaSr: String = "",

                val addressType: String = ""
            ) : Serializable

            data class ObjEmpDetails(
                val myCompanySr: String = "",

                val myCompanyGroupType: String = "",

                val myCompanyName: String = ""
            )

        }


    }

}
