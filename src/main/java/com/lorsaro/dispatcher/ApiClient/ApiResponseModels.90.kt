package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {


    //Merchant list Offline
    class MerchantListResponseOffLine:Serializable{
        var Response: Response? = null
        /**
         * Every type held in a field must also implement Serializable, or serializing this
         * response throws NotSerializableException.
         */
        class Response:Serializable{
            var ObjCus:ObjCus?=null
            /**
             * Starts as an empty list, so it needs no null check, unlike ObjCus.
             */
            var ObjLst:ArrayList<ObjLst> =  ArrayList()
            class ObjCus:Serializable{
                var custName: String? = null
                var custSr: String? = null
            }
            class ObjLst:Serializable{
                /**
                 * Every parameter defaults to an empty string, which also gives a no-argument
                 * constructor.
                 */
                data class ObjAllocations (
                    var sr:String="",
                    var allocationName:String="",
                    var allocationCode:String="",
                    var allocationLevel:String="",
                    var allocationSr:String="",
                    var areaName:String="",
                    var fieldType:String="",
                    var allocLevelType:String="",
                    var areaSr:String="",
                    var addressType:String="",
                ):Serializable
                data class ObjEmpDetails(
                    val myCompanyGroupType:String="",
                    val myCompanyName:String="",
                    val myCompanySr:String="",
                    ):Serializable
            }

        }
    }

}
