package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Groups the API response shapes. The object holds no state and only namespaces the nested model
 * classes.
 */
object ApiResponseModels {



    // Order Details Response Model
    data class OrderDetailsResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {

        /**
         * Payload of an order details reply. Every amount, rate, quantity and date is kept as a
         * String, so any arithmetic or date handling must parse it first. Because it is
         * Serializable, writing it out succeeds only if every nested object and every element in
         * the ArrayList<Any> fields is also Serializable. Otherwise Java serialization throws
         * NotSerializableException.
         */
        data class Response(
            val balanceAmt: String,
            val billContactPersonTBSr: String,
            val billFromPartyAcTBSr: String,
            val billSr: String,
            val billToPartyACTBSr: String,
            val billType: String,
            val cancelledAmt: String,
            val conversionCurrency: String,
            val conversionRate: String,
            val deliveryDate: String,
            val deliveryDateStr: String,
            val acceptedDateStr: String,
            val approvedDate: String,
            val checkedByName: String,
            val deliveredByName: String,
            val groupType: String,
            val approvedByName: String,
            val invoiceNo: String,
            val cByName: String,
            val isSubscription: String,
            val deliveredBy: String,
            val netAmt: String,
            val objBankDetails: ObjBankDetails,
            val objBillTo: ObjBillTo,
            val objBillFrom: ObjBillFrom,
            val objDispatchFrom: ObjDispatchFrom,
            val objHsnTaxes: ArrayList<Any>,
            val objItems: ArrayList<ObjItem>,
            val objOrderFrom: ObjOrderFrom,
            val objRsrvWallet: ArrayList<Any>,
            val objShipTo: ObjShipTo,
            val objTtTaxes: ArrayList<Any>,
            val orderAgainst: String,
            val orderDate: String,
            val orderDateStr: String,
            val orderStatus: String,
            val status: String,

            val orderTimeStr: String,
            val paidAmt: String,
            val parentID: String,
            val payMode: String,
            val payableAmt: String,
            val priceSetting: String,
            val remarks: String,
            val roundOffAmt: String,
            val shipContactPersonTBSr: String,
            val shipToPartyACTBSr: String,
            val strDeliveryDate: String,
            val strPayMode: String,
            val taxAmt: String,
            val tdsAmt: String,
            val tdsPercent: String,
            val termsNCondition: String,
            val totalAmt: String,
            val cancelAmt: String,
            val cancelQty: String,
            val payModeStr: String,
            val totalDiscount: String,
            val inclusiveGrossAmt: String,
            val totalAmtInWords: String,
            val totalQty: String,
            val userID: String,
            val voucherTaxType: String
        ) : Serializable
    }


}
