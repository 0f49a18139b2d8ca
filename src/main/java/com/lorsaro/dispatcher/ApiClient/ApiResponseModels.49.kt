package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {

    /**
     * Java serialization also needs response and the Any fields serializable at runtime.
     */
    data class DemandListResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any
    ) : Serializable

}
