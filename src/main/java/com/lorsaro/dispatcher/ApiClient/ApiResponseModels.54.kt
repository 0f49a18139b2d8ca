package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

/**
 * These are nested rather than inner classes, so each can be created without an ApiResponseModels
 * instance.
 */
class ApiResponseModels {

    class GroupItemsResponse : Serializable{
        data class Response(
            val wareHouseID: String,
            val objItemGroup: ArrayList<ObjItemGroup>,
            val wareHouseName: String,
            val warehposdetail: warehposdetail,
            val shift: String,

            ) : Serializable {
            data class warehposdetail(
                val posServerName: String,
                val posPort: String,
                val posDbName: String,
                val userName: String,
                val posPassword: String,
                val posFolderPath: String
            )

            data class ObjItemGroup (
                val groupName: String,
                val groupSr: String,
                val imgUrl: String,
                val orderBy : String,
                val objItemLst: ArrayList<ObjItemLst>
            ):Serializable {

                /**
                 * Prices, sizes and quantities are all Strings here, so they must be parsed before
                 * any arithmetic. The three trailing vars default to "" so an instance can be
                 * built without them and filled in afterwards.
                 */
                data class ObjItemLst(
                    val groupImgUrl: String,
                    val groupTBSr: String,
                    val imgUrl: String,
                    val isSubscribe: String,
                    val itemCode: String,
                    val itemGroupName: String,
                    val itemName: String,
                    val itemTbSr: String,
                    val mrp: String,
                    val packName: String,
                    val packSize: String,
                    val productId: String,
                    val salePrice: String,
                    val sizeName: String,
                    val skuNo: String,
                    val strskuNo: String,
                    var unit: String,
                    val uom: String,
                    val userID: String,
                    var demandQty:String="",
                    var systemQty:String="",
                    var packQty: String= ""
                ): Serializable


            }
        }
    }

    /**
     * errorCode is typed Any, so it accepts whatever type the payload carries; check its type
     * before comparing it.
     */
    data class OrderDetailsResponse(
                          val errorCode: Any,
                          val errors: String,
                          val hasErrors: Boolean,
                          val response: Response) : Serializable{


        data class Response(
            val deliveryDate: String,
            val deliveryMemo: String,
            val objOrderDetail: List<ObjOrderDetail>,
            val whName: String,
            val whPhone: String,
            val customerID: String,
        ):Serializable{

            /**
             * qty, salePrice and amount are Strings, so they must be converted to numbers before
             * being summed or compared.
             */
            data class ObjOrderDetail(val itemName: String,
                                      val itemCode: String,
                                      val qty: String,
                                      val deliverytype: String,
                                      val salePrice: String,
                                      val amount: String)
        }
    }

    class EmployeeList : Serializable{
        data class Response(
            val wareHouseID: String,
            val objEmpList:List<objEmpList>,
            val wareHouseName: String
        )
    }

}
