package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Used only as a namespace. Its nested classes are not inner, so they hold no outer instance and
 * serialize without it.
 */
class ApiResponseModels {

    class OrderDetailsResponse : Serializable {

        /**
         * Java serialization succeeds only if every object reachable through these fields is
         * Serializable too.
         */
        class Response : Serializable {
            /**
             * These private vals have no accessors and default to "", so Kotlin code can read them
             * only through reflection, and otherwise sees an empty string.
             */
            private val deliveryDate: String = ""
            private val netAmt: String = ""
            private val orderStatus: String = ""
            private val status: String = ""
            private val totalAmt: String = ""

            /**
             * Data class, so equals, hashCode and copy cover every constructor field, including
             * the var quantities, statuses and tracking IDs. Changing one of those after storing
             * the item in a hash set or map key moves its hash. Quantities and amounts are
             * Strings, so they must be parsed before any arithmetic.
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
                val objTaxLst: Any?,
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
