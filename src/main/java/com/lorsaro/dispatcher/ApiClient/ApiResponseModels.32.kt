package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

class ApiResponseModels {

    /**
     * These wrappers have no fields, and Kotlin nested classes keep no reference to their
     * enclosing class, so ObjLst serializes on its own.
     */
    class MySubscriptionResponse : Serializable {
        class Response : Serializable {
            /**
             * Every field is a non-null String, including prices, quantities and dates; the day
             * list is a java.util.ArrayList, which itself implements Serializable.
             */
            data class ObjLst(

                val deliverySlot: String,

                val fromParty: String,

                val fromPartyAcTBSr: String,

                val groupTBSr: String,

                val modifyToDate: String,

                val modifyFromDate: String,

                val imgUrl: String,

                val itemCode: String,

                val itemGroupName: String,

                val itemName: String,

                val itemTbSr: String,

                val mrp: String,

                val objsubscriptionDay: ArrayList<ObjsubscriptionDay>,

                val productId: String,

                val qty: String,

                val salePrice: String,

                val skuNo: String,

                val status: String,

                val strskuNo: String,

                val subscribeDate: String,

                val subscriptionTBSr: String,

                val subscriptionType: String,
                val toParty: String,
                val toPartyAcTBSr: String,
                val unit: String,
                val uom: String,
                val userID: String
            ) : Serializable {
                /**
                 * Must stay Serializable because ObjLst holds a list of these, and one
                 * non-serializable element makes writing the whole ObjLst throw
                 * NotSerializableException.
                 */
                data class ObjsubscriptionDay(
                    val isActive: Boolean,
                    val subsDay: String,
                    val subsDayID: String
                ) : Serializable
            }
        }
    }
}
