/*
 * Declares the Retrofit endpoints for dispatch, distribution, account, ledger, login and wallet
 * calls, and every method sends a POST to a path relative to the ApiClient base URL. Most methods
 * take the token in an Authorization-Token header and a prebuilt RequestBody, so callers serialize
 * the JSON payload themselves. Each call returns an RxJava 2 Observable that sends nothing until
 * it is subscribed. It then emits one parsed body and completes, or fails with an HttpException
 * for a non-2xx status or an IOException for transport errors, which
 * NetworkHandling.showNetworkError can turn into a toast or retry dialog.
 */
package com.lorsaro.dispatcher.ApiClient

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.*
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiInterface {


    /**
     * Besides the token and body, appName, erpIDprm and parentIDprm travel as URL query
     * parameters, URL-encoded into the request line rather than the JSON body.
     */
    @POST("AccountMaster/addUpdatePartyDetailsMongoNew")
    fun AddDriver(@Header("Authorization-Token") token: String, @Query("appName")appName: String,@Query("erpIDprm")erpIDprm:String,
                  @Query("parentIDprm")parentIDprm:String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    /**
     * Returns the same AddUpVechiclePlanStep2Response type as plan steps 2 to 5, the plan deletes,
     * the driver mobile check and most load actions, so one model parses all of these replies.
     */
    @POST("Dispatch/addUpVehicleLoadStep4")
    fun AddUpVechicleLoadStep4(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    /**
     * Step 1 is the only plan step with its own response type; steps 2 to 5 below all parse into
     * AddUpVechiclePlanStep2Response.
     */
    @POST("Dispatch/addUpVechiclePlanStep1")
    fun AddUpVechiclePlanStep1(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep1Response>

    @POST("Dispatch/addUpVechiclePlanStep2")
    fun AddUpVechiclePlanStep2(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Dispatch/addUpVechiclePlanStep3")
    fun AddUpVechiclePlanStep3(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Dispatch/addUpVechiclePlanStep4")
    fun AddUpVechiclePlanStep4(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Dispatch/addUpVechiclePlanStep5")
    fun AddUpVechiclePlanStep5(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    /**
     * Goes to the Distribution checkMerchantMobile path and parses the reply into the shared step
     * 2 model.
     */
    @POST("Distribution/checkMerchantMobile")
    fun CheckDriverMobile(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Dispatch/getDeliveryRouteWithPendingOrders")
    fun DeliveryRoutePendingOrder(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<DeliveryRouteWithPendingOrdersResponse>

    /**
     * Path strings are appended to the base URL exactly as written, including their casing and
     * spellings, so renaming one would target a different server route.
     */
    @POST("Dispatch/getVehiclePlanDropLst")
    fun DropLocationVechiclePlan(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<DropLocationResponse>

    @POST("accountMaster/getAccountPartyACDetails")
    fun GetAccountPartyACDetails(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<GetAccountPartyACDetailsResponse>

    @POST("Dispatch/getPlanDeliveryList")
    fun GetBilledDistachedDetails(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<GetBillDispatchDetailsResponse>

    /**
     * Typed as Observable<String>, so the scalars converter returns the raw response text and the
     * caller must decode any JSON itself.
     */
    @POST("Order/getLedgerDetailsMongo")
    fun GetBilledRecieptDetails(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<String>

    @POST("Dispatch/getVehiclePlanOrdersProductsGrp")
    fun GetCategoryProductGroup(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<CategoryGroupResponse>

    /**
     * Loaded items and pending items come from different paths but both parse into
     * GetDispatchLoadedItemsResponse.
     */
    @POST("Dispatch/getVehicleLoadItemLst")
    fun GetDispatchLoadedItemsDetails(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<GetDispatchLoadedItemsResponse>

    @POST("Dispatch/getVehicleLoadPendItemLst")
    fun GetDispatchLoadedPendingItemsDetails(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<GetDispatchLoadedItemsResponse>

    @POST("Dispatch/getVehicleDispatched")
    fun GetSaleList(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<GetBillSaleListResponse>

    @POST("Dispatch/getVehiclePlanOrders")
    fun GetVehicalPlanOrder(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<GetVehicalPlanOrdersResponse>

    /**
     * Also returns the raw String body, unparsed.
     */
    @POST("Distribution/syncUserRights")
    fun SyncRight(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<String>


    @POST("Dispatch/getPackagingMaterial")
    fun UnloadPacakingMaterial(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<UnloadPacakingMaterialResponse>

    /**
     * Submits unloading and gets UnloadPacakingSubmitResponse, a type separate from the packaging
     * material list fetched by UnloadPacakingMaterial.
     */
    @POST("Dispatch/generateUnloading")
    fun UnloadPacakingMaterialSubmit(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<UnloadPacakingSubmitResponse>

    /**
     * Each load step pairs an action call returning the shared step 2 model with a View call
     * returning its own model; the step 1 view path spells vechicle while steps 2 and 3 spell
     * vehicle.
     */
    @POST("Dispatch/vehicleLoadStep1")
    fun VechicleLoadStep1(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Dispatch/vechicleLoadStep1View")
    fun VechicleLoadStep1View(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<VehicalLoadStep1Response>

    @POST("Dispatch/vehicleLoadStep2View")
    fun VechicleLoadStep2View(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<VehicalLoadCategoryGroupResponse>

    /**
     * Deletes for plan steps 2 and 3 only, each on its own path; the whole plan is deleted through
     * getDeleteVehicalPlan.
     */
    @POST("Dispatch/vechiclePlanStep2Del")
    fun VechiclePlanDel2(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Dispatch/vechiclePlanStep3Del")
    fun VechiclePlanDel3(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Dispatch/getVehiclePlanItemLst")
    fun VechiclePlannedItemList(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<PlannedQtyResponse>

    /**
     * Sends no Authorization-Token header, like the sign-in, password login and OTP calls further
     * down.
     */
    @POST("MobileLogin/checkMobileUser")
    fun checkMobileNumberStep2(@Body request: RequestBody): Observable<CommonResponseModel>

    /**
     * Uses the PartnerOffline path and its own model, MerchantListResponseOffLine, distinct from
     * getMerchantList.
     */
    @POST("Distribution/getAccountPartyACPartnerOffline")
    fun getAccountsOffline(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<MerchantListResponseOffLine>

    @POST("Distribution/getAllInfoTeam")
    fun getAppInfo(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<AppInfoResponse>

    /**
     * The only call with no body parameter; Retrofit still sends the POST, with an empty body.
     */
    @POST("Settings/azureConnection")
    fun getAzureConnection(@Header("Authorization-Token") token: String): Observable<AzureAccountResponse>

    @POST("Distribution/getblockList")
    fun getBlockList(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<AreaBlockListResponse>

    @POST("Dispatch/getCheckedInVehicleList")
    fun getCheckedInVehicalList(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<CheckedInVehicalListResponse>

    @POST("Dispatch/delVehiclePlan")
    fun getDeleteVehicalPlan(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Distribution/getDeliveryRouteListEmployeeMongo")
    fun getDeliveryRoute(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<DeliveryRouteReposne>

    @POST("Distribution/getAccountPartyAC")
    fun getDeliveryRouteAccountParty(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<DeliveryRouteByListResponse>

    @POST("Distribution/getDeliveryRoutePartyOrders")
    fun getDeliveryRoutePartyOrder(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<DeliveryRoutePartyOrderResponse>

    @POST("Distribution/getMyDemand")
    fun getDemandList(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<DemandListResponse>

    /**
     * Autofill here and autofill in getDriverList are sent with their own casing, so whether both
     * reach the same route depends on the server.
     */
    @POST("Autofill/autoFillGroups")
    fun getDriverGroupSr(@Header("Authorization-Token")token: String, @Body request: RequestBody): Observable<GroupNamesResponse>

    @POST("autofill/autoFillPartyDataMongo")
    fun getDriverList(@Header("Authorization-Token")token: String, @Body request: RequestBody): Observable<DriverListResponse>

    @POST("SupportCRM/mobileAppErrorLogs")
    fun getErrorLog(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<CommonResponseModel>

    @POST("Distribution/getFirstDeviceData")
    fun getFirstDeviceData(@Header("Authorization-Token")token: String, @Body request: RequestBody): Observable<GetFirstDeviceDataResponse>

    /**
     * The fixed Accept header asks for JSON, and the first parameter, though named token, fills
     * Content-Type instead of Authorization-Token. Retrofit uses a Content-Type header value as
     * the request body media type, replacing the one on the RequestBody. The reply comes back as a
     * raw String.
     */
    @Headers("Accept: application/json")
    @POST("mobileLogin/signInGoogleUser")
    fun getGoogleLogin(@Header("Content-Type") token: String, @Body request: RequestBody): Observable<String>

    @POST("Distribution/subscripItems")
    fun getItemSubscribe(@Header("Authorization-Token")token: String, @Body request: RequestBody): Observable<CommonResponseModel>

    @POST("Ledger/getProposalMongoLst")
    fun getLeadAndMyOrders(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<MyOrderPersonalResponse>

    /**
     * getLeadBalance and getLeadDetailsWithContact hit different ledger and account paths but both
     * parse into LeadLocationReponse.
     */
    @POST("Ledger/getAcountLedgerBalMongo")
    fun getLeadBalance(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<LeadLocationReponse>

    @POST("AccountMaster/getAccountPartyACDetailsN1Mongo")
    fun getLeadDetailsWithContact(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<LeadLocationReponse>

    @POST("Distribution/insertLoginLogOutLogs")
    fun getLoginLogout(@Header("Authorization-Token")token: String, @Body request: RequestBody): Observable<CommonResponseModel>

    @POST("Distribution/getAccountPartyACPartner")
    fun getMerchantList(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<MerchantListResponse>

    @POST("Order/getPrfrmaQuotnDetailsMongo")
    fun getOrderDetailsNew(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<OrderDetailsResponse>

    @POST("Distribution/getPartyOrderList")
    fun getPartyOrder(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<GetPartOrderListResponse>

    @POST("Distribution/walletPaymentPaytmRequest")
    fun getPaytmPaymentRequest(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<PaytmStep1Response>

    /**
     * The only call that parses into BaseResponse.
     */
    @POST("Distribution/placeDemandAppApi")
    fun getPlaceDemandOrder(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<BaseResponse>

    @POST("Distribution/sendNotificationOtp")
    fun getSendOtpViaFcmApi(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<CommonResponseModel>

    /**
     * Returns GetSyncSaleRouteDataResponse for the data count request.
     */
    @POST("Distribution/getSyncServerDataCount")
    fun getSyncServerDataCount(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<GetSyncSaleRouteDataResponse>

    /**
     * Reads the reply as VerfyOtpResponse, the same type verifyOTP returns.
     */
    @POST("Distribution/UpdateAddress")
    fun getUpdateAddressApi(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<VerfyOtpResponse>

    /**
     * Sends a plain RequestBody to updateProfileImage, unlike the multipart upload to
     * uploadProfileImage below.
     */
    @POST("Distribution/updateProfileImage")
    fun getUpdateFileApi(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<CommonResponseModel>

    @POST("Distribution/updateUserInfoMongo")
    fun getUpdateProfile(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<CommonResponseModel>

    @Multipart
    @POST("Distribution/uploadProfileImage")
    fun getUploadFileApi(@Header("Authorization-Token")token: String, @Part file_data: MultipartBody.Part): Observable<CommonResponseModel>

    @POST("Dispatch/vehicleCheckIn")
    fun getVehicalCheckIn(@Header("Authorization-Token")token: String,@Body request: RequestBody): Observable<VehicalCheckInResponse>

    @POST("Dispatch/vehicaleListByVechiclePlan")
    fun getVehicalListByVehicalPLan(@Header("Authorization-Token")token: String,@Body request: RequestBody): Observable<VehicalListByVehicalPlanResponse>

    @POST("Dispatch/getVehiclePlanDetails")
    fun getVehicalPLanDetails(@Header("Authorization-Token")token: String,@Body request: RequestBody): Observable<VehicalPlanDetailsResponse>

    @POST("Dispatch/getDispatchedMaterialIssue")
    fun getVehicleCrates(@Header("Authorization-Token") token: String,@Body request: RequestBody): Observable<CratesIssuedResponse>

    /**
     * Pairs with getSendOtpViaFcmApi: both post to Distribution notification OTP paths and return
     * CommonResponseModel.
     */
    @POST("Distribution/verifyNotificationOtp")
    fun getVerifyOtpViaFcmApi(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<CommonResponseModel>

    /**
     * getWalletBalance and getWalletHistoryList hit two history paths, differing only in path name
     * and response model.
     */
    @POST("Distribution/getWalletHistory")
    fun getWalletBalance(@Header("Authorization-Token")token: String, @Body request: RequestBody): Observable<WalletBalanceResponse>

    @POST("Distribution/getwalletHistoryList")
    fun getWalletHistoryList(@Header("Authorization-Token") token: String, @Body request: RequestBody): Observable<WalletHistoryListResponse>

    @POST("Dispatch/getVehicleLst")
    fun getvehicalList(@Header("Authorization-Token")token: String,@Body request: RequestBody): Observable<VehicalListResponse>

    /**
     * Password login takes no token and returns the raw String body.
     */
    @POST("mobilelogin/signinLogin")
    fun loginWithPasswordN(@Body request: RequestBody): Observable<String>

    @POST("MobileLogin/mobileSendOtp")
    fun sendOTP(@Body request: RequestBody): Observable<CommonResponseModel>

    @POST("Dispatch/vehicleLoadStep2")
    fun vehicleLoadStep2(@Header("Authorization-Token")token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    @POST("Dispatch/vehicleLoadStep3")
    fun vehicleLoadStep3(@Header("Authorization-Token")token: String,@Body request: RequestBody): Observable<AddUpVechiclePlanStep2Response>

    /**
     * The step 3 view gets VehicalLoadView3Response, while the step 3 action returns the shared
     * step 2 model.
     */
    @POST("Dispatch/vehicleLoadStep3View")
    fun vehicleLoadStep3View(@Header("Authorization-Token")token: String,@Body request: RequestBody): Observable<VehicalLoadView3Response>

    /**
     * Returns VerfyOtpResponse rather than the CommonResponseModel of sendOTP, and sends no token
     * header.
     */
    @POST("MobileLogin/mobileLoginVerifyOTP")
    fun verifyOTP(@Body request: RequestBody): Observable<VerfyOtpResponse>



}
