package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * The outer class only groups the response types. Its nested classes are not marked inner, so they
 * can be created without an instance of it.
 */
class ApiResponseModels {

    //    order detail
//    ===========================================================================================================================
    class OrderDetailsResponse : Serializable {

        /**
         * Java serialization of a Response follows every nested object. Elements placed in the
         * ArrayList<Any> fields must also be Serializable, or writing fails with
         * NotSerializableException. All fields are non-null with no defaults, so every one must be
         * given at construction. Amounts are strings and must be parsed before any arithmetic.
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
        ) : Serializable {


            // Declared Serializable so that a Response holding it can be serialized. Data-class
            // equality compares all twenty fields, including index, pgSize and searchTxt.
            data class ObjBankDetails(
                val accountName: String,
                val accountNumber: String,
                val accountType: String,
                val bankName: String,
                val branchAddress: String,
                val branchName: String,
                val contactPersonTBSr: String,
                val customerPartyAcSr: String,
                val ifscCode: String,
                val index: String,
                val myRole: String,
                val nickName: String,
                val parentID: String,
                val partyAcTBSr: String,
                val pgSize: String,
                val searchTxt: String,
                val skuNo: String,
                val sr: String,
                val swiftCode: String,
                val userID: String
            ) : Serializable


        }


    }


}
