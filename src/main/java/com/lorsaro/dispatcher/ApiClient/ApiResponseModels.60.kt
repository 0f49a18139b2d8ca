package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    /**
     * Java serialization needs a serialVersionUID, and none is declared, so one is computed from
     * the class shape. Adding, removing or retyping a field changes it, and previously written
     * streams then fail to read with InvalidClassException.
     */
    class OrderDetailsResponse : Serializable {
        class Response : Serializable {
            private val billSr: String? = null


            /**
             * All 19 parameters are non-null with no defaults, so every field must be given when
             * constructing. An instance filled without running this constructor can still hold
             * nulls despite the types.
             */
            data class ObjDispatchFrom(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyAliasName: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val sr: String
            ):Serializable

            /**
             * Every field is private, nullable and starts as null, with no accessors here. Values
             * arrive only through reflection or serialization, and an absent field stays null.
             */
            class ObjItem : Serializable {
                private val billAmount: String? = null
                private var billingProductTBSr: String? = null
                private val complaintTBSr: String? = null
                private val vchNo: String? = null
                private val complaintProductTBSr: String? = null
                private val billingTBSr: String? = null
                /**
                 * Quantities, amounts and rates are all kept as text, so arithmetic must parse
                 * them first and decide what a null or blank value means.
                 */
                private val complaintQty: String? = null
                private val deliveredQty: String? = null
                private var plannedQty: String? = null
                private var loadedQtyStaus: String? = null
                private var bouncedQtyStaus: String? = null
                private var plannedQtyStaus: String? = null
                private var loadedQty: String? = null
                private var bouncedQty: String? = null
                private var acceptedQty: String? = null
                private val cgst: String? = null
                private val cgstAmt: String? = null
                private val contactPersonTBSr: String? = null
                private val deliveryDate: String? = null
                private val demandType: String? = null
                private val disAmt: String? = null
                private val disPer: String? = null
                private val groupTBSr: String? = null
                private val hsnsac: String? = null
                private val igst: String? = null
                private val igstAmt: String? = null
                private val imgUrl: String? = null
                private val itemCode: String? = null
                private val itemGroupName: String? = null
                private val itemName: String? = null
                private val itemTbSr: String? = null
                private val lastActivityDate: String? = null

                private val mrp: String? = null
                private val narration: String? = null
                private val netAmt: String? = null
                private val netRate: String? = null
                /**
                 * The declared type is Any, but writing this object still needs the runtime value
                 * to be Serializable, or writeObject throws NotSerializableException.
                 */
                private val objTaxLst: Any? = null
                private val orderStatus: String? = null
                private val orderStatusStr: String? = null
                private val approvedQty: String? = null
                private val dispatchQty: String? = null
                private val dispatchDateStr: String? = null
                private val dispatchByID: String? = null
                private val dispatchByName: String? = null
                private val dispatchBouncedQty: String? = null
                private var status: String? = null
                private val orderType: String? = null
                private val packSize: String? = null
                private val partyAcTBSr: String? = null
                private val productId: String? = null
                private val promoAmt: String? = null
                private val promoPer: String? = null
                private val qty: String? = null
                private val salePrice: String? = null
                private val sgst: String? = null
                private val sgstAmt: String? = null
                private val sizeName: String? = null
                private val skuNo: String? = null
                private val strskuNo: String? = null
                private val strOrderStatus: String? = null
                private val subscribeDate: String? = null
                private val subscribeDateFormat: String? = null
                private val subscribeDay: String? = null
                private val subscribeType: String? = null
                private val subscriptionTBSr: String? = null
                private val totalAmt: String? = null
                private val totalDelivery: String? = null
                private var trackingID: String? = null
                private var trackingIDStr: String? = null
                private val ttTaxAmt: String? = null
                private val ttTaxPer: String? = null
                private val unit: String? = null
                private val strBillType: String? = null
                private val uom: String? = null
                private val timelineStatus: String? = null
                private val timelinecDt: String? = null
                private val cancelReason: String? = null
                private val cancelDate: String? = null
                private val complaintResolvedByName: String? = null
                private val complaintResolvedDate: String? = null
                private val deliveredDate: String? = null
                private val uomQty: String? = null
                /**
                 * The same rule applies here: a non-null value that is not Serializable makes
                 * serializing the whole item fail.
                 */
                private val objDispatch: ObjDispatch? = null

            }


        }

    }
}
