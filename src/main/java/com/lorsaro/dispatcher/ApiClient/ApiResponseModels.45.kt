package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Serves only as a namespace. The nested classes are not inner, so none needs an instance of this
 * class.
 */
class ApiResponseModels {

    // Delivery Schedule
    class DeliveryScheduleResponse(
    ): Serializable {

        /**
         * Every level implements Serializable because Java serialization fails on the first
         * non-serializable object it reaches. ArrayList and String both qualify.
         */
        class Response(
            val objLst:ArrayList<ObjLst>,
        ):Serializable {
            /**
             * As a data class, equals and hashCode cover every field, including the nested list.
             * ObjLst1 items compare by identity, so two parties with matching item values are
             * still unequal. All values, counts and coordinates included, are strings and must be
             * parsed before any arithmetic.
             */
            data class ObjLst(
                val mobile:String,
                val mobileCountry:String,
                val emailID:String,
                val accountType:String,
                val addressLin1:String,
                val addressLin2:String,
                val aliasName:String,
                val aliasNameInBank:String,
                val bankAccountNo:String,
                val bankName:String,
                val bankSr:String,
                val branchName:String,
                val buildingno:String,
                val businessNameInBank:String,
                val cityName:String,
                val citySr:String,
                val contactDOA:String,
                val contactDOB:String,
                val contactDesignation:String,
                val contactEmail:String,
                val contactMobile:String,
                val contactMobileCode:String,
                val contactName:String,
                val contactSr:String,
                val countryName:String,
                val countrySr:String,
                val customerType:String,
                val erpName:String,
                val groupTBSr:String,
                val groupType:String,
                val gst:String,
                val ifscCode:String,
                val latitude:String,
                val longitude:String,
                val objLst:java.util.ArrayList<ObjLst1>,
                val orderCount:String,
                val bilingtbSr:String,
                val pan:String,
                val parentID:String,
                val partyAcTBSr:String,
                val partyAliasName:String,
                val partyBLock:String,
                val partyBLockSr:String,
                val partyName:String,
                val partySociety:String,
                val partySocietySr:String,
                val pincode:String,
                val rowNumber:String,
                val sr:String,
                val stateName:String,
                val stateSr:String,
                val strCustomerType:String,
                val subscribeItemCount:String,
                val userID:String
            ) : Serializable {
                // Only the var fields can be edited in place after the response is built:
                // deliveryDate, type, remarks, reason, qty, edtQty and edtFQty. Every other field
                // is fixed.
                class ObjLst1(
                    val billingDayEndIDTBSr: String,
                    val billAmount: String,
                    val billingTBSr: String,
                    var deliveryDate: String,
                    val isDayEnded: String,
                    val groupName: String,
                    val invoiceNo: String,
                    val itemCode: String,
                    val itemName: String,
                    val deliveredQty: String,
                    val bounceQty: String,
                    val billingProductTBSr: String,
                    val itemTbSr: String,
                    val mrp: String,
                    val netAmt: String,
                    var type: String,
                    var remarks: String,
                    var reason: String,
                    val netRate: String,
                    val orderStatus: String,
                    val partyAcTBSr: String,
                    var qty: String,
                    var edtQty: String,
                    var edtFQty: String,
                    val salePrice: String,
                    val skuNo: String,
                    val strOrderStatus: String,
                    val ttTaxAmt: String,
                    val ttTaxPer: String,
                    val unit: String
                ) : Serializable
            }
        }
    }
}
