package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

// Holder types for saving product plan steps, vehicle loads and issued quantities,
// and the app information response with its nested response data.
class ApiResponseModels {





    data class SaveProductPlanStep4(
        val vehiclePlanOrdersTBSr: String,
        val billingTBSr: String,
        val billingProductTBSr: String,
        val approveQty: String
    )

    data class SaveProductLoadVehical(
        val vehiclePlanOrdersTBSr: String,
        val billingTBSr: String,
        val billingProductTBSr: String,
        val loadedQty: String,
        val bouncedQty: String,
        val isChecked: Boolean
    )
    /**
     * Unlike the step types, this has no billing keys.
     */
    data class SaveIssueQtyLoadVehical(
        val masterPackTBSr: String,
        val issuedQty: String
    )










    /**
     * Every field type must also be Serializable; the rest are String and Boolean.
     */
    class AppInfoResponse(
        var response: Response,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String,
        val voipCallNo: String
    ) : Serializable{

    /**
     * Response must stay Serializable, or serializing an AppInfoResponse throws
     * NotSerializableException. As a nested, not inner, class it carries no hidden outer-instance
     * reference.
     */
    class Response
    constructor(
        var walletAmt: String,
        var activeSubscriptions: String,
        var appVersionCode: String,
        var updateAppVersionCode: String,
        var appVersionName: String,
        var isValidUser: Boolean,
        var branchPartyACTBSr: String,
        var branch: String,
        var isDataAvailable: Boolean
    ) : Serializable {

    }
}







}
