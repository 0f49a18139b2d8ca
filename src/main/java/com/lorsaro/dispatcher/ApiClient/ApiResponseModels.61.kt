package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Holds no state; it only groups the response types, so each is named through it, as
 * ApiResponseModels.OrderDetailsResponse.Response.
 */
class ApiResponseModels {

    /**
     * Declares no fields. Its nested classes are plain nested classes, not inner ones, so they
     * hold no reference to an enclosing instance.
     */
    class OrderDetailsResponse : Serializable {

        //region Response
        class Response(val deliveryDate: String, val netAmt: String, val orderStatus: String, val status: String, val totalAmt: String) : Serializable {

            /**
             * Amounts, rates, taxes and quantities are all kept as String, so they must be parsed
             * before any arithmetic. Adding two of them as strings joins the text, so "10" plus
             * "5" gives "105". Java serialization of an ObjItem throws NotSerializableException
             * unless the values in objTaxLst and objDispatch are themselves Serializable. The var
             * fields, such as the quantities, their status strings and the tracking IDs, can be
             * reassigned after parsing; the val fields cannot.
             */
            class ObjItem(val billAmount: String,
                          var billingProductTBSr: String,
                          val complaintTBSr: String,
                          val vchNo: String,
                          val complaintProductTBSr: String,
                          val billingTBSr: String,
                          val complaintQty: String,
                          val deliveredQty: String,
                          var plannedQty: String,
                          var loadedQtyStaus: String,
                          var bouncedQtyStaus: String,
                          var plannedQtyStaus: String,
                          var loadedQty: String,

                          var bouncedQty: String,

                          var acceptedQty: String,
                          val cgst: String,
                          val cgstAmt: String,
                          val contactPersonTBSr: String,
                          val deliveryDate: String,
                          val demandType: String,
                          val disAmt: String,
                          val disPer: String,
                          val groupTBSr: String,
                          val hsnsac: String,
                          val igst: String,
                          val igstAmt: String,
                          val imgUrl: String,
                          val itemCode: String,
                          val itemGroupName: String,
                          val itemName: String,
                          val itemTbSr: String,
                          val lastActivityDate: String,
                          val mrp: String,
                          val narration: String,
                          val netAmt: String,
                          val netRate: String,
                          val objTaxLst: Any,
                          val orderStatus: String,
                          val orderStatusStr: String,
                          val approvedQty: String,
                          val dispatchQty: String,

                          val dispatchDateStr: String,
                          val dispatchByID: String,
                          val dispatchByName: String,
                          val dispatchBouncedQty: String,
                          var status: String,
                          val orderType: String,
                          val packSize: String,
                          val partyAcTBSr: String,
                          val productId: String,
                          val promoAmt: String,
                          val promoPer: String,
                          val qty: String,
                          val salePrice: String,
                          val sgst: String,
                          val sgstAmt: String,
                          val sizeName: String,
                          val skuNo: String,
                          val strskuNo: String,
                          val strOrderStatus: String,
                          val subscribeDate: String,
                          val subscribeDateFormat: String,
                          val subscribeDay: String,
                          val subscribeType: String,
                          val subscriptionTBSr: String,
                          val totalAmt: String,
                          val totalDelivery: String,
                          var trackingID: String,
                          var trackingIDStr: String,
                          val ttTaxAmt: String,
                          val ttTaxPer: String,
                          val unit: String,
                          val strBillType: String,
                          val uom: String,
                          val timelineStatus: String,
                          val timelinecDt: String,
                          val cancelReason: String,
                          val cancelDate: String,
                          val complaintResolvedByName: String,
                          val complaintResolvedDate: String,
                          val deliveredDate: String,
                          val uomQty: String,
                          val objDispatch: ObjDispatch) : Serializable {

            }


        }
        //endregion

    }
}
