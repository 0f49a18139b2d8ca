package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels () {

   /**
    * No serialVersionUID is declared in any of these classes, so the JVM derives one from each
    * class's shape. Adding, removing or retyping a field makes previously serialized instances
    * fail to read with InvalidClassException.
    */
   class MerchantListResponseOffLine : Serializable {

      /**
       * Nested without inner, so instances hold no reference to an enclosing object and serialize
       * on their own. Response has no ObjLst field; ObjLst is only scoped under it.
       */
      class Response : Serializable {
         /**
          * These are vals initialised to null, so Kotlin code cannot give them another value. A
          * non-null value can only be written reflectively, as Java deserialization does.
          */
         private val divisionName: String? = null
         private val divisionTBSr: String? = null
         private val allocationTBSr: String? = null
         private val status: String? = null

         /**
          * Serializing an instance also serializes objEmpDetails and the elements of both lists.
          * ObjEmpDetails and ObjAllocations must therefore be Serializable whenever those fields
          * are non-null, or writing fails with NotSerializableException.
          */
         class ObjLst : Serializable {
            /**
             * These fields have no initial value, so an ObjLst built through its no-argument
             * constructor starts with every lateinit field unset until each one is assigned.
             */
            private lateinit var stageRating: String
            private lateinit var deliveryRouteName: String
            private lateinit var stageName: String
            private lateinit var divisionName: String
            private lateinit var divisionTBSr: String
            private lateinit var dealValue: String
            private lateinit var dealProbability: String
            private lateinit var crmTemplateStagesTBSr: String
            private lateinit var crmTemplateTBSr: String
            private lateinit var dealTBSr: String
            private lateinit var leadStatus: String
            private lateinit var expectedClosure: String
            private lateinit var billAmount: String
            private lateinit var billDate: String
            private lateinit var longti: String
            private lateinit var lati: String
            private lateinit var accuracy: String
            private lateinit var doa: String
            private lateinit var dob: String
            private lateinit var rowNumber: String
            private lateinit var assignToName: String
            private lateinit var cBy: String
            private lateinit var partySr: String
            private lateinit var contactSr: String
            private lateinit var erpName: String
            private lateinit var partyAcName: String
            private lateinit var partyAddress: String
            private lateinit var partyLocation: String
            private lateinit var partyCity: String
            private lateinit var partyCitySr: String
            private lateinit var partyState: String
            private lateinit var partyStateSr: String
            private lateinit var partyCountry: String
            private lateinit var partyCountrySr: String
            private lateinit var partyPinCode: String
            private lateinit var partyPinCodeSr: String
            private lateinit var allocationTBSr: String
            private lateinit var deliveryRouteSr: String
            private lateinit var partyLandmark: String
            private lateinit var groupType: String
            private lateinit var partyGroupName: String
            private lateinit var partyGroup: String
            private lateinit var strCdt: String
            private lateinit var aliasName: String
            private lateinit var strStatus: String
            private lateinit var status: String
            private lateinit var mobile: String
            private lateinit var personName: String
            private lateinit var designation: String
            private lateinit var emailID: String
            private lateinit var mobileCountry: String
            private lateinit var gender: String
            private lateinit var groupTBSr: String
            private lateinit var branchPartyACTBSr: String
            private lateinit var branchErpName: String
            private lateinit var strLeadStatus: String
            private lateinit var assignToEmployeeErpID: String
            private lateinit var assignToEmployeeName: String
            private lateinit var assignToEmployeeGroup: String
            private lateinit var isDirectConsumer: String
            private var objOrders: ArrayList<ObjOrders>? = null
            private var objEmpDetails: ObjEmpDetails? = null
            private var objPincodeAddress: ArrayList<ObjAllocations>? = null
            private var isChecked: Boolean = false
            private lateinit var refByErpID: String
            private lateinit var refByErpName: String
            private lateinit var isEditable: String
            private lateinit var panNo: String
            private lateinit var gst: String
            private lateinit var stateCode: String
            private lateinit var tinNo: String
            private lateinit var aliasID: String

            /**
             * Reading a lateinit field that was never assigned throws
             * UninitializedPropertyAccessException. So equals fails unless every lateinit field is
             * set on both objects, and hashCode and toString carry the same precondition.
             */
            override fun equals(other: Any?): Boolean {
               if (this === other) return true
               if (other !is ObjLst) return false

               if (stageRating != other.stageRating) return false
               if (deliveryRouteName != other.deliveryRouteName) return false
               if (stageName != other.stageName) return false
               if (divisionName != other.divisionName) return false
               if (divisionTBSr != other.divisionTBSr) return false
               if (dealValue != other.dealValue) return false
               if (dealProbability != other.dealProbability) return false
               if (crmTemplateStagesTBSr != other.crmTemplateStagesTBSr) return false
               if (crmTemplateTBSr != other.crmTemplateTBSr) return false
               if (dealTBSr != other.dealTBSr) return false
               if (leadStatus != other.leadStatus) return false
               if (expectedClosure != other.expectedClosure) return false
               if (billAmount != other.billAmount) return false
               if (billDate != other.billDate) return false
               if (longti != other.longti) return false
               if (lati != other.lati) return false
               if (accuracy != other.accuracy) return false
               if (doa != other.doa) return false
               if (dob != other.dob) return false
               if (rowNumber != other.rowNumber) return false
               if (assignToName != other.assignToName) return false
               if (cBy != other.cBy) return false
               if (partySr != other.partySr) return false
               if (contactSr != other.contactSr) return false
               if (erpName != other.erpName) return false
               if (partyAcName != other.partyAcName) return false
               if (partyAddress != other.partyAddress) return false
               if (partyLocation != other.partyLocation) return false
               if (partyCity != other.partyCity) return false
               if (partyCitySr != other.partyCitySr) return false
               if (partyState != other.partyState) return false
               if (partyStateSr != other.partyStateSr) return false
               if (partyCountry != other.partyCountry) return false
               if (partyCountrySr != other.partyCountrySr) return false
               if (partyPinCode != other.partyPinCode) return false
               if (partyPinCodeSr != other.partyPinCodeSr) return false
               if (allocationTBSr != other.allocationTBSr) return false
               if (deliveryRouteSr != other.deliveryRouteSr) return false
               if (partyLandmark != other.partyLandmark) return false
               if (groupType != other.groupType) return false
               if (partyGroupName != other.partyGroupName) return false
               if (partyGroup != other.partyGroup) return false
               if (strCdt != other.strCdt) return false
               if (aliasName != other.aliasName) return false
               if (strStatus != other.strStatus) return false
               if (status != other.status) return false
               if (mobile != other.mobile) return false
               if (personName != other.personName) return false
               if (designation != other.designation) return false
               if (emailID != other.emailID) return false
               if (mobileCountry != other.mobileCountry) return false
               if (gender != other.gender) return false
               if (groupTBSr != other.groupTBSr) return false
               if (branchPartyACTBSr != other.branchPartyACTBSr) return false
               if (branchErpName != other.branchErpName) return false
               if (strLeadStatus != other.strLeadStatus) return false
               if (assignToEmployeeErpID != other.assignToEmployeeErpID) return false
               if (assignToEmployeeName != other.assignToEmployeeName) return false
               if (assignToEmployeeGroup != other.assignToEmployeeGroup) return false
               if (isDirectConsumer != other.isDirectConsumer) return false
               // ArrayList equality compares element by element in order, so the same orders in a
               // different sequence make the objects unequal.
               if (objOrders != other.objOrders) return false
               if (objEmpDetails != other.objEmpDetails) return false
               if (objPincodeAddress != other.objPincodeAddress) return false
               // isChecked takes part in equality and hashing, so flipping it changes hashCode. An
               // instance held in a HashSet, or used as a HashMap key, while it is toggled can no
               // longer be found there.
               if (isChecked != other.isChecked) return false
               if (refByErpID != other.refByErpID) return false
               if (refByErpName != other.refByErpName) return false
               if (isEditable != other.isEditable) return false
               if (panNo != other.panNo) return false
               if (gst != other.gst) return false
               if (stateCode != other.stateCode) return false
               if (tinNo != other.tinNo) return false
               if (aliasID != other.aliasID) return false

               return true
            }

            /**
             * This must cover exactly the fields equals compares, so that equal objects hash
             * equally; when a field is added or dropped, change both methods together. The
             * 31-based fold wraps silently on Int overflow, which is expected. For two fields
             * holding "a" (97) and "b" (98), the fold gives 97 * 31 + 98 = 3105.
             */
            override fun hashCode(): Int {
               var result = stageRating.hashCode()
               result = 31 * result + deliveryRouteName.hashCode()
               result = 31 * result + stageName.hashCode()
               result = 31 * result + divisionName.hashCode()
               result = 31 * result + divisionTBSr.hashCode()
               result = 31 * result + dealValue.hashCode()
               result = 31 * result + dealProbability.hashCode()
               result = 31 * result + crmTemplateStagesTBSr.hashCode()
               result = 31 * result + crmTemplateTBSr.hashCode()
               result = 31 * result + dealTBSr.hashCode()
               result = 31 * result + leadStatus.hashCode()
               result = 31 * result + expectedClosure.hashCode()
               result = 31 * result + billAmount.hashCode()
               result = 31 * result + billDate.hashCode()
               result = 31 * result + longti.hashCode()
               result = 31 * result + lati.hashCode()
               result = 31 * result + accuracy.hashCode()
               result = 31 * result + doa.hashCode()
               result = 31 * result + dob.hashCode()
               result = 31 * result + rowNumber.hashCode()
               result = 31 * result + assignToName.hashCode()
               result = 31 * result + cBy.hashCode()
               result = 31 * result + partySr.hashCode()
               result = 31 * result + contactSr.hashCode()
               result = 31 * result + erpName.hashCode()
               result = 31 * result + partyAcName.hashCode()
               result = 31 * result + partyAddress.hashCode()
               result = 31 * result + partyLocation.hashCode()
               result = 31 * result + partyCity.hashCode()
               result = 31 * result + partyCitySr.hashCode()
               result = 31 * result + partyState.hashCode()
               result = 31 * result + partyStateSr.hashCode()
               result = 31 * result + partyCountry.hashCode()
               result = 31 * result + partyCountrySr.hashCode()
               result = 31 * result + partyPinCode.hashCode()
               result = 31 * result + partyPinCodeSr.hashCode()
               result = 31 * result + allocationTBSr.hashCode()
               result = 31 * result + deliveryRouteSr.hashCode()
               result = 31 * result + partyLandmark.hashCode()
               result = 31 * result + groupType.hashCode()
               result = 31 * result + partyGroupName.hashCode()
               result = 31 * result + partyGroup.hashCode()
               result = 31 * result + strCdt.hashCode()
               result = 31 * result + aliasName.hashCode()
               result = 31 * result + strStatus.hashCode()
               result = 31 * result + status.hashCode()
               result = 31 * result + mobile.hashCode()
               result = 31 * result + personName.hashCode()
               result = 31 * result + designation.hashCode()
               result = 31 * result + emailID.hashCode()
               result = 31 * result + mobileCountry.hashCode()
               result = 31 * result + gender.hashCode()
               result = 31 * result + groupTBSr.hashCode()
               result = 31 * result + branchPartyACTBSr.hashCode()
               result = 31 * result + branchErpName.hashCode()
               result = 31 * result + strLeadStatus.hashCode()
               result = 31 * result + assignToEmployeeErpID.hashCode()
               result = 31 * result + assignToEmployeeName.hashCode()
               result = 31 * result + assignToEmployeeGroup.hashCode()
               result = 31 * result + isDirectConsumer.hashCode()
               // Null nested values contribute 0, matching equals, where two nulls compare equal.
               result = 31 * result + (objOrders?.hashCode() ?: 0)
               result = 31 * result + (objEmpDetails?.hashCode() ?: 0)
               result = 31 * result + (objPincodeAddress?.hashCode() ?: 0)
               result = 31 * result + (if (isChecked) 1 else 0)
               result = 31 * result + refByErpID.hashCode()
               result = 31 * result + refByErpName.hashCode()
               result = 31 * result + isEditable.hashCode()
               result = 31 * result + panNo.hashCode()
               result = 31 * result + gst.hashCode()
               result = 31 * result + stateCode.hashCode()
               result = 31 * result + tinNo.hashCode()
               result = 31 * result + aliasID.hashCode()
               return result
            }

            /**
             * With every parameter defaulted, Kotlin also emits a no-argument constructor. Data
             * class equality compares all four values as text, so "10" and "10.00" for totalAmt
             * are unequal.
             */
            data class ObjOrders(
               val sr: String = "",
               val orderID: String = "",
               val partyAcTBSr: String = "",
               val totalAmt: String = ""
            ) : Serializable

            /**
             * Interpolating a lateinit field reads it, so this throws on a partly populated object
             * just as equals and hashCode do.
             */
            override fun toString(): String {
               return "ObjLst(stageRating=$stageRating, deliveryRouteName=$deliveryRouteName, stageName=$stageName, divisionName=$divisionName, divisionTBSr=$divisionTBSr, dealValue=$dealValue, dealProbability=$dealProbability, crmTemplateStagesTBSr=$crmTemplateStagesTBSr, crmTemplateTBSr=$crmTemplateTBSr, dealTBSr=$dealTBSr, leadStatus=$leadStatus, expectedClosure=$expectedClosure, billAmount=$billAmount, billDate=$billDate, longti=$longti, lati=$lati, accuracy=$accuracy, doa=$doa, dob=$dob, rowNumber=$rowNumber, assignToName=$assignToName, cBy=$cBy, partySr=$partySr, contactSr=$contactSr, erpName=$erpName, partyAcName=$partyAcName, partyAddress=$partyAddress, partyLocation=$partyLocation, partyCity=$partyCity, partyCitySr=$partyCitySr, partyState=$partyState, partyStateSr=$partyStateSr, partyCountry=$partyCountry, partyCountrySr=$partyCountrySr, partyPinCode=$partyPinCode, partyPinCodeSr=$partyPinCodeSr, allocationTBSr=$allocationTBSr, deliveryRouteSr=$deliveryRouteSr, partyLandmark=$partyLandmark, groupType=$groupType, partyGroupName=$partyGroupName, partyGroup=$partyGroup, strCdt=$strCdt, aliasName=$aliasName, strStatus=$strStatus, status=$status, mobile=$mobile, personName=$personName, designation=$designation, emailID=$emailID, mobileCountry=$mobileCountry, gender=$gender, groupTBSr=$groupTBSr, branchPartyACTBSr=$branchPartyACTBSr, branchErpName=$branchErpName, strLeadStatus=$strLeadStatus, assignToEmployeeErpID=$assignToEmployeeErpID, assignToEmployeeName=$assignToEmployeeName, assignToEmployeeGroup=$assignToEmployeeGroup, isDirectConsumer=$isDirectConsumer, objOrders=$objOrders, objEmpDetails=$objEmpDetails, objPincodeAddress=$objPincodeAddress, isChecked=$isChecked, refByErpID=$refByErpID, refByErpName=$refByErpName, isEditable=$isEditable, panNo=$panNo, gst=$gst, stateCode=$stateCode, tinNo=$tinNo, aliasID=$aliasID)"
            }

         }
      }
   }
}
