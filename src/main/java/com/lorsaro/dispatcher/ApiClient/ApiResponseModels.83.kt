package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable
import java.util.ArrayList

/**
 * Nested classes here hold no reference to this class, so they serialize without it being
 * Serializable.
 */
class ApiResponseModels {

    class MerchantListResponse : Serializable {
        // Inside in Merchant list
        class Response : Serializable {
            // Inside in Response in Merchant list
            class ObjLst : Serializable {
                // merchant list
                var areaSr: String? = null
                /**
                 * areaSr starts as null but these start empty, so readers must handle both null
                 * and empty.
                 */
                var sr: String? = ""
                var myCompanyName: String? = ""
                var address: String? = ""

                // Inside in objLst
                var employeeDetails: ArrayList<EmployeeDetailsMerchant>? = null

                class EmployeeDetailsMerchant : Serializable {
                   /**
                    * Serializing this object also writes both fields, so ObjAllocations,
                    * ObjEmpDetails and anything added here must stay Serializable.
                    */
                   var objAllocations: ArrayList<ObjAllocations>? = null
                   var objEmpDetails: ObjEmpDetails? = null
                }

                /**
                 * Every parameter has a default, so the JVM class also gets a no-argument
                 * constructor.
                 */
                data class ObjEmpDetails(
                    // Inside in objEmpDetails
                    var myCompanyGroupType: String = "",
                    var myCompanyName: String = "",
                    var myCompanySr: String = ""
                ) : Serializable

                data class ObjAllocations(
                    // Inside in objAllocation
                    val sr: String = "",
                    val allocationName: String = "",
                    val allocationCode: String = "",
                    val allocationLevel: String = "",
                    val allocationSr: String = "",
                    val areaName: String = "",
                    val fieldType: String = "",
                    val allocLevelType: String = "",
                    val areaSr: String = "",
                    val addressType: String = ""
                ) : Serializable
            }

        }
    }

    // order list data classes
    data class MyOrderPersonalResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response,
    ) : Serializable {
        /**
         * No parameter has a default, so every total must be supplied. Amounts stay strings and
         * are never parsed here.
         */
        data class Response(
            val totalRecords: String,
            val totalAmt: String,
            val totalCancelAmt: String,
            val totalInvoiceAmt: String,
            val totalReserveAmt: String,
            val totalBalanceAmt: String,
            val totalPaidAmt: String, val objLst: ArrayList<ObjLst>
        ) : Serializable {

            class ObjLst : Serializable {
                var totalReserveAmt: String = ""
                var totalPaidAmt: String = ""
                var totalInvoiceAmt: String = ""
                var totalCancelAmt: String = ""
                var totalBalanceAmt: String = ""
                var totalAmt: String = ""
                var taxAmt: String = ""
                var remarks: String = ""

            }
        }
    }

}
