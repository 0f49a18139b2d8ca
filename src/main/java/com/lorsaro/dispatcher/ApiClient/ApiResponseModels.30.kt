package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Nested response models for the item list API: the wrapper, its response body
// and the item record.
class ApiResponseModels{

    /**
     * Every nested class implements Serializable because serializing this wrapper also serializes
     * its Response and every ObjItemLst; one non-serializable field anywhere fails the whole
     * write.
     */
    data class ItemListResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {

        data class Response(
            val objItemLst: ArrayList<ObjItemLst>,
            val status: String
        ) : Serializable {

            /**
             * Every field defaults to an empty string, so Kotlin also generates a no-argument
             * constructor. The var fields can change after creation, which changes equals and
             * hashCode.
             */
            data class ObjItemLst(
                val userID: String = "",
                val itemTbSr: String = "",
                val itemName: String = "",
                val itemCode: String = "",
                val itemGroupName: String = "",
                val groupTBSr: String = "",
                var unit: String = "",
                val uom: String = "",
                val productId: String = "",
                val skuNo: String = "",
                val strskuNo: String = "",
                val salePrice: String = "",
                val mrp: String = "",
                val imgUrl: String = "",
                val isSubscribe: String = "",
                val sizeName: String = "",
                val packName: String = "",
                val packSize: String = "",
                var demandQty: String = "",
                var systemQty: String = "",
                var packQty: String = "",
            ) : Serializable
        }
    }
}
