package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

// Nested response models for crates-issued and Azure account results.
class ApiResponseModels {

    data class CratesIssuedResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) {

        /**
         * Only this payload and its items are Serializable, not the enclosing response, so only
         * this part can be handed on through Java serialization.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>
        ) : Serializable {

            /**
             * issuedQty is kept as a String, so callers must parse it before doing any arithmetic.
             */
            data class ObjLst(
                val issuedQty : String,
                val itemName : String,
                val masterPackTBSr: String
            ) : Serializable

        }

    }

    data class AzureAccountResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        data class Response(
            val accountConnectionString: String,
            val accountKey: String,
            val accountName: String
        ) : Serializable

    }

}
