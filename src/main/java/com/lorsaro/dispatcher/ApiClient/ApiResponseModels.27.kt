package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * Classes here are nested, not inner, so they hold no reference to ApiResponseModels, which is not
 * Serializable; marking one inner would make serializing it fail.
 */
class ApiResponseModels{

    /**
     * Every type reachable from a Serializable model must itself be Serializable, or Java
     * serialization throws NotSerializableException.
     */
    class Response : Serializable {
        var hasErrors: Boolean=false

        val errors: String? = null
    }

    class GetAccountTypeResponse(
        var response:Response,
        var hasErrors: Boolean
    ):Serializable{
        /**
         * This Response shadows the top-level ApiResponseModels.Response inside
         * GetAccountTypeResponse, so the response property above has this nested type.
         */
        class Response
            (var rowCount:String,
             var masterDetails:MasterDetails): Serializable{
            class MasterDetails(var accountType:Array<AccountType>):Serializable{
                class AccountType(var name:String,var code:String):Serializable
            }
        }
    }

    class VehicalPlanDetailsResponse(var response:Response,
                        var hasErrors: Boolean,
                        val errors:String):
        Serializable{
        /**
         * The same shadowing applies here. Counts, sizes and dates are held as Strings, so callers
         * must parse them before doing arithmetic.
         */
        class Response(var parentID:String,var userID:String,var index:String,var pgSize:String,
                       var searchTxt:String,var vehiclePlanTBSr:String,var planStatus:String,
                         var objDetails: ObjDetails):Serializable{
            class ObjDetails(
                                val dropsPlanned:String,
                                val totalItemCount:String,
                                val totalItemPendingCount:String,
                                val totalItemQty:String,
                                val ttItemValue:String,
                                val vehicleTBSr:String,
                                val isSaveAndExit:String,
                                val planStatus:String,
                                val uDt:String,
                                val cDt:String,
                                val partyAcTBSr:String,
                                val aliasName:String,
                                val aliasID:String,
                                val partyAcName:String,
                                val partyGroupName:String,
                                val partyErp:String,
                                val partyAddress:String,
                                val partyLocation:String,
                                val partyCity:String,
                                val partyState:String,
                                val partyCountry:String,
                                val partyPinCode:String): Serializable
        }
    }



    class VerfyOtpResponse(var hasErrors: Boolean,
                           val errors:String,val errorCode:String, var response: ResponseD):
        Serializable{

    }

    /**
     * ArrayList is the declared type because it implements Serializable, while the List interface
     * does not.
     */
    class ResponseD(var userLst:ArrayList<UserListOtp>): Serializable {
        class UserListOtp(
            var userID: String, var loginKey: String, var name: String, var countryName: String, var countryCode: String,
            var mobile: String, var role: String, var imeiNumber: String, var deviceName: String, var deviceOS: String,
            var loginID: String, var gender: String, var parentID: String, var companyName: String, var isWorking: Boolean,
            var strAccountStatus: String, var status: String
        ) : Serializable
    }
    class CountriesResponse(var hasErrors: Boolean,
                           val errors:String,val errorCode:String, var response: ResponseCountry):
        Serializable{
    }
    class ResponseCountry(var countriesList:ArrayList<Countires>): Serializable {
        class Countires(
            var icon:String,var name: String,var dialCode: String,var isSMSBalance: String)
            : Serializable
    }

    class  TimeModel(var strDate:String,var flag:Int,var strTime:String):Serializable

}
