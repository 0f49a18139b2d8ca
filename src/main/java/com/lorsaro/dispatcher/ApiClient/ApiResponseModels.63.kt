package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

object ApiResponseModels {

    /**
     * Declares no fields of its own. It only scopes the nested types, which serialize
     * independently of it.
     */
    class OrderDetailsResponse : Serializable {

        /**
         * This is a nested class, not inner, so serializing it never pulls in an
         * OrderDetailsResponse instance. Amounts such as netAmt and totalAmt are Strings, so any
         * arithmetic must parse them first.
         */
        data class Response(
            val deliveryDate: String,
            val netAmt: String,
            val orderStatus: String,
            val status: String,
            val totalAmt: String
        ) : Serializable {

            /**
             * Data class equality and hashCode cover every constructor property, including the var
             * ones such as plannedQty, loadedQty, status and trackingID. Changing one after the
             * item is placed in a hash-based set or map leaves it unfindable there. Java
             * serialization also needs the runtime values of objTaxLst and objDispatch to be
             * serializable, or writing fails with NotSerializableException.
             */
            data class ObjItem(
                val billAmount: String,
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
                val objDispatch: ObjDispatch
            ) : Serializable
        }

    }

}
