package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * This class has no state. It only groups the response types.
 */
class ApiResponseModels {

    //======================DeliveryScheduleResponse============

    data class DeliveryScheduleResponse(
        val Response: Response,
    ) : Serializable {
        /**
         * java.io.Serializable needs every field to be serializable too. Any list assigned to Tax
         * or ObjLst must use a serializable implementation, such as ArrayList.
         */
        data class Response(
            val ObjLst: ObjLst,
            val Tax: MutableList<Tax>,
        ) : Serializable {
            data class ObjLst(
                val partyAcTBSr: String,
                val ObjLst: MutableList<ObjLst1>,
            ) : Serializable {
                /**
                 * Numbers arrive as strings, and edtQty and edtFQty start at "0". Because this is
                 * a data class, equals and hashCode include the var fields. Changing qty or edtQty
                 * after an instance is put in a hash-based collection will break lookups.
                 */
                data class ObjLst1(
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
                    var remarks: String="",
                    var reason: String="",
                    val netRate: String,
                    val orderStatus: String,
                    val partyAcTBSr: String,
                    var qty: String,
                    var edtQty: String ="0",
                    var edtFQty: String ="0",
                    val salePrice: String,
                    val skuNo: String,
                    val strOrderStatus: String,
                    val ttTaxAmt: String,
                    val ttTaxPer: String,
                    val unit: String,
                ) : Serializable
            }

            data class Tax(
                val BillingProductTBSr: String,
                val Fld1: String,
                val Fld10: String,
                val Fld11: String,
                val Fld2: String,
                val Fld3: String,
                val Fld4: String,
                val Fld5: String,
                val Fld6: String,
                val Fld7: String,
                val Fld8: String,
                val Fld9: String,
                val LstTBSr: String,
                val TaxAmt: String,
                val TaxId: String,
                val TaxPer: String,
                val TaxTBSr: String,
            ) : Serializable

        }

    }
}
