package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    data class CityResponse(
            val hasErrors: Boolean,
            val response: Response
    ) : Serializable {
        /**
         * Nested types are Serializable too, because serializing CityResponse throws
         * NotSerializableException if any field's class is not.
         */
        data class Response(
                val objLocationLst: ArrayList<ObjLocationLst>
        ) : Serializable {
            data class ObjLocationLst(
                    val areaName: String,
                    val sr: String,
                    val underArea: String
            ) : Serializable
        }
    }


    /**
     * Not a data class, so equals compares references; response and hasErrors can be reassigned
     * after construction.
     */
    class ItemCategoryResponse(
            var response: Response,
            var hasErrors: Boolean,
            val errors: String,
            val errorCode: String,
            val voipCallNo: String
    ) : Serializable {
        data class Response(
                val objItemGroup: ArrayList<ObjItemGroup>
        ) : Serializable {
            data class ObjItemGroup(
                    val groupName: String,
                    val groupSr: String,
                    val imgUrl: String
            ) : Serializable
        }
    }


}
