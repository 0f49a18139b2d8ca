package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    /**
     * Every nested type must also implement Serializable, or serializing this response throws
     * NotSerializableException.
     */
    data class DeliveryScheduleResponse(
        val Command: String?,
        val Response: Response?,
        val RespID: String?,
        val code: Int?,
        val errorCode: Any?,
        val showAlert: Any?
    ) : Serializable {
        /**
         * Both objLst1 and its elements may be null.
         */
        data class Response(
            val docNo: String?,
            val docSeriesTBSr: String?,
            val mode: String?,
            val objLst1: List<ObjLst.ObjLst1?>?,
            val branchCode: String?,
            val branchName: String?,
            val alterType: String?,
            val docDateTime: String?,
            val emailID: String?,
            val fromDate: String?,
            val internalTBSr: String?,
            val ispending: String?,
            val mobileNo: String?,
            val partyAcName: String?,
            val partyAcTBSr: String?,
            val routeName: String?,
            val routeTBSr: String?,
            val tdate: String?,
            val tbSr: String?
        ) : Serializable {
            /**
             * Nested, not inner, so an ObjLst1 holds no ObjLst instance and serializes on its own.
             */
            data class ObjLst(
                val partyAcTBSr: String?
            ) : Serializable {
                /**
                 * The var properties take part in equals and hashCode, so changing one changes the
                 * hash; an item mutated while held in a hash-based set or map can no longer be
                 * found there.
                 */
                data class ObjLst1(
                    val billingDayEndIDTBSr: String?,
                    val billAmount: String?,
                    val billingTBSr: String?,
                    var deliveryDate: String?,
                    val isDayEnded: String?,
                    val groupName: String?,
                    val invoiceNo: String?,
                    val itemCode: String?,
                    val itemName: String?,
                    val deliveredQty: String?,
                    val bounceQty: String?,
                    val billingProductTBSr: String?,
                    val itemTbSr: String?,
                    val mrp: String?,
                    val netAmt: String?,
                    var type: String?,
                    var remarks: String?,
                    var reason: String?,
                    val netRate: String?,
                    val orderStatus: String?,
                    val partyAcTBSr: String?,
                    var qty: String?,
                    var edtQty: String?,
                    var edtFQty: String?,
                    val salePrice: String?,
                    val skuNo: String?,
                    val strOrderStatus: String?,
                    val ttTaxAmt: String?,
                    val ttTaxPer: String?,
                    val unit: String?
                ) : Serializable {
                    /**
                     * Keep in step with the constructor: this lists every property in declaration
                     * order, so a property added to ObjLst1 is left out of the text until it is
                     * added here too.
                     */
                    override fun toString(): String {
                        return "ObjLst1(billingDayEndIDTBSr=$billingDayEndIDTBSr, billAmount=$billAmount, billingTBSr=$billingTBSr, deliveryDate=$deliveryDate, isDayEnded=$isDayEnded, groupName=$groupName, invoiceNo=$invoiceNo, itemCode=$itemCode, itemName=$itemName, deliveredQty=$deliveredQty, bounceQty=$bounceQty, billingProductTBSr=$billingProductTBSr, itemTbSr=$itemTbSr, mrp=$mrp, netAmt=$netAmt, type=$type, remarks=$remarks, reason=$reason, netRate=$netRate, orderStatus=$orderStatus, partyAcTBSr=$partyAcTBSr, qty=$qty, edtQty=$edtQty, edtFQty=$edtFQty, salePrice=$salePrice, skuNo=$skuNo, strOrderStatus=$strOrderStatus, ttTaxAmt=$ttTaxAmt, ttTaxPer=$ttTaxPer, unit=$unit)"
                    }
                }
            }
        }
    }
}
