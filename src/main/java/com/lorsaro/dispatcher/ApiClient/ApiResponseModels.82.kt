package com.lorsaro.dispatcher.ApiClient

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

// Merchant list response types with their nested lead/party record and order record,
// including equality, hash and text handling. ObjEmpDetails and ObjAllocations are
// nested classes of ApiResponseModels declared elsewhere in this class.
class ApiResponseModels {

    // ========================
    // Merchant List Models
    // ========================
    class MerchantListResponse : Serializable {

        // ======================
        // Response Model
        // ======================
        class Response : Serializable {

            /**
             * The JSON key comes from the annotation, not the Kotlin name, so renaming a field is
             * safe but editing the string changes what is read. Keys are case-sensitive:
             * "ObjOrders" and "ObjEmpDetails" start with a capital, "objPincodeAddress" does not.
             * Absent keys leave these nullable fields null.
             */
            @SerializedName("divisionName")
            private val divisionName: String? = null

            @SerializedName("divisionTBSr")
            private val divisionTBSr: String? = null

            /**
             * This shares its JSON key with the field of the same name in ObjLst. The two are
             * filled independently from their own levels of the response.
             */
            @SerializedName("allocationTBSr")
            private val allocationTBSr: String? = null

            /**
             * The JSON key "status" is read into this field at the response level and into a
             * separate field in each ObjLst row.
             */
            @SerializedName("status")
            private val status: String? = null

            /**
             * ObjLst is one merchant, lead or party row from the list response, with its orders,
             * employee details and pincode addresses nested inside. Java serialization of it
             * succeeds only if the non-null nested ObjEmpDetails and ObjAllocations values are
             * Serializable too.
             */
            class ObjLst : Serializable {

                /**
                 * Gson fills these lateinit fields by reflection. A key missing from the JSON
                 * leaves its field unset, and an explicit JSON null stores null in it. Either way,
                 * reading that field here throws UninitializedPropertyAccessException, so every
                 * key must arrive non-null before equals, hashCode or toString is used.
                 */
                @SerializedName("stageRating")
                private lateinit var stageRating: String

                @SerializedName("deliveryRouteName")
                private lateinit var deliveryRouteName: String

                @SerializedName("stageName")
                private lateinit var stageName: String

                @SerializedName("divisionName")
                private lateinit var divisionName: String

                @SerializedName("divisionTBSr")
                private lateinit var divisionTBSr: String

                @SerializedName("dealValue")
                private lateinit var dealValue: String

                @SerializedName("dealProbability")
                private lateinit var dealProbability: String

                @SerializedName("crmTemplateStagesTBSr")
                private lateinit var crmTemplateStagesTBSr: String

                @SerializedName("crmTemplateTBSr")
                private lateinit var crmTemplateTBSr: String

                @SerializedName("dealTBSr")
                private lateinit var dealTBSr: String

                @SerializedName("leadStatus")
                private lateinit var leadStatus: String

                @SerializedName("expectedClosure")
                private lateinit var expectedClosure: String

                @SerializedName("billAmount")
                private lateinit var billAmount: String

                @SerializedName("billDate")
                private lateinit var billDate: String

                @SerializedName("longti")
                private lateinit var longti: String

                @SerializedName("lati")
                private lateinit var lati: String

                @SerializedName("accuracy")
                private lateinit var accuracy: String

                @SerializedName("doa")
                private lateinit var doa: String

                @SerializedName("dob")
                private lateinit var dob: String

                @SerializedName("rowNumber")
                private lateinit var rowNumber: String

                @SerializedName("assignToName")
                private lateinit var assignToName: String

                @SerializedName("cBy")
                private lateinit var cBy: String

                @SerializedName("partySr")
                private lateinit var partySr: String

                @SerializedName("contactSr")
                private lateinit var contactSr: String

                @SerializedName("erpName")
                private lateinit var erpName: String

                @SerializedName("partyAcName")
                private lateinit var partyAcName: String

                @SerializedName("partyAddress")
                private lateinit var partyAddress: String

                @SerializedName("partyLocation")
                private lateinit var partyLocation: String

                @SerializedName("partyCity")
                private lateinit var partyCity: String

                @SerializedName("partyCitySr")
                private lateinit var partyCitySr: String

                @SerializedName("partyState")
                private lateinit var partyState: String

                @SerializedName("partyStateSr")
                private lateinit var partyStateSr: String

                @SerializedName("partyCountry")
                private lateinit var partyCountry: String

                @SerializedName("partyCountrySr")
                private lateinit var partyCountrySr: String

                @SerializedName("partyPinCode")
                private lateinit var partyPinCode: String

                @SerializedName("partyPinCodeSr")
                private lateinit var partyPinCodeSr: String

                @SerializedName("allocationTBSr")
                private lateinit var allocationTBSr: String

                @SerializedName("deliveryRouteSr")
                private lateinit var deliveryRouteSr: String

                @SerializedName("partyLandmark")
                private lateinit var partyLandmark: String

                @SerializedName("groupType")
                private lateinit var groupType: String

                @SerializedName("partyGroupName")
                private lateinit var partyGroupName: String

                @SerializedName("strCdt")
                private lateinit var strCdt: String

                @SerializedName("aliasName")
                private lateinit var aliasName: String

                @SerializedName("strStatus")
                private lateinit var strStatus: String

                @SerializedName("status")
                private lateinit var status: String

                @SerializedName("mobile")
                private lateinit var mobile: String

                @SerializedName("personName")
                private lateinit var personName: String

                @SerializedName("designation")
                private lateinit var designation: String

                @SerializedName("emailID")
                private lateinit var emailID: String

                @SerializedName("mobileCountry")
                private lateinit var mobileCountry: String

                @SerializedName("gender")
                private lateinit var gender: String

                @SerializedName("groupTBSr")
                private lateinit var groupTBSr: String

                @SerializedName("branchPartyACTBSr")
                private lateinit var branchPartyACTBSr: String

                @SerializedName("branchErpName")
                private lateinit var branchErpName: String

                @SerializedName("strLeadStatus")
                private lateinit var strLeadStatus: String

                @SerializedName("assignToEmployeeErpID")
                private lateinit var assignToEmployeeErpID: String

                @SerializedName("assignToEmployeeName")
                private lateinit var assignToEmployeeName: String

                @SerializedName("assignToEmployeeGroup")
                private lateinit var assignToEmployeeGroup: String

                @SerializedName("isDirectConsumer")
                private lateinit var isDirectConsumer: String

                @SerializedName("refByErpID")
                private lateinit var refByErpID: String

                @SerializedName("refByErpName")
                private lateinit var refByErpName: String

                @SerializedName("isEditable")
                private lateinit var isEditable: String

                // ======================
                // Orders List Model
                // ======================
                @SerializedName("ObjOrders")
                private var objOrders: ArrayList<ObjOrders>? = null

                // ======================
                // Details Model
                // ======================
                @SerializedName("ObjEmpDetails")
                private var objEmpDetails: ObjEmpDetails? = null

                // ======================
                // Pincode Address Model
                // ======================
                @SerializedName("objPincodeAddress")
                private var objPincodeAddress: ArrayList<ObjAllocations>? = null

                private var isChecked = false

                /**
                 * These fields follow the same lateinit rule as the ones above and take part in
                 * equals, hashCode and toString after isChecked. Keep that position the same in
                 * all three when reordering.
                 */
                @SerializedName("panNo")
                private lateinit var panNo: String

                @SerializedName("gst")
                private lateinit var gst: String

                @SerializedName("stateCode")
                private lateinit var stateCode: String

                @SerializedName("tinNo")
                private lateinit var tinNo: String

                @SerializedName("aliasID")
                private lateinit var aliasID: String

                // ===========================
                // Equals Model
                // ===========================

                override fun equals(other: Any?): Boolean {
                    // The identity check returns before any field is read, so comparing an
                    // instance with itself never throws, even when some lateinit field is unset.
                    if (this === other) return true
                    // ObjLst is final, so this is-check matches the exact class only. The smart
                    // cast also lets the other instance's private fields be read below.
                    if (other !is ObjLst) return false

                    // The checks short-circuit, so a field further down is read only when every
                    // field above it is equal. An unset field on either side throws instead of
                    // returning false.
                    if (this.stageRating != other.stageRating) return false
                    if (this.deliveryRouteName != other.deliveryRouteName) return false
                    if (this.stageName != other.stageName) return false
                    if (this.divisionName != other.divisionName) return false
                    if (this.divisionTBSr != other.divisionTBSr) return false
                    if (this.dealValue != other.dealValue) return false
                    if (this.dealProbability != other.dealProbability) return false
                    if (this.crmTemplateStagesTBSr != other.crmTemplateStagesTBSr) return false
                    if (this.crmTemplateTBSr != other.crmTemplateTBSr) return false
                    if (this.dealTBSr != other.dealTBSr) return false
                    if (this.leadStatus != other.leadStatus) return false
                    if (this.expectedClosure != other.expectedClosure) return false
                    // This is a textual comparison; no numeric parsing happens here.
                    if (this.billAmount != other.billAmount) return false
                    if (this.billDate != other.billDate) return false
                    // These are compared as strings, so values with the same number but different
                    // text are unequal. For example, "12.5" and "12.50" differ.
                    if (this.longti != other.longti) return false
                    if (this.lati != other.lati) return false
                    if (this.accuracy != other.accuracy) return false
                    if (this.doa != other.doa) return false
                    if (this.dob != other.dob) return false
                    if (this.rowNumber != other.rowNumber) return false
                    if (this.assignToName != other.assignToName) return false
                    if (this.cBy != other.cBy) return false
                    if (this.partySr != other.partySr) return false
                    if (this.contactSr != other.contactSr) return false
                    if (this.erpName != other.erpName) return false
                    if (this.partyAcName != other.partyAcName) return false
                    if (this.partyAddress != other.partyAddress) return false
                    if (this.partyLocation != other.partyLocation) return false
                    if (this.partyCity != other.partyCity) return false
                    if (this.partyCitySr != other.partyCitySr) return false
                    if (this.partyState != other.partyState) return false
                    if (this.partyStateSr != other.partyStateSr) return false
                    if (this.partyCountry != other.partyCountry) return false
                    if (this.partyCountrySr != other.partyCountrySr) return false
                    if (this.partyPinCode != other.partyPinCode) return false
                    if (this.partyPinCodeSr != other.partyPinCodeSr) return false
                    if (this.allocationTBSr != other.allocationTBSr) return false
                    if (this.deliveryRouteSr != other.deliveryRouteSr) return false
                    if (this.partyLandmark != other.partyLandmark) return false
                    if (this.groupType != other.groupType) return false
                    if (this.partyGroupName != other.partyGroupName) return false
                    if (this.strCdt != other.strCdt) return false
                    if (this.aliasName != other.aliasName) return false
                    if (this.strStatus != other.strStatus) return false
                    if (this.status != other.status) return false
                    if (this.mobile != other.mobile) return false
                    if (this.personName != other.personName) return false
                    if (this.designation != other.designation) return false
                    if (this.emailID != other.emailID) return false
                    if (this.mobileCountry != other.mobileCountry) return false
                    if (this.gender != other.gender) return false
                    if (this.groupTBSr != other.groupTBSr) return false
                    if (this.branchPartyACTBSr != other.branchPartyACTBSr) return false
                    if (this.branchErpName != other.branchErpName) return false
                    if (this.strLeadStatus != other.strLeadStatus) return false
                    if (this.assignToEmployeeErpID != other.assignToEmployeeErpID) return false
                    if (this.assignToEmployeeName != other.assignToEmployeeName) return false
                    if (this.assignToEmployeeGroup != other.assignToEmployeeGroup) return false
                    if (this.isDirectConsumer != other.isDirectConsumer) return false
                    if (this.refByErpID != other.refByErpID) return false
                    if (this.refByErpName != other.refByErpName) return false
                    if (this.isEditable != other.isEditable) return false
                    // ArrayList equality compares elements in order, so the same orders in a
                    // different order make the records unequal. A null list and an empty list are
                    // also unequal.
                    if (this.objOrders != other.objOrders) return false
                    // This uses ObjEmpDetails' own equals. hashCode below must stay consistent
                    // with it.
                    if (this.objEmpDetails != other.objEmpDetails) return false
                    if (this.objPincodeAddress != other.objPincodeAddress) return false
                    // isChecked takes part in equality and in the hash. Changing it on an instance
                    // held in a HashSet or used as a HashMap key leaves that entry unreachable by
                    // lookup.
                    if (this.isChecked != other.isChecked) return false
                    if (this.panNo != other.panNo) return false
                    if (this.gst != other.gst) return false
                    if (this.stateCode != other.stateCode) return false
                    if (this.tinNo != other.tinNo) return false
                    if (this.aliasID != other.aliasID) return false

                    return true
                }

                // ===========================
                // HashCode Model
                // ===========================
                override fun hashCode(): Int {
                    // The hash starts from the first field's hash rather than a seed. It must
                    // cover exactly the fields compared in equals, so any field added to one needs
                    // adding to the other.
                    var result = this.stageRating.hashCode()
                    // Each step folds in one more field as 31 * result + next. With only "a" (97)
                    // and "b" (98) this would give 31 * 97 + 98 = 3105. Int overflow wraps
                    // silently, so the result may be negative.
                    result = 31 * result + this.deliveryRouteName.hashCode()
                    result = 31 * result + this.stageName.hashCode()
                    result = 31 * result + this.divisionName.hashCode()
                    result = 31 * result + this.divisionTBSr.hashCode()
                    result = 31 * result + this.dealValue.hashCode()
                    result = 31 * result + this.dealProbability.hashCode()
                    result = 31 * result + this.crmTemplateStagesTBSr.hashCode()
                    result = 31 * result + this.crmTemplateTBSr.hashCode()
                    result = 31 * result + this.dealTBSr.hashCode()
                    result = 31 * result + this.leadStatus.hashCode()
                    result = 31 * result + this.expectedClosure.hashCode()
                    result = 31 * result + this.billAmount.hashCode()
                    result = 31 * result + this.billDate.hashCode()
                    result = 31 * result + this.longti.hashCode()
                    result = 31 * result + this.lati.hashCode()
                    result = 31 * result + this.accuracy.hashCode()
                    result = 31 * result + this.doa.hashCode()
                    result = 31 * result + this.dob.hashCode()
                    result = 31 * result + this.rowNumber.hashCode()
                    result = 31 * result + this.assignToName.hashCode()
                    result = 31 * result + this.cBy.hashCode()
                    result = 31 * result + this.partySr.hashCode()
                    result = 31 * result + this.contactSr.hashCode()
                    result = 31 * result + this.erpName.hashCode()
                    result = 31 * result + this.partyAcName.hashCode()
                    result = 31 * result + this.partyAddress.hashCode()
                    result = 31 * result + this.partyLocation.hashCode()
                    result = 31 * result + this.partyCity.hashCode()
                    result = 31 * result + this.partyCitySr.hashCode()
                    result = 31 * result + this.partyState.hashCode()
                    result = 31 * result + this.partyStateSr.hashCode()
                    result = 31 * result + this.partyCountry.hashCode()
                    result = 31 * result + this.partyCountrySr.hashCode()
                    result = 31 * result + this.partyPinCode.hashCode()
                    result = 31 * result + this.partyPinCodeSr.hashCode()
                    result = 31 * result + this.allocationTBSr.hashCode()
                    result = 31 * result + this.deliveryRouteSr.hashCode()
                    result = 31 * result + this.partyLandmark.hashCode()
                    result = 31 * result + this.groupType.hashCode()
                    result = 31 * result + this.partyGroupName.hashCode()
                    result = 31 * result + this.strCdt.hashCode()
                    result = 31 * result + this.aliasName.hashCode()
                    result = 31 * result + this.strStatus.hashCode()
                    result = 31 * result + this.status.hashCode()
                    result = 31 * result + this.mobile.hashCode()
                    result = 31 * result + this.personName.hashCode()
                    result = 31 * result + this.designation.hashCode()
                    result = 31 * result + this.emailID.hashCode()
                    result = 31 * result + this.mobileCountry.hashCode()
                    result = 31 * result + this.gender.hashCode()
                    result = 31 * result + this.groupTBSr.hashCode()
                    result = 31 * result + this.branchPartyACTBSr.hashCode()
                    result = 31 * result + this.branchErpName.hashCode()
                    result = 31 * result + this.strLeadStatus.hashCode()
                    result = 31 * result + this.assignToEmployeeErpID.hashCode()
                    result = 31 * result + this.assignToEmployeeName.hashCode()
                    result = 31 * result + this.assignToEmployeeGroup.hashCode()
                    result = 31 * result + this.isDirectConsumer.hashCode()
                    result = 31 * result + this.refByErpID.hashCode()
                    result = 31 * result + this.refByErpName.hashCode()
                    result = 31 * result + this.isEditable.hashCode()
                    // A null list adds 0, while an empty ArrayList hashes to 1. This matches
                    // equals, which also treats null and empty lists as different.
                    result = 31 * result + (this.objOrders?.hashCode() ?: 0)
                    result = 31 * result + (this.objEmpDetails?.hashCode() ?: 0)
                    result = 31 * result + (this.objPincodeAddress?.hashCode() ?: 0)
                    // The flag adds 1 or 0 rather than Boolean.hashCode's 1231 or 1237. Any
                    // consistent pair would keep the contract with equals.
                    result = 31 * result + (if (this.isChecked) 1 else 0)
                    result = 31 * result + this.panNo.hashCode()
                    result = 31 * result + this.gst.hashCode()
                    result = 31 * result + this.stateCode.hashCode()
                    result = 31 * result + this.tinNo.hashCode()
                    result = 31 * result + this.aliasID.hashCode()
                    // This is the only place the final value is produced; none of the fields are
                    // cached.
                    return result
                }

                // =================================
                // String Model
                // =================================
                override fun toString(): String {
                    // Each template reads a lateinit field, so toString throws under the same rule
                    // as equals. The nested lists and objects print through their own toString.
                    return "ObjLst(stageRating=$stageRating, deliveryRouteName=$deliveryRouteName, stageName=$stageName, divisionName=$divisionName, divisionTBSr=$divisionTBSr, dealValue=$dealValue, dealProbability=$dealProbability, crmTemplateStagesTBSr=$crmTemplateStagesTBSr, crmTemplateTBSr=$crmTemplateTBSr, dealTBSr=$dealTBSr, leadStatus=$leadStatus, expectedClosure=$expectedClosure, billAmount=$billAmount, billDate=$billDate, longti=$longti, lati=$lati, accuracy=$accuracy, doa=$doa, dob=$dob, rowNumber=$rowNumber, assignToName=$assignToName, cBy=$cBy, partySr=$partySr, contactSr=$contactSr, erpName=$erpName, partyAcName=$partyAcName, partyAddress=$partyAddress, partyLocation=$partyLocation, partyCity=$partyCity, partyCitySr=$partyCitySr, partyState=$partyState, partyStateSr=$partyStateSr, partyCountry=$partyCountry, partyCountrySr=$partyCountrySr, partyPinCode=$partyPinCode, partyPinCodeSr=$partyPinCodeSr, allocationTBSr=$allocationTBSr, deliveryRouteSr=$deliveryRouteSr, partyLandmark=$partyLandmark, groupType=$groupType, partyGroupName=$partyGroupName, strCdt=$strCdt, aliasName=$aliasName, strStatus=$strStatus, status=$status, mobile=$mobile, personName=$personName, designation=$designation, emailID=$emailID, mobileCountry=$mobileCountry, gender=$gender, groupTBSr=$groupTBSr, branchPartyACTBSr=$branchPartyACTBSr, branchErpName=$branchErpName, strLeadStatus=$strLeadStatus, assignToEmployeeErpID=$assignToEmployeeErpID, assignToEmployeeName=$assignToEmployeeName, assignToEmployeeGroup=$assignToEmployeeGroup, isDirectConsumer=$isDirectConsumer, refByErpID=$refByErpID, refByErpName=$refByErpName, isEditable=$isEditable, objOrders=$objOrders, objEmpDetails=$objEmpDetails, objPincodeAddress=$objPincodeAddress, isChecked=$isChecked, panNo=$panNo, gst=$gst, stateCode=$stateCode, tinNo=$tinNo, aliasID=$aliasID)"
                }

                // =====================
                // ObjOrders Model
                // =====================
                data class ObjOrders(
                    @SerializedName("sr")
                    val sr: String = "",

                    @SerializedName("orderID")
                    val orderID: String = "",

                    @SerializedName("partyAcTBSr")
                    val partyAcTBSr: String = "",

                    @SerializedName("totalAmt")
                    val totalAmt: String = ""

                ) : Serializable
            }
        }
    }

}
