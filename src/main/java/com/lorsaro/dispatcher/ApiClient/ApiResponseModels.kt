package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import org.json.JSONObject

object ApiResponseModels {
    /**
     * Java serialization walks every field, so the nested Response must stay Serializable too, or
     * writing this object throws NotSerializableException.
     */
    class VerfyOtpResponseNew(
        var response: Response,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String
    ) : Serializable {

        data class Response(
            val partySr: String,
            val loginKey: String,
            val userID: String
        ) : Serializable
    }   data class GetFirstDeviceDataResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * Outer field holds this type, so it must keep implementing Serializable.
         */
        data class Response(
            val date: String,
            val time: String,
            val deviceID: String,
            val deviceName: String
        ) : Serializable
    }
    class BaseResponse(
        var response: Response,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String,
        val voipCallNo: String
    ) : Serializable {

        class Response(
            var status: String,
            var demandSr: String,
            var orderID: String,
            val sr: String,
            val result: String,
            val dayEndDate: String,
        ) :
            Serializable
    }

    /**
     * Data class, so two instances with the same three fields compare equal, unlike the plain
     * classes here, which compare by identity.
     */
    data class ValueResponse(
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String
    ) : Serializable

    class PaccakingMaterialModel(
        var name: String,
        var projectionQty: Double
    ) : Serializable

    class BillRecieptProductModel(
        var Sr: String,
        var productname: String,
        val qty: String,
        val unit: String,
        val amt: String
    ) : Serializable

    /**
     * isChecked takes part in equals and hashCode, so toggling it changes the hash of an instance
     * already stored in a hash-based set or map.
     */
    data class CustomModel(
        var mItemName: String,
        var itemId: String,
        var isChecked: Boolean
    )

    class BillRecieptResponseModel(
        var response: JSONObject,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String,
        val voipCallNo: String,
        var value: ValueResponse
    ) : Serializable

    class CommonResponseModel(
        var response: Any,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String,
        val voipCallNo: String,
        var value: ValueResponse
    ) : Serializable


}
