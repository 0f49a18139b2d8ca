package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Holder for response types only. Its nested classes are not inner, so they keep no reference to
 * an ApiResponseModels instance, and Java serialization never has to write one.
 */
class ApiResponseModels  {
    /**
     * Declares no fields of its own. Response is nested here without `inner`, so serializing a
     * Response does not pull in an OrderDetailsResponse.
     */
    class OrderDetailsResponse : Serializable {

    class Response : Serializable {
        /**
         * These fields are nullable and start as null, unlike ObjItem's non-null fields. No Kotlin
         * code here assigns them after construction.
         */
        private val deliveryDate: String? = null
        private val netAmt: String? = null
        private val orderStatus: String? = null
        private val status: String? = null
        private val totalAmt: String? = null
        private val cancelQty: String? = null

        // One order line with its billing, complaint, dispatch and timeline details.
        class ObjItem(
            private val billAmount: String,
            private var billingProductTBSr: String,
            private val complaintTBSr: String,
            private val vchNo: String,
            private val complaintProductTBSr: String,
            private val billingTBSr: String,
            private val complaintQty: String,
            private val deliveredQty: String,
            private var plannedQty: String,
            private var loadedQtyStaus: String,
            private var bouncedQtyStaus: String,
            private var plannedQtyStaus: String,
            private var loadedQty: String,
            private var bouncedQty: String,
            private var acceptedQty: String,
            private val cgst: String,
            private val cgstAmt: String,
            private val contactPersonTBSr: String,
            private val deliveryDate: String,
            private val demandType: String,
            private val disAmt: String,
            private val disPer: String,
            private val groupTBSr: String,
            private val hsnsac: String,
            private val igst: String,
            private val igstAmt: String,
            private val imgUrl: String,
            private val itemCode: String,
            private val itemGroupName: String,
            private val itemName: String,
            private val itemTbSr: String,
            private val lastActivityDate: String,
            private val mrp: String,
            private val narration: String,
            private val netAmt: String,
            private val netRate: String,
            private val objTaxLst: Any,
            private val orderStatus: String,
            private val orderStatusStr: String,
            private val approvedQty: String,
            private val dispatchQty: String,
            private val dispatchDateStr: String,
            private val dispatchByID: String,
            private val dispatchByName: String,
            private val dispatchBouncedQty: String,
            private var status: String,
            private val orderType: String,
            private val packSize: String,
            private val partyAcTBSr: String,
            private val productId: String,
            private val promoAmt: String,
            private val promoPer: String,
            private val qty: String,
            private val salePrice: String,
            private val sgst: String,
            private val sgstAmt: String,
            private val sizeName: String,
            private val skuNo: String,
            private val strskuNo: String,
            private val strOrderStatus: String,
            private val subscribeDate: String,
            private val subscribeDateFormat: String,
            private val subscribeDay: String,
            private val subscribeType: String,
            private val subscriptionTBSr: String,
            private val totalAmt: String,
            private val totalDelivery: String,
            private var trackingID: String,
            private var trackingIDStr: String,
            private val ttTaxAmt: String,
            private val ttTaxPer: String,
            private val unit: String,
            private val strBillType: String,
            private val uom: String,
            private val timelineStatus: String,
            private val timelinecDt: String,
            private val cancelReason: String,
            private val cancelDate: String,
            private val complaintResolvedByName: String,
            private val complaintResolvedDate: String,
            private val deliveredDate: String,
            private val uomQty: String,
            private val objDispatch: ObjDispatch
        ) : Serializable {


            // Being a data class, its equals, hashCode and toString are generated from these seven
            // fields. ObjItem's hashCode and toString pick those up through objDispatch. It
            // implements Serializable because ObjItem holds it, and Java serialization of an
            // ObjItem would fail on a field whose class is not serializable.
            data class ObjDispatch(
                val dispatchedQty: String,
                val dispatchedDate: String,
                val dispatchedByID: String,
                val dispatchedByName: String,
                val cancelQty: String,
                val cancelReasonSr: String,
                val cancelReason: String
            ):Serializable

            // Folds every constructor field into the hash in declaration order as result = 31 *
            // result + field.hashCode(). For example, if billAmount hashes to 2 and
            // billingProductTBSr hashes to 3, the result after line 117 is 31 * 2 + 3 = 65.
            // Reordering lines, or adding or removing a field, changes the value for the same
            // data. Several of these fields are var, such as plannedQty, status and trackingID. A
            // hash taken before one of them changes will not match the hash taken after.
            override fun hashCode(): Int {
                // Every field is a non-null String, apart from objTaxLst and objDispatch, so each
                // call here is made directly without a null check.
                var result = billAmount.hashCode()
                result = 31 * result +  billingProductTBSr.hashCode()
                result = 31 * result +  complaintTBSr.hashCode()
                result = 31 * result +  vchNo.hashCode()
                result = 31 * result +  complaintProductTBSr.hashCode()
                result = 31 * result +  billingTBSr.hashCode()
                result = 31 * result +  complaintQty.hashCode()
                result = 31 * result +  deliveredQty.hashCode()
                result = 31 * result +  plannedQty.hashCode()
                result = 31 * result +  loadedQtyStaus.hashCode()
                result = 31 * result +  bouncedQtyStaus.hashCode()
                result = 31 * result +  plannedQtyStaus.hashCode()
                result = 31 * result +  loadedQty.hashCode()
                result = 31 * result +  bouncedQty.hashCode()
                result = 31 * result +  acceptedQty.hashCode()
                result = 31 * result +  cgst.hashCode()
                result = 31 * result +  cgstAmt.hashCode()
                result = 31 * result +  contactPersonTBSr.hashCode()
                result = 31 * result +  deliveryDate.hashCode()
                result = 31 * result +  demandType.hashCode()
                result = 31 * result +  disAmt.hashCode()
                result = 31 * result +  disPer.hashCode()
                result = 31 * result +  groupTBSr.hashCode()
                result = 31 * result +  hsnsac.hashCode()
                result = 31 * result +  igst.hashCode()
                result = 31 * result +  igstAmt.hashCode()
                result = 31 * result +  imgUrl.hashCode()
                result = 31 * result +  itemCode.hashCode()
                result = 31 * result +  itemGroupName.hashCode()
                result = 31 * result +  itemName.hashCode()
                result = 31 * result +  itemTbSr.hashCode()
                result = 31 * result +  lastActivityDate.hashCode()
                result = 31 * result +  mrp.hashCode()
                result = 31 * result +  narration.hashCode()
                result = 31 * result +  netAmt.hashCode()
                result = 31 * result +  netRate.hashCode()
                // objTaxLst is typed Any, so its contribution is whatever hashCode the runtime
                // object behind it provides.
                result = 31 * result +  objTaxLst.hashCode()
                result = 31 * result +  orderStatus.hashCode()
                result = 31 * result +  orderStatusStr.hashCode()
                result = 31 * result +  approvedQty.hashCode()
                result = 31 * result +  dispatchQty.hashCode()
                result = 31 * result +  dispatchDateStr.hashCode()
                result = 31 * result +  dispatchByID.hashCode()
                result = 31 * result +  dispatchByName.hashCode()
                result = 31 * result +  dispatchBouncedQty.hashCode()
                result = 31 * result +  status.hashCode()
                result = 31 * result +  orderType.hashCode()
                result = 31 * result +  packSize.hashCode()
                result = 31 * result +  partyAcTBSr.hashCode()
                result = 31 * result +  productId.hashCode()
                result = 31 * result +  promoAmt.hashCode()
                result = 31 * result +  promoPer.hashCode()
                result = 31 * result +  qty.hashCode()
                result = 31 * result +  salePrice.hashCode()
                result = 31 * result +  sgst.hashCode()
                result = 31 * result +  sgstAmt.hashCode()
                result = 31 * result +  sizeName.hashCode()
                result = 31 * result +  skuNo.hashCode()
                result = 31 * result +  strskuNo.hashCode()
                result = 31 * result +  strOrderStatus.hashCode()
                result = 31 * result +  subscribeDate.hashCode()
                result = 31 * result +  subscribeDateFormat.hashCode()
                result = 31 * result +  subscribeDay.hashCode()
                result = 31 * result +  subscribeType.hashCode()
                result = 31 * result +  subscriptionTBSr.hashCode()
                result = 31 * result +  totalAmt.hashCode()
                result = 31 * result +  totalDelivery.hashCode()
                result = 31 * result +  trackingID.hashCode()
                result = 31 * result +  trackingIDStr.hashCode()
                result = 31 * result +  ttTaxAmt.hashCode()
                result = 31 * result +  ttTaxPer.hashCode()
                result = 31 * result +  unit.hashCode()
                result = 31 * result +  strBillType.hashCode()
                result = 31 * result +  uom.hashCode()
                result = 31 * result +  timelineStatus.hashCode()
                result = 31 * result +  timelinecDt.hashCode()
                result = 31 * result +  cancelReason.hashCode()
                result = 31 * result +  cancelDate.hashCode()
                result = 31 * result +  complaintResolvedByName.hashCode()
                result = 31 * result +  complaintResolvedDate.hashCode()
                result = 31 * result +  deliveredDate.hashCode()
                result = 31 * result +  uomQty.hashCode()
                // A change to any of ObjDispatch's seven fields changes this hash as well.
                result = 31 * result +  objDispatch.hashCode()
                // Int arithmetic wraps on overflow, so after many fields the result can be
                // negative. Callers must not assume it is positive.
                return result
            }

            // Lists every field in constructor order, with objDispatch printed through its
            // generated data-class toString. A field added to the constructor does not appear here
            // unless it is also added to this template.
            override fun toString(): String {
                return "ObjItem(billAmount=$billAmount, billingProductTBSr=$billingProductTBSr, complaintTBSr=$complaintTBSr, vchNo=$vchNo, complaintProductTBSr=$complaintProductTBSr, billingTBSr=$billingTBSr, complaintQty=$complaintQty, deliveredQty=$deliveredQty, plannedQty=$plannedQty, loadedQtyStaus=$loadedQtyStaus, bouncedQtyStaus=$bouncedQtyStaus, plannedQtyStaus=$plannedQtyStaus, loadedQty=$loadedQty, bouncedQty=$bouncedQty, acceptedQty=$acceptedQty, cgst=$cgst, cgstAmt=$cgstAmt, contactPersonTBSr=$contactPersonTBSr, deliveryDate=$deliveryDate, demandType=$demandType, disAmt=$disAmt, disPer=$disPer, groupTBSr=$groupTBSr, hsnsac=$hsnsac, igst=$igst, igstAmt=$igstAmt, imgUrl=$imgUrl, itemCode=$itemCode, itemGroupName=$itemGroupName, itemName=$itemName, itemTbSr=$itemTbSr, lastActivityDate=$lastActivityDate, mrp=$mrp, narration=$narration, netAmt=$netAmt, netRate=$netRate, objTaxLst=$objTaxLst, orderStatus=$orderStatus, orderStatusStr=$orderStatusStr, approvedQty=$approvedQty, dispatchQty=$dispatchQty, dispatchDateStr=$dispatchDateStr, dispatchByID=$dispatchByID, dispatchByName=$dispatchByName, dispatchBouncedQty=$dispatchBouncedQty, status=$status, orderType=$orderType, packSize=$packSize, partyAcTBSr=$partyAcTBSr, productId=$productId, promoAmt=$promoAmt, promoPer=$promoPer, qty=$qty, salePrice=$salePrice, sgst=$sgst, sgstAmt=$sgstAmt, sizeName=$sizeName, skuNo=$skuNo, strskuNo=$strskuNo, strOrderStatus=$strOrderStatus, subscribeDate=$subscribeDate, subscribeDateFormat=$subscribeDateFormat, subscribeDay=$subscribeDay, subscribeType=$subscribeType, subscriptionTBSr=$subscriptionTBSr, totalAmt=$totalAmt, totalDelivery=$totalDelivery, trackingID=$trackingID, trackingIDStr=$trackingIDStr, ttTaxAmt=$ttTaxAmt, ttTaxPer=$ttTaxPer, unit=$unit, strBillType=$strBillType, uom=$uom, timelineStatus=$timelineStatus, timelinecDt=$timelinecDt, cancelReason=$cancelReason, cancelDate=$cancelDate, complaintResolvedByName=$complaintResolvedByName, complaintResolvedDate=$complaintResolvedDate, deliveredDate=$deliveredDate, uomQty=$uomQty, objDispatch=$objDispatch)"
            }

        }
    }
}
}
