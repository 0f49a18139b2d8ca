/*
 * Declares the data shapes the dispatcher app exchanges with its API, all nested inside
 * ApiResponseModels. Most types follow one pattern: an outer wrapper with hasErrors, usually
 * errors and errorCode, and a `response` property typed as its own nested Response, which holds
 * totals and one or more row lists whose row types may nest further lists. Nearly every model
 * implements java.io.Serializable, so a whole tree can be written with Java serialization, but
 * only if every object reachable from it is Serializable too. Amounts, quantities, dates and flags
 * are mostly Strings, and several rows expose var fields such as isChecked, loadedQty or
 * approvedQty that can be changed in place after parsing. Hand-written equals, hashCode or
 * toString appear only in OrderOnceListResponse's ObjLst and in DeliveryScheduleResponse's
 * ObjLst.ObjLst1; every other class relies on Kotlin's data-class members or on identity.
 */
package com.lorsaro.dispatcher.ApiClient

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import org.json.JSONObject

// Holder of nested response models.
/**
 * Response models returned by the dispatcher API.
 */
class ApiResponseModels {
    /**
     * A plain class, not a data class, so two instances holding the same values are not equal, and
     * toString prints only the class name and an identity hash. response and hasErrors are var and
     * can be replaced after construction, while errors and errorCode are fixed once built.
     */
    class VerfyOtpResponseNew(
        var response: Response,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String
    ) : Serializable {

        /**
         * A data class, so two login results compare equal when partySr, loginKey and userID match
         * as text. It must stay Serializable because serializing the outer VerfyOtpResponseNew
         * also writes this object, and a non-serializable member would throw
         * NotSerializableException.
         */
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
         * This Response belongs to GetFirstDeviceDataResponse, which is declared on the same line
         * as VerfyOtpResponseNew's closing brace. That makes it a sibling at ApiResponseModels
         * level, not a member of VerfyOtpResponseNew. date and time arrive as separate strings, so
         * any code that needs one point in time must join and parse them itself.
         */
        data class Response(
            val date: String,
            val time: String,
            val deviceID: String,
            val deviceName: String
        ) : Serializable
    }
    /**
     * Adds voipCallNo to the usual error fields. Because BaseResponse is a plain class, comparing
     * two replies with == checks identity, so callers who need value comparison have to compare
     * hasErrors, errorCode and the Response fields one by one.
     */
    class BaseResponse(
        var response: Response,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String,
        val voipCallNo: String
    ) : Serializable {

        /**
         * Every property is a String, dayEndDate included. The trailing comma after dayEndDate is
         * accepted by Kotlin and adds no parameter. status, demandSr and orderID are var and can
         * be overwritten after parsing, while sr, result and dayEndDate cannot.
         */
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
     * Carries only the error triple and no payload. As a data class with hasErrors declared var,
     * setting hasErrors after the object is used as a hash key changes its hashCode, so a HashMap
     * lookup with that key would then miss.
     */
    data class ValueResponse(
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String
    ) : Serializable

    /**
     * One of the few quantity fields here typed as a Double instead of a String. Arithmetic on it
     * follows binary floating point, so for example 0.1 + 0.2 does not compare equal to 0.3 with
     * ==.
     */
    class PaccakingMaterialModel(
        var name: String,
        var projectionQty: Double
    ) : Serializable

    class BillRecieptProductModel(
        var sr: String,
        var productname: String,
        val qty: String,
        val unit: String,
        val amt: String
    ) : Serializable

    /**
     * Does not implement Serializable, unlike most types in this file. isChecked is a constructor
     * var of a data class, so flipping it changes both equals and hashCode. An instance added to a
     * HashSet and then toggled is no longer found by contains.
     */
    data class CustomModel(
        var mItemName: String,
        var itemId: String,
        var isChecked: Boolean
    )

    /**
     * response is kept as a raw org.json JSONObject instead of a typed Response, so callers read
     * its keys with JSONObject accessors. value repeats the error triple inside a ValueResponse
     * next to the top-level hasErrors, errors and errorCode.
     */
    class BillRecieptResponseModel(
        var response: JSONObject,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String,
        val voipCallNo: String,
        var value: ValueResponse
    ) : Serializable

    /**
     * response is typed Any, so callers must type-check or use a safe cast such as `as?` before
     * reading it; a plain `as` cast to the wrong type throws ClassCastException. Writing this
     * model with Java serialization succeeds only when the runtime object in response is itself
     * Serializable.
     */
    class CommonResponseModel(
        var response: Any,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String,
        val voipCallNo: String,
        var value: ValueResponse
    ) : Serializable


    // Nested response models for complaint solution lists and delivery routes.
    data class ComplaintSolutionListResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {
        /**
         * total is an Int while almost everything else in this file is a String. It is a separate
         * value from objLst.size, and nothing here forces the two to agree.
         */
        data class Response(
            val objLst: ArrayList<Objlst>,
            val total: Int
        ): Serializable {
            /**
             * isImage and isRefund are Strings, not Booleans, so tests on them are text
             * comparisons. The exact values the server sends are not defined by this class.
             */
            data class Objlst(
                val solution: String,
                val solutionSr: String,
                val isImage: String,
                val isRefund: String
            ): Serializable
        }
    }

    /**
     * Has no errors or errorCode field, only hasErrors, so this reply carries no error text that
     * callers could show.
     */
    data class DeliveryRouteResponse(
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {
        /**
         * total and totalMerChant are Strings sent next to the route list, so summing or comparing
         * them needs parsing. They are not derived from objLst.
         */
        data class Response(
            val total: String,
            val totalMerChant: String,
            val objLst: ArrayList<ObjRouteLst>
        ): Serializable {
            /**
             * merchantCount is text, so adding counts across routes needs toInt() on each value.
             * For example "3" and "4" give 7, while joining the strings would give "34".
             */
            data class ObjRouteLst(
                val branchPartyAcTBSr: String,
                val deliveryRouteName: String,
                val deliveryRouteTBSr: String,
                val merchantCount: String,
                val partyAcName: String
            ): Serializable
        }
    }

    // ================= VehicalListResponse =================
    data class VehicalListResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ) : Serializable {

        /**
         * totalRecords is a String reported by the server and can differ from objLst.size, for
         * example when the list holds only one page of results.
         */
        data class Response(
            val totalRecords: String,
            val objLst: ArrayList<ObjVehicalLst>
        ) : Serializable {

            /**
             * isChecked is a val Boolean, so a selection cannot be toggled in place.
             * copy(isChecked = true) returns a new row that is not equal to the old one, and any
             * list holding the old row must have it replaced.
             */
            data class ObjVehicalLst(
                val rowNumber: String,
                val isChecked: Boolean,
                val sr: String,
                val vehicleNumber: String,
                val partyAcName: String,
                val alias: String,
                val grouptbSr: String,
                val groupName: String,
                val partyAcTBSr: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String,
                val cDt: String
            ) : Serializable
        }
    }

    /**
     * Follows the same wrapper shape as VehicalListResponse, with hasErrors, errors and a nested
     * Response, but its rows carry driver party fields.
     */
    data class DriverListResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ) : Serializable {

        /**
         * totalRecords is text and independent of objLst.size, like the other list responses in
         * this file.
         */
        data class Response(
            val totalRecords: String,
            val objLst: ArrayList<ObjDriverLst>
        ) : Serializable {

            /**
             * Both partyAcSr and sr are present as separate identifiers. Code that looks up a
             * driver must use the same one consistently, because the two can hold different
             * values.
             */
            data class ObjDriverLst(
                val partyAcSr: String,
                val sr: String,
                val erpName: String,
                val partyGroupName: String,
                val partyGroupSr: String,
                val partyAcName: String,
                val partyMobile: String,
                val partyEmailID: String,
                val primaryContactPersonTBSr: String,
                val partyAliasName: String
            ) : Serializable

        }
    }

    /**
     * Carries waitlist, ordered and blankShip totals as Strings next to the route rows. Each total
     * needs parsing before any arithmetic.
     */
    data class DeliveryRouteByListResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * All five totals are text. totalRecords in particular can differ from objLst.size when
         * the server pages its results.
         */
        data class Response(
            val totalRecords: String,
            val totalWaitList: String,
            val totalOrdered: String,
            val blankShip: String,
            val objLst: ArrayList<ObjRouteLst>
        ) : Serializable {
            data class ObjRouteLst(
                val aliasName: String,
                val assignToName: String,
                val cBy: String,
                val erpName: String,
                val groupType: String,
                val lati: String,
                val longti: String,
                val partyAcName: String,
                val partyAddress: String,
                val partyCity: String,
                val partyCitySr: String,
                val partyCountry: String,
                val partyCountrySr: String,
                val partyGroupName: String,
                val partyLandmark: String,
                val partyLocation: String,
                val partyPinCode: String,
                val partySr: String,
                val partyState: String,
                val partyStateSr: String,
                val rowNumber: String,
                val strCdt: String,
                val strStatus: String,
                val billAmount: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String
            ) : Serializable
        }
    }

/**
     * Data model class for representing Unloading Packaging Material records.
     */
    data class UnloadingPackagingMatrialModel(
        /** Code of the packaging item */
        var itemCode: String,

        /** Group/category name of the item */
        var itemGroupName: String,

        /** Maximum Retail Price of the item */
        var mrp: String,

        /** Opening quantity */
        var openingQty: String,

        /** Quantity */
        var qty: String,

        /** Sales price of the item */
        var salePrice: String,

        var itemTbSr: String,

        /** Net amount */
        var netAmt: String,

        /** Total bill amount */
        var billAmount: String,

        /** Net rate per unit */
        var netRate: String,

        /** Pack size of the item */
        var packSize: String,

        /** Product identifier */
        var productId: String,

        /** Short description/narration */
        var shortNarration: String,

        /** Stock keeping unit number */
        var skuNo: String,

        /** Unit of measurement */
        var unit: String,

        /** Item unit */
        var itemUnit: String,

        /** Unit of measure (UOM) */
        var uom: String,

        /** Quantity in UOM */
        var uomQty: String,

        /** Full name of the item */
        var itemName: String,

        var groupTBSr: String,

        /** HSN/SAC code for tax classification */
        var hsnsac: String,

        /** Tax amount */
        var ttTaxAmt: String,

        /** Tax percentage */
        var ttTaxPer: String,

        /** Inward quantity */
        var inQty: Int,

        /** Closing balance */
        var closingBalance: Int,

        )

    // Holds the nested response models for the part order list and the unload packing material responses,
    // with their list item types.
    // Every nested type implements Serializable because serializing this object also serializes
    // its Response and list items; any non-serializable member would throw
    // NotSerializableException.
    data class GetPartOrderListResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * A data class whose only property is the order list. Two Responses are equal when their
         * lists hold equal ObjOrderLst rows in the same order, because ArrayList equality compares
         * elements in order.
         */
        data class Response(
            val objLst: ArrayList<ObjOrderLst>
        ) : Serializable {
            /**
             * billDate and deliveryDate are unparsed Strings, and billAmount is text. Sorting by
             * date or amount needs explicit parsing, because string order puts "100" before "20".
             */
            data class ObjOrderLst(
                val billAmount: String,
                val billDate: String,
                val billingTBSr: String,
                val deliveryDate: String,
                val orderBy: String
            ) : Serializable
        }
    }

    /**
     * Wrapper with hasErrors and response only. No errors text is available on this reply.
     */
    data class UnloadPacakingMaterialResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * totalClosing, totalnQty and totalOpening are text totals over the items. They are not
         * computed from objLst, so they can disagree with a sum over the rows.
         */
        data class Response(
            val totalClosing: String,
            val totalnQty: String,
            val totalOpening: String,
            val totalRecords: String,
            val objLst: ArrayList<ObjLst>
        ) : Serializable {
            /**
             * openingQty, qty, mrp and salePrice are Strings. Any closing balance or value must be
             * computed after parsing, for example openingQty "10" plus qty "5" gives 15 only after
             * toInt() on both.
             */
            data class ObjLst(
                val itemCode: String,
                val itemGroupName: String,
                val openingQty: String,
                val mrp: String,
                val qty: String,
                val salePrice: String,
                val sr: String,
                val packSize: String,
                val productId: String,
                val skuNo: String,
                val unit: String,
                val uom: String,
                val uomQty: String,
                val itemName: String,
                val groupTBSr: String,
                val hsnsac: String
            ) : Serializable
        }
    }

    // Response models returned by the dispatcher API, with their nested data holders.
    data class UnloadPacakingSubmitResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable {
        /**
         * status, demandSr, demandStr, sr, orderID and result are all vals. A submitted result
         * cannot be changed in place, and a modified copy has to be made with copy().
         */
        data class Response(
            val status: String,
            val demandSr: String,
            val demandStr: String,
            val sr: String,
            val orderID: String,
            val result: String
        ) : Serializable
    }

    /**
     * Lists vehicles that are checked in, each row carrying branch, driver, transporter and
     * vehicle identifiers together.
     */
    data class CheckedInVehicalListResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ):Serializable {
        /**
         * Holds only the row list, with no total. The caller gets the count from objLst.size.
         */
        data class Response(
            val objLst: ArrayList<ObjVehicalLst>
        ):Serializable {
            /**
             * Has an empty class body, so it adds no members beyond the data-class ones. It holds
             * 37 String fields, and positional construction must follow this exact order. Named
             * arguments avoid mismatches between look-alike fields such as mobile and dMobile, or
             * status and statusInt.
             */
            data class ObjVehicalLst(
                val attendanceTBSr: String,
                val vehicleCheckInTBSr: String,
                val transporterContactPersonTBSr: String,
                val branchGroup: String,
                val branchName: String,
                val branchPartyAcTBSr: String,
                val checkInDtStr: String,
                val driverGroup: String,
                val driverName: String,
                val dEmailID: String,
                val dMobile: String,
                val dMobileCountry: String,
                val driverPartyAcTBSr: String,
                val rowNumber: String,
                val status: String,
                val strcheckinAgo: String,
                val strcheckinDt: String,
                val strcheckinTime: String,
                val transporterGroup: String,
                val transporterName: String,
                val transporterPartyAcTBSr: String,
                val vehicalGroup: String,
                val vehicalNumber: String,
                val vehicleTBSr: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String,
                val tAliasName: String,
                val tPartyAddress: String,
                val tpartyCity: String,
                val tPartyCountry: String,
                val tPartyLocation: String,
                val statusInt: String,
                val tPartyState: String,
                val tPartyPinCode: String,
                val dispatcherErpName: String,
                val vehiclePlanTBSr: String
            ) : Serializable {

            }
        }
    }

    // Response models for the vehicle load category group: a Response wrapping a list of
    // category entries, and the item entries nested inside each category.
    /**
     * Nested response models for the vehicle load category group response, from the group
     * wrapper down to the sub-item model.
     */
    data class VehicalLoadCategoryGroupResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * Holds the category groups for one vehicle plan load. Each group nests its items, and
         * each item nests per-invoice lines, giving three list levels below this Response.
         */
        data class Response(
            val objLst: ArrayList<ObjCatLst>
        ) : Serializable {

            /**
             * isCheckAll is a var in the primary constructor, so flipping it changes equals and
             * hashCode for the whole group. ttItems, ttQty and ttApprovedQty are server totals in
             * text form. They are not recomputed when rows in objLst change.
             */
            data class ObjCatLst(
                val vehiclePlanTBSr: String,
                val rowNumber: String,
                val groupSr: String,
                val groupName: String,
                val ttItems: String,
                val ttQty: String,
                var isCheckAll:Boolean,
                val ttApprovedQty: String,
                val objLst: ArrayList<ObjsubLst>
            ) : Serializable {
                /**
                 * loadedQty, isChecked, approvedQty and objLst are var and can be edited in place,
                 * so equality and hash change with those edits. loadedBy is an Int while the other
                 * identifiers are Strings, so comparing it with a String value needs a conversion.
                 */
                data class ObjsubLst(
                        val rowNumber: String,
                        val billingTBSr: String,
                        val billingProductTBSr: String,
                        val itemTBSr: String,
                        val itemName: String,
                        val itemDisplayName: String,
                        var loadedQty: String,
                        val itemCode: String,
                        val itemUnit: String,
                        var isChecked: Boolean,
                        val loadedBy: Int,
                        val ttQty: String,
                        val unit: String,
                        val packSize: String,
                        val groupTBSr: String,
                        val qty: String,
                        val planOrderSr: String,
                        val planProductSr: String,
                        var approvedQty: String,
                        val previousApproved: String,
                        var objLst: ArrayList<ObjSub2>
                ) : Serializable {
                    /**
                     * The innermost level, one line per billing record with invoiceNo and
                     * partyErpName. loadedQty, approvedQty, previousApproved, pendingQty and
                     * bouncedQty are var, so edits here do not update the parent ObjsubLst totals
                     * unless calling code recomputes them. The trailing comma after partyErpName
                     * adds no parameter.
                     */
                    data class ObjSub2(
                            val rowNumber: String,
                            val billingTBSr: String,
                            val invoiceNo: String,
                            val billingProductTBSr: String,
                            val itemTBSr: String,
                            val itemName: String,
                            val itemDisplayName: String,
                            val itemCode: String,
                            val itemUnit: String,
                            val unit: String,
                            val packSize: String,
                            var loadedQty: String,
                            val groupTBSr: String,
                            val qty: String,
                            val planOrderSr: String,
                            val planProductSr: String,
                            var approvedQty: String,
                            var previousApproved: String,
                            var pendingQty: String,
                            var bouncedQty: String,
                            var masterPackname: String,
                            var packQtyInMP: String,
                            var imgUrl: String,
                            var partyErpName: String,
                    ) : Serializable
                }
            }
        }
    }

    /**
     * Holds a single list of master-pack rows. The trailing comma after response is legal and adds
     * no field.
     */
    data class VehicalLoadView3Response(
        val hasErrors: Boolean,
        val response: Response,
    ) : Serializable {

        /**
         * A single-line data class. Equality compares objLst element by element in order.
         */
        data class Response(val objLst: ArrayList<ObjCatLst>) : Serializable {
            /**
             * masterPackTBSr is a String while masterPackTBSrs is a var Boolean, so the two names
             * differ only by a final s but hold unrelated types. loadedQty, issuedQty and
             * projectionQty are var quantities in text form. masterPackTBSr and issuedQty use the
             * same names as the fields of SaveIssueQtyLoadVehical.
             */
            data class ObjCatLst(
                val parentID: String,
                val userID: String,
                val masterPackTBSr: String,
                val itemName: String,
                val billedQty: String,
                val approvedQty: String,
                var loadedQty: String,
                var issuedQty: String,
                var projectionQty: String,
                val vehiclePlanTBSr: String,
                var masterPackTBSrs: Boolean,
            ) : Serializable
        }
    }

    // Nested category-group response types, from the response wrapper down to the sub-item row data.
    data class CategoryGroupResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response,
    ) : Serializable {
        /**
         * Has the same three-level shape as VehicalLoadCategoryGroupResponse's Response. The rows
         * are separate types, though, so values must be copied field by field to move between the
         * two.
         */
        data class Response(val objLst: ArrayList<ObjCatLst>) : Serializable {
            /**
             * Unlike the load-category version, this ObjCatLst has no isCheckAll flag and no
             * mutable fields. Every property is a val.
             */
            data class ObjCatLst(
                val vehiclePlanTBSr: String,
                val rowNumber: String,
                val groupSr: String,
                val groupName: String,
                val ttItems: String,
                val ttQty: String,
                val ttApprovedQty: String,
                val objLst: ArrayList<ObjsubLst>,
            ) : Serializable {
                /**
                 * Has no loadedQty or isChecked. Only approvedQty and objLst are var.
                 * java.util.ArrayList here is the same type as the ArrayList imported at the top
                 * of the file.
                 */
                data class ObjsubLst(
                    val rowNumber: String,
                    val billingTBSr: String,
                    val billingProductTBSr: String,
                    val itemTBSr: String,
                    val itemName: String,
                    val itemDisplayName: String,
                    val itemCode: String,
                    val itemUnit: String,
                    val unit: String,
                    val packSize: String,
                    val groupTBSr: String,
                    val qty: String,
                    val planOrderSr: String,
                    val planProductSr: String,
                    var approvedQty: String,
                    val previousApproved: String,
                    var objLst: java.util.ArrayList<ObjSub2>
                ) : Serializable {
                    /**
                     * Carries partyErpName earlier in the list than its counterpart under
                     * VehicalLoadCategoryGroupResponse. Positional construction must follow this
                     * declared order, because the two lists are not in the same order.
                     */
                    data class ObjSub2(
                        val rowNumber: String,
                        val billingTBSr: String,
                        val invoiceNo: String,
                        val partyErpName: String,
                        val billingProductTBSr: String,
                        val itemTBSr: String,
                        val itemName: String,
                        val itemDisplayName: String,
                        val itemCode: String,
                        val itemUnit: String,
                        val unit: String,
                        val packSize: String,
                        val groupTBSr: String,
                        val qty: String,
                        val planOrderSr: String,
                        val planProductSr: String,
                        var approvedQty: String,
                        var loadedQty: String,
                        var previousApproved: String,
                        var pendingQty: String,
                        val masterPackname: String,
                        val packQtyInMP: String,
                        var bouncedQty: String,
                        var imgUrl: String
                    ) : Serializable
                }
            }
        }
    }

    /**
     * Wrapper for planned quantities. Its list is named objItems, not objLst, so code written
     * against the other responses must use the different property name.
     */
    data class PlannedQtyResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {

        /**
         * The only content is objItems. An empty list means no planned rows were returned, and
         * code needs no further check on the list itself.
         */
        data class Response(
            val objItems: ArrayList<ObjsubLst>
        ) : Serializable {

            // A planned quantity row together with its sub-item list.
            data class ObjsubLst(
                val groupTBSr: String,
                val itemTBSr: String,
                val itemName: String,
                val itemDisplayName: String,
                val itemCode: String,
                val itemUnit: String,
                val unit: String,
                val packSize: String,
                val qty: String,
                val loadedQty: String,
                val pendingQty: String,
                var approvedQty: String,
                val bouncedQty: String,
                val previousApproved: String,
                var objLst: ArrayList<ObjSub2>,
            ) : Serializable {
                /**
                 * Per-billing lines under a planned item. approvedQty, loadedQty,
                 * previousApproved, pendingQty, bouncedQty and imgUrl are var, so edits here do
                 * not change the parent ObjsubLst values.
                 */
                data class ObjSub2(
                    val rowNumber: String,
                    val billingTBSr: String,
                    val billingProductTBSr: String,
                    val itemTBSr: String,
                    val itemName: String,
                    val itemDisplayName: String,
                    val itemCode: String,
                    val itemUnit: String,
                    val unit: String,
                    val packSize: String,
                    val groupTBSr: String,
                    val qty: String,
                    val planOrderSr: String,
                    val planProductSr: String,
                    var approvedQty: String,
                    var loadedQty: String,
                    var previousApproved: String,
                    var pendingQty: String,
                    var bouncedQty: String,
                    var imgUrl : String
                ) : Serializable
            }

        }

    }

    /**
     * The blank first line inside the parentheses is only layout. The constructor still takes
     * hasErrors, errors and response in that order.
     */
    data class GetVehicalPlanOrdersResponse(
        
        val hasErrors: Boolean,
        val errors: String,
        val response: Response

    ) : Serializable {
        /**
         * Holds the orders planned on a vehicle. Each order carries its own material list.
         */
        data class Response(
            val objLst: ArrayList<ObjOrderLst>
        ) : Serializable {
            data class ObjOrderLst(
                val rowNumber: String,
                val sr: String,
                val invoiceNo: String,
                val partyAcTBSr: String,
                val orderPlanSr: String,
                val partyName: String,
                val prdCount: String,
                val ttAmt: String,
                var isChecked: Boolean,
                val objMat: ArrayList<ObjMat>

            ) : Serializable {
                data class ObjMat(
                    val projectionQty: String,
                    val itemName: String
                ) : Serializable
            }
        }
    }

	/**
	 * This declaration is indented with tabs rather than spaces. Kotlin treats both alike, and the
	 * structure is the same as the space-indented models.
	 */
	data class GetBillSaleListResponse(
		val errors: String,
		val hasErrors: Boolean,
		val response: Response
	): Serializable {
		/**
		 * totalRecords is the server count in text form, and objLst holds the sale rows.
		 */
		data class Response(
			val totalRecords: String,
			val objLst: ArrayList<ObjSaleLst>
		): Serializable {

			/**
			 * Carries dispatchedDate, dispatchedTime and a combined dispatchedDateTime as three
			 * separate Strings, so they can disagree. Code should read one source consistently.
			 * The empty class body adds nothing.
			 */
			data class ObjSaleLst(
				val billCount: String,
				val dispatchedDate: String,
				val dispatchedDateTime: String,
				val dispatchedTime: String,
				val partyAcErpName: String,
				val partyAcTBSr: String,
				val planNumber: String,
				val rowNumber: String,
				val sr: String,
				val totBillAmt: String,
				val vehicleNumber: String,
				val vehicleTBSr: String
			): Serializable{

			}
		}
	}

    // Nested response models for the bill dispatch details call, which are plain serializable data holders.
    data class GetBillDispatchDetailsResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * Besides the invoice list, it carries the vehiclePlanTBSr that the invoices belong to, so
         * a screen does not have to take it from each row.
         */
        data class Response(
            val totalRecords: String,
            val vehiclePlanTBSr: String,
            val objInvLst: ArrayList<ObjInvLst>
        ) : Serializable {
            /**
             * Each row repeats vehicle and transporter details next to the dispatch slip and the
             * party. totalAmt and prdCount are text and must be parsed before any arithmetic.
             */
            data class ObjInvLst(
                val dispatchedDate: String,
                val dispatchSlipSr: String,
                val dispatchSlipNo: String,
                val partyAcTBSr: String,
                val partyName: String,
                val prdCount: String,
                val rowNumber: String,
                val totalAmt: String,
                val transporterName: String,
                val transporterPartyAcTBSr: String,
                val vehicleNumber: String,
                val vehicleTBSr: String,
                val tAliasName: String,
                val tGroupName: String,
                val tPartyAddress: String,
                val tPartyCity: String,
                val tPartyLocation: String,
                val tPartyPinCode: String,
                val tPartyState: String,
                val billingTBSr: String
            ) : Serializable
        }
    }

    /**
     * The wrapper puts errors first, then hasErrors, then response, unlike models that open with
     * errorCode. Positional construction must use this order.
     */
    data class GetCancellationReasonResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable{
        /**
         * objReasons holds every reason returned, deleted ones included. Filtering is left to the
         * caller.
         */
        data class Response(
        val objReasons:ArrayList<ObjReasons>
        ): Serializable{
            /**
             * deleted is a real Boolean, so `reasons.filter { !it.deleted }` keeps only the active
             * reasons. For example three reasons with one deleted leave two.
             */
            data class ObjReasons(
                val shipReasonCode: String,
                val shipReason: String,
                val deleted: Boolean
            ): Serializable
        }
    }

    /**
     * Wrapper for the items already loaded on a dispatch, with errors, hasErrors and the item
     * Response.
     */
    data class GetDispatchLoadedItemsResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable{

        /**
         * The list is named objItems, like PlannedQtyResponse. The odd indentation of the closing
         * parenthesis has no effect on the structure.
         */
        data class Response(
        val objItems:ArrayList<ObjItemLst>
    ): Serializable{
            /**
             * isChecked is a String here, not a Boolean, so a selected state has to be tested by
             * comparing text. All quantities, including otherApproveQty and previousLoadedQty, are
             * Strings. The blank line before loadedBy does not change the parameter order.
             */
            data class ObjItemLst(
                val itemCode: String,
                val groupTBSr: String,
                val itemName: String,
                val itemDisplayName: String,
                val itemTBSr: String,
                val itemUnit: String,
                val unit: String,
                val packSize: String,
                val qty: String,
                val approvedQty: String,
                val otherApproveQty: String,
                val previousLoadedQty: String,
                val loadedQty: String,
                val previousApproved: String,
                val pendingQty: String,
                val bouncedQty: String,
                val imgUrl: String,
                val packQtyInMP: String,
                val masterPackname: String,
                val isChecked: String,

                val loadedBy: String
            ): Serializable

        }

    }

    /**
     * Wrapper for one party account with its contacts. The opening brace on its own line is only
     * formatting.
     */
    data class GetAccountPartyACDetailsResponse(
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable
    {
        // Describes a single party: its address parts as separate Strings plus objContactLst.
        // aliasName is declared without a space after the colon, which Kotlin accepts.
        data class Response(
            val erpName: String,
            val partyAcName: String,
            val partyAddress: String,
            val partyCity: String,
            val partyCountry: String,
            val partyEmailID: String,
            val partyGroupName: String,
            val partyLandmark: String,
            val partyState: String,
            val partyLocation: String,
            val partyMobile: String,
            val partyPinCode: String,
            val aliasName:String,
            val objContactLst: ArrayList<ObjItemLst>
           ): Serializable
        {
            // isDeleted is text, so filtering out deleted contacts compares strings. dob and doa
            // are unparsed date strings.
            data class ObjItemLst(
                val sr: String,
                val personName: String,
                val mobileCountry: String,
                val mobile: String,
                val emailID: String,
                val partyAcTBSr: String,
                val cBy: String,
                val cDt: String,
                val isDeleted: String,
                val erpName: String,
                val designation: String,
                val contactGender: String,
                val doa: String,
                val dob: String
            ):Serializable
        }
    }

    // Nested response models for the delivery route list with pending orders,
    // including the order list item type.
    data class DeliveryRouteWithPendingOrdersResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ) : Serializable {
        /**
         * Holds the route rows with pending orders. There is no total, so the count comes from
         * objLst.size.
         */
        data class Response(
            val objLst: ArrayList<ObjOrderLst>
        ) : Serializable {
            /**
             * isChecked is a String received from the server, while isCheckedView is a separate
             * var Boolean that defaults to false and can be left out when constructing.
             * isCheckedView is still a constructor property of a data class, so toggling it
             * changes equals and hashCode.
             */
            data class ObjOrderLst(
                val rowNumber: String,
                val deliveryRouteErpID: String,
                val deliveryRouteName: String,
                val isChecked: String,
                val routePlanSr: String,
                val aliasName: String,
                val underBranchAliasName: String,
                val underBranchErpID: String,
                val underBranchErpName: String,
                val underBranchName: String,
                val userID: String,
                val parentID: String,
                val type: String,
                val merchantCount: String,
                val orderCount: String,
                var isCheckedView: Boolean = false
            ) : Serializable
        }
    }

    /**
     * Lists vehicles for a vehicle plan, with the driver or user fields next to the vehicle
     * fields.
     */
    data class VehicalListByVehicalPlanResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ) : Serializable {

        /**
         * Holds only objLst, with no total count.
         */
        data class Response(
            val objLst: ArrayList<ObjVehicalLst>
        ) : Serializable {

            /**
             * fromDateStr is the only var, so a screen can rewrite the displayed date in place.
             * isChecked, planStatus and isSaveAndExit are Strings, so state checks compare text.
             * The trailing comma after branchPartyAcTBSr adds no parameter.
             */
            data class ObjVehicalLst(
                val rowNumber: String,
                val isChecked: String,
                val sr: String,
                var fromDateStr: String,
                val attendanceTBSr: String,
                val vehicleNumber: String,
                val planNumber: String,
                val strcheckinAgo: String,
                val partyAcName: String,
                val alias: String,
                val grouptbSr: String,
                val groupName: String,
                val partyAcTBSr: String,
                val cDt: String,
                val planStatus: String,
                val isSaveAndExit: String,
                val userID: String,
                val userName: String,
                val empPartyAcTBSr: String,
                val userMobile: String,
                val loginID: String,
                val branchPartyAcTBSr: String,
            ) : Serializable
        }
    }

    // Response models for the vehicle load step 1 call, with their list and vehicle-row entries.
    data class VehicalLoadStep1Response(
        val hasErrors: Boolean,
        val response: Response
    )  : Serializable {
        /**
         * The trailing comma after objLst is legal. The list holds one row per vehicle with
         * approved, loaded and pending figures.
         */
        data class Response(
            val objLst:ArrayList<ObjVehicalLst>,
        )  : Serializable {
            /**
             * Each quantity comes with its own count, for example approvedQty and approvedCount,
             * all as Strings. pendingQty is supplied by the server and is not computed here as
             * approvedQty minus loadedQty. The trailing comma after attendanceTBSr adds no
             * parameter.
             */
            data class ObjVehicalLst(
                val rowNumber: String,
                val vehicleNumber: String,
                val vehiclePlanTBSr: String,
                val userName: String,
                val userMobile: String,
                val userID: String,
                val sr: String,
                val planNumber: String,
                val partyAcName: String,
                val cDt: String,
                val fromDateStr: String,
                val approvedQty: String,
                val approvedCount: String,
                val loadedQty: String,
                val loadedCount: String,
                val pendingQty: String,
                val pendingCount: String,
                val attendanceTBSr: String,

                ) : Serializable
        }

    }

    // Response models returned by the dispatcher API.
    data class DropLocationResponse(
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {
        /**
         * The list is named objDropLocs. It holds one drop location per invoice row.
         */
        data class Response(
            val objDropLocs: ArrayList<ObjLocationLst>
        ): Serializable {
            /**
             * Address parts are separate Strings, so a full address line must be assembled by the
             * caller. invoiceNo ties each drop to a bill.
             */
            data class ObjLocationLst(
                val rowNumber: String,
                val sr: String,
                val aliasName: String,
                val invoiceNo: String,
                val partyAcName: String,
                val partyAddress: String,
                val partyErp: String,
                val partyLocation: String,
                val partyCity: String,
                val partyState: String,
                val partyCountry: String,
                val partyPinCode: String
            ): Serializable
        }
    }

    /**
     * response is a plain String rather than a nested Response. The class does not implement
     * Serializable, so it cannot be stored wherever a Serializable value is required.
     */
    data class VehicalCheckInResponse(
        val hasErrors: Boolean,
        val errors: String,
        val response: String
    )

    /**
     * The response carries the planNumber and vehiclePlanTBSr created for the plan. Later steps
     * can use these values.
     */
    data class AddUpVechiclePlanStep1Response(
        val hasErrors: Boolean,
        val errors: String,
        val response: Response
    ): Serializable {
       /**
        * A plain class with var fields, so planNumber and vehiclePlanTBSr can be reassigned, and
        * equality is by identity, not by value.
        */
       class Response(
            var planNumber: String,
            var vehiclePlanTBSr: String
        ): Serializable
    }

    /**
     * Like VehicalCheckInResponse, response is a bare String and the class is not Serializable.
     */
    data class AddUpVechiclePlanStep2Response(
        val hasErrors: Boolean,
        val errors: String,
        val response: String
    )

    // Holder types for saving product plan steps, vehicle loads and issued quantities,
    // and the app information response with its nested response data.
    data class SaveProductPlanStep4(
        val vehiclePlanOrdersTBSr: String,
        val billingTBSr: String,
        val billingProductTBSr: String,
        val approveQty: String
    )

    /**
     * isChecked is a real Boolean, unlike the String isChecked on some response rows. loadedQty
     * and bouncedQty are Strings. Data-class equality covers all six fields, so two entries for
     * the same billing product with different quantities are not equal.
     */
    data class SaveProductLoadVehical(
        val vehiclePlanOrdersTBSr: String,
        val billingTBSr: String,
        val billingProductTBSr: String,
        val loadedQty: String,
        val bouncedQty: String,
        val isChecked: Boolean
    )

    /**
     * Pairs a master pack key with its issued quantity, the same two names that appear on
     * VehicalLoadView3Response's rows. It has no wrapper and does not implement Serializable.
     */
    data class SaveIssueQtyLoadVehical(
        val masterPackTBSr: String,
        val issuedQty: String
    )

    /**
     * A plain class, so equality is by identity. Its `response: Response` refers to the Response
     * nested inside AppInfoResponse, not to the ApiResponseModels.Response declared after it.
     */
    class AppInfoResponse(
        var response: Response,
        var hasErrors: Boolean,
        val errors: String,
        val errorCode: String,
        val voipCallNo: String
    ) : Serializable{

    /**
     * Nested inside AppInfoResponse. Every field is a var, so values such as walletAmt can be
     * changed in place after parsing.
     */
    class Response
    
/**
 * The explicit constructor keyword is optional here because the primary constructor has no
 * annotations or visibility modifier. appVersionCode and updateAppVersionCode are Strings, so
 * comparing versions needs toInt() first, since "10" sorts before "9" as text. isValidUser and
 * isDataAvailable are real Booleans.
 */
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

    /**
     * Declared directly in ApiResponseModels, so it is a different type from every wrapper's
     * nested Response. Inside a wrapper, the name Response means the nested one. srno defaults to
     * 0, but appApiuserLst and tokenKey have no defaults, so both must be supplied.
     */
    class Response(var srno: Int = 0,
                   var appApiuserLst: List<UserList>, var tokenKey: String): Serializable{

        /**
         * Every parameter defaults to an empty String, so Kotlin also generates a no-argument JVM
         * constructor, and fields that are not set read as an empty String rather than null. A
         * plain class, so two users with identical fields are not equal under ==.
         */
        class UserList(var partyAcTBSr : String = "",var contactPersonTBSr : String = "",var customerEmail : String = "",
                   var designationName : String = "",var designationSr : String = "",var customerName : String = "",
                   var partyAcName : String = "",var partyAddress : String = "",var partyLocation : String = "",
                   var partyLocationSr : String = "",var partyCity : String = "",var districtSr : String = "",
                   var userID : String = "",var societySr : String = "",var blockSr : String = "",
                   var block : String = "",var buildingno : String = "",var mobileCountry : String = "",
                   var society : String = "",var partyState : String = "",var partyCountry : String = "",
                   var partyPinCode : String = "",var parentID : String = "",var loginKey : String = "",
                   var partyLocalitySr : String = "",var lati : String = "",var longti : String = "",
                   var accuracy : String = "",var partyLandmark : String = "",var gender : String = "",
                   var imgUrl : String = "",var customerMobile : String = "",var erpName : String = "",
                   var aliasName : String = "",var dob : String = "",var doa : String = "",
                   var divisionName : String = "",var divisionTBSr : String = "",var branchName : String = "",
                   var branchPartyACTBSr : String = "",var isDirectConsumer : String = "",var stateCode : String = "",
                   var aliasID : String = "") : Serializable

    }

    /**
     * A plain class wrapper with response and hasErrors but no error text.
     */
    class GetAccountTypeResponse(
        var response:Response,
        var hasErrors: Boolean
    ):Serializable{
        /**
         * rowCount is text and sits next to masterDetails, so it must be parsed before it is
         * compared with the array's size.
         */
        class Response
            (var rowCount:String,
             var masterDetails:MasterDetails): Serializable{
            // accountType is a JVM array. Arrays have identity equality and a fixed length, so
            // adding an entry means building a new array. An array is Serializable as long as its
            // elements are.
            class MasterDetails(var accountType:Array<AccountType>):Serializable{
                /**
                 * Each account type is a name and code pair. A plain class, so code lookups
                 * compare the code strings and not the objects.
                 */
                class AccountType(var name:String,var code:String):Serializable
            }
        }
    }

    /**
     * Plain class. response and hasErrors are var, errors is fixed.
     */
    class VehicalPlanDetailsResponse(var response:Response,
                        var hasErrors: Boolean,
                        val errors:String):
        Serializable{
        /**
         * Carries index, pgSize and searchTxt next to vehiclePlanTBSr. planStatus appears both
         * here and inside objDetails, so the two copies can differ and code should read one
         * consistently.
         */
        class Response(var parentID:String,var userID:String,var index:String,var pgSize:String,
                       var searchTxt:String,var vehiclePlanTBSr:String,var planStatus:String,
                         var objDetails: ObjDetails):Serializable{
            /**
             * All counts and values, such as totalItemQty and ttItemValue, are Strings.
             * isSaveAndExit is text and not a Boolean. The party address is split across separate
             * fields.
             */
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

    /**
     * Its response is typed ResponseD, a sibling class at ApiResponseModels level, and not a
     * nested Response. The empty class body adds nothing.
     */
    class VerfyOtpResponse(var hasErrors: Boolean,
                           val errors:String,val errorCode:String, var response: ResponseD):
        Serializable{

    }

    /**
     * userLst can hold several users for one verification, so callers must choose which entry to
     * use. A plain class, so equality is by identity.
     */
    class ResponseD(var userLst:ArrayList<UserListOtp>): Serializable {
        /**
         * isWorking is a Boolean while status and strAccountStatus are text. All fields are var
         * and can be overwritten.
         */
        class UserListOtp(
            var userID: String, var loginKey: String, var name: String, var countryName: String, var countryCode: String,
            var mobile: String, var role: String, var imeiNumber: String, var deviceName: String, var deviceOS: String,
            var loginID: String, var gender: String, var parentID: String, var companyName: String, var isWorking: Boolean,
            var strAccountStatus: String, var status: String
        ) : Serializable
    }

    /**
     * Like VerfyOtpResponse, its response type ResponseCountry is declared as a sibling rather
     * than nested.
     */
    class CountriesResponse(var hasErrors: Boolean,
                           val errors:String,val errorCode:String, var response: ResponseCountry):
        Serializable{
    }

    /**
     * countriesList holds Countires entries, a class name spelled as it stands.
     */
    class ResponseCountry(var countriesList:ArrayList<Countires>): Serializable {
        /**
         * isSMSBalance is a String, so tests on it compare text. dialCode is kept as text, so it
         * can include a leading sign or zeros.
         */
        class Countires(
            var icon:String,var name: String,var dialCode: String,var isSMSBalance: String)
            : Serializable
    }

    /**
     * Pairs a date string and a time string with an Int flag. The meaning of each flag value is
     * not defined here.
     */
    class  TimeModel(var strDate:String,var flag:Int,var strTime:String):Serializable

    /**
     * The list is named objLocationLst. Its rows are areas rather than full addresses.
     */
    data class CityResponse(
            val hasErrors: Boolean,
            val response: Response
    ) : Serializable {
        /**
         * Equality compares the location rows element by element in order.
         */
        data class Response(
                val objLocationLst: ArrayList<ObjLocationLst>
        ) : Serializable {
            /**
             * underArea is a String, so any parent-area lookup matches it as text against another
             * row's sr.
             */
            data class ObjLocationLst(
                    val areaName: String,
                    val sr: String,
                    val underArea: String
            ) : Serializable
        }
    }

    /**
     * A plain class wrapper around a data-class Response, so the wrapper compares by identity
     * while the inner Response compares by value.
     */
    class ItemCategoryResponse(
            var response: Response,
            var hasErrors: Boolean,
            val errors: String,
            val errorCode: String,
            val voipCallNo: String
    ) : Serializable {
        /**
         * objItemGroup holds this class's own ObjItemGroup, which is a different type from
         * GroupItemsResponse's ObjItemGroup of the same name.
         */
        data class Response(
                val objItemGroup: ArrayList<ObjItemGroup>
        ) : Serializable {
            /**
             * Has only groupName, groupSr and imgUrl, with no item list, unlike the ObjItemGroup
             * under GroupItemsResponse.
             */
            data class ObjItemGroup(
                    val groupName: String,
                    val groupSr: String,
                    val imgUrl: String
            ) : Serializable
        }
    }

    // Nested response models for the item list API: the wrapper, its response body
    // and the item record.
    data class ItemListResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {

        /**
         * status is a String carried next to the list. Its values are not defined in this file.
         */
        data class Response(
            val objItemLst: ArrayList<ObjItemLst>,
            val status: String
        ) : Serializable {

            /**
             * Every parameter defaults to an empty String, so a no-argument JVM constructor
             * exists. unit, demandQty, systemQty and packQty are var and take part in equals and
             * hashCode, so editing a quantity on a row stored in a HashSet hides it from lookups.
             */
            data class ObjItemLst(
                val userID: String = "",
                val itemTbSr: String = "",
                val itemName: String = "",
                val itemCode: String = "",
                val itemGroupName: String = "",
                val groupTBSr: String = "",
                var unit: String = "",
                val uom: String = "",
                val productId: String = "",
                val skuNo: String = "",
                val strskuNo: String = "",
                val salePrice: String = "",
                val mrp: String = "",
                val imgUrl: String = "",
                val isSubscribe: String = "",
                val sizeName: String = "",
                val packName: String = "",
                val packSize: String = "",
                var demandQty: String = "",
                var systemQty: String = "",
                var packQty: String = "",
            ) : Serializable
        }
    }

    //*********** Add To Cart Response ******************
    data class AddToCart(
        val type: String,
        val ProductId: String,
        val Quantity: String,
        val price: String,
        val totalprice: Double,
        val Discount: String,
        val startdate: String,
        val deliveriesCount: String,
        val repeatDay: String,
        val Imgurl: String,
        val ProductName: String,
        val isSubscription: String,
        val unit: String,
        val skuNo: String,
        val itemTbSr: String,
        val deliveryDate: String,
        val mrp: String,
        val sizeName: String,
        val packName: String,
        val packSize: String,
        val packQty: String,
        val demandQty: String,
        val systemQty: String

    ) {
        /**
         * Declared in the class body rather than the constructor, so id is left out of equals,
         * hashCode, toString and copy. Two carts with identical constructor values but ids 1 and 2
         * are equal, and copy() gives a new object whose id is back to 0.
         */
        var id: Int = 0
    }

    //*********** My Subscription Response ******************
    data class MySubscriptionResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * totalRecords is text. objLst holds one entry per subscription.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val totalRecords: String
        ) : Serializable {
            /**
             * modifyFromDate and modifyToDate are unparsed date strings. objsubscriptionDay lists
             * the days that apply to this subscription, and its order is kept as received.
             */
            data class ObjLst(

                val deliverySlot: String,

                val fromParty: String,

                val fromPartyAcTBSr: String,

                val groupTBSr: String,

                val modifyToDate: String,

                val modifyFromDate: String,

                val imgUrl: String,

                val itemCode: String,

                val itemGroupName: String,

                val itemName: String,

                val itemTbSr: String,

                val mrp: String,

                val objsubscriptionDay: ArrayList<ObjsubscriptionDay>,

                val productId: String,

                val qty: String,

                val salePrice: String,

                val skuNo: String,

                val status: String,

                val strskuNo: String,

                val subscribeDate: String,

                val subscriptionTBSr: String,

                val subscriptionType: String,
                val toParty: String,
                val toPartyAcTBSr: String,
                val unit: String,
                val uom: String,
                val userID: String
            ) : Serializable {
                /**
                 * isActive is a real Boolean, so `objsubscriptionDay.filter { it.isActive }` gives
                 * the active days directly. For example three days with two active yield two
                 * entries.
                 */
                data class ObjsubscriptionDay(
                    val isActive: Boolean,
                    val subsDay: String,
                    val subsDayID: String
                ) : Serializable
            }
        }
    }

    //region Paytm Step 1 Response(s) :
    class PaytmStep1Response
        (
        var response: Response,
        var hasErrors: Boolean,
        val errors : String,
        val errorCode: String,
        val voipCallNo: String
    ) : Serializable {
        // Every value is a String and a val, so the response is read-only once it is built. A
        // different value requires copy().
        data class Response
            (
            val paytmChecksum: String,
            val merchantMid: String,
            val countryCode: String,
            val mobile: String,
            val emailID: String,
            val orderId: String,
            val userID: String,
            val channelId: String,
            val website: String,
            val industryTypeId: String,
            val callbackUrl: String
        ) : Serializable
    }

//region Order-Once List Response(s) :
    data class OrderOnceListResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * totalRecords is an Int here, where most list responses use a String.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val totalRecords: Int
        ) : Serializable {
            /**
             * A plain class with an empty primary constructor and 46 private nullable String
             * properties, each starting as null. Having no accessors, outside code observes them
             * only through the hand-written equals, hashCode and toString. A field added to the
             * class must be added to all three by hand, or it will be missing from equality,
             * hashing or the printed form.
             */
            class ObjLst()
                : Serializable {
                //region Vars
                private var billingProductTBSr:String? = null

                private var acGroupName:String? = null

                private var complaintTBSr:String? = null

                private var lastActivityDate:String? = null

                private var complaintProductTBSr:String? = null

                private var aliasName:String? = null

                private var billAmount:String? = null

                private var orderBillType:String? = null

                private var sizeName:String? = null

                private var bounceQty:String? = null

                private var orderStatusInt:String? = null

                private var billDate:String? = null

                private var billType:String? = null

                private var billingTBSr:String? = null

                private var deliveryDate:String? = null

                private var erpName:String? = null

                private var fromParty:String? = null

                private var fromPartyAcTBSr:String? = null

                private var groupTBSr:String? = null

                private var imgUrl:String? = null

                private var isSubscribe:String? = null

                private var itemCode:String? = null

                private var itemGroupName:String? = null

                private var itemName:String? = null

                private var itemTbSr:String? = null

                private var mrp:String? = null

                private var orderSr:String? = null

                private var orderStatus:String? = null

                private var complaintQty:String? = null

                private var productId:String? = null

                private var qty:String? = null

                private var salePrice:String? = null

                private var deliveredQty:String? = null

                private var skuNo:String? = null

                private var sr:String? = null

                private var status:String? = null

                private var strBillType:String? = null

                private var strOrderStatus:String? = null

                private var strskuNo:String? = null

                private var subscriptionStatus:String? = null

                private var toParty:String? = null

                private var toPartyAcTBSr:String? = null

                private var trackingID:String? = null

                private var unit:String? = null

                private var uom:String? = null

                private var userID:String? = null
                //endregion


                override fun equals(other:Any?):Boolean {
                    // Returns early when both references point to the same object, skipping the 46
                    // field comparisons.
                    if(this===other) return true
                    // ObjLst is final, the Kotlin default, so this check accepts only this exact
                    // type. After it, other is smart-cast, and its private fields are readable
                    // because Kotlin private visibility covers all instances of the class.
                    if(other !is ObjLst) return false

                    // != on String? is null-safe equality: null against null counts as equal, and
                    // null against any text counts as unequal. The first mismatching field returns
                    // false at once.
                    if(billingProductTBSr!=other.billingProductTBSr) return false
                    if(acGroupName!=other.acGroupName) return false
                    if(complaintTBSr!=other.complaintTBSr) return false
                    if(lastActivityDate!=other.lastActivityDate) return false
                    if(complaintProductTBSr!=other.complaintProductTBSr) return false
                    if(aliasName!=other.aliasName) return false
                    if(billAmount!=other.billAmount) return false
                    if(orderBillType!=other.orderBillType) return false
                    if(sizeName!=other.sizeName) return false
                    if(bounceQty!=other.bounceQty) return false
                    if(orderStatusInt!=other.orderStatusInt) return false
                    if(billDate!=other.billDate) return false
                    if(billType!=other.billType) return false
                    if(billingTBSr!=other.billingTBSr) return false
                    if(deliveryDate!=other.deliveryDate) return false
                    if(erpName!=other.erpName) return false
                    if(fromParty!=other.fromParty) return false
                    if(fromPartyAcTBSr!=other.fromPartyAcTBSr) return false
                    if(groupTBSr!=other.groupTBSr) return false
                    if(imgUrl!=other.imgUrl) return false
                    if(isSubscribe!=other.isSubscribe) return false
                    if(itemCode!=other.itemCode) return false
                    if(itemGroupName!=other.itemGroupName) return false
                    if(itemName!=other.itemName) return false
                    if(itemTbSr!=other.itemTbSr) return false
                    if(mrp!=other.mrp) return false
                    if(orderSr!=other.orderSr) return false
                    if(orderStatus!=other.orderStatus) return false
                    if(complaintQty!=other.complaintQty) return false
                    if(productId!=other.productId) return false
                    if(qty!=other.qty) return false
                    if(salePrice!=other.salePrice) return false
                    if(deliveredQty!=other.deliveredQty) return false
                    if(skuNo!=other.skuNo) return false
                    if(sr!=other.sr) return false
                    if(status!=other.status) return false
                    if(strBillType!=other.strBillType) return false
                    if(strOrderStatus!=other.strOrderStatus) return false
                    if(strskuNo!=other.strskuNo) return false
                    if(subscriptionStatus!=other.subscriptionStatus) return false
                    if(toParty!=other.toParty) return false
                    if(toPartyAcTBSr!=other.toPartyAcTBSr) return false
                    if(trackingID!=other.trackingID) return false
                    if(unit!=other.unit) return false
                    if(uom!=other.uom) return false
                    if(userID!=other.userID) return false

                    // Reaching here means all 46 fields matched. The same 46 fields feed hashCode,
                    // so equal objects always produce equal hashes.
                    return true
                }

                /**
                 * Overridden together with equals so that hash-based collections treat equal
                 * instances as the same key.
                 */
                override fun hashCode():Int {
                    // hashCode() on a String? uses Kotlin's Any?.hashCode() extension, which
                    // returns 0 for null, so unset fields never throw. An instance with every
                    // field null hashes to 0.
                    var result=billingProductTBSr.hashCode()
                    // Each step multiplies the running value by 31 and adds the next field's hash.
                    // With billingProductTBSr null and acGroupName "a" (hash 97), result is 31 × 0
                    // + 97 = 97 after this line.
                    result=31*result+acGroupName.hashCode()
                    result=31*result+complaintTBSr.hashCode()
                    result=31*result+lastActivityDate.hashCode()
                    result=31*result+complaintProductTBSr.hashCode()
                    result=31*result+aliasName.hashCode()
                    result=31*result+billAmount.hashCode()
                    result=31*result+orderBillType.hashCode()
                    result=31*result+sizeName.hashCode()
                    result=31*result+bounceQty.hashCode()
                    result=31*result+orderStatusInt.hashCode()
                    result=31*result+billDate.hashCode()
                    result=31*result+billType.hashCode()
                    result=31*result+billingTBSr.hashCode()
                    result=31*result+deliveryDate.hashCode()
                    result=31*result+erpName.hashCode()
                    result=31*result+fromParty.hashCode()
                    result=31*result+fromPartyAcTBSr.hashCode()
                    result=31*result+groupTBSr.hashCode()
                    result=31*result+imgUrl.hashCode()
                    result=31*result+isSubscribe.hashCode()
                    result=31*result+itemCode.hashCode()
                    result=31*result+itemGroupName.hashCode()
                    result=31*result+itemName.hashCode()
                    result=31*result+itemTbSr.hashCode()
                    result=31*result+mrp.hashCode()
                    result=31*result+orderSr.hashCode()
                    result=31*result+orderStatus.hashCode()
                    result=31*result+complaintQty.hashCode()
                    result=31*result+productId.hashCode()
                    result=31*result+qty.hashCode()
                    result=31*result+salePrice.hashCode()
                    result=31*result+deliveredQty.hashCode()
                    result=31*result+skuNo.hashCode()
                    result=31*result+sr.hashCode()
                    result=31*result+status.hashCode()
                    result=31*result+strBillType.hashCode()
                    result=31*result+strOrderStatus.hashCode()
                    result=31*result+strskuNo.hashCode()
                    result=31*result+subscriptionStatus.hashCode()
                    result=31*result+toParty.hashCode()
                    result=31*result+toPartyAcTBSr.hashCode()
                    result=31*result+trackingID.hashCode()
                    result=31*result+unit.hashCode()
                    result=31*result+uom.hashCode()
                    // userID is added last without a further multiply. With only userID set to "1"
                    // the hash is 49, and with only uom set to "1" it is 31 × 49 = 1519.
                    result=31*result+userID.hashCode()
                    // Int arithmetic wraps on overflow, so after many fields the result can be
                    // negative. Callers must not assume it is positive.
                    // This is the only place the final value is produced; none of the fields are
                    // cached.
                    return result
                }

                /**
                 * Replaces the default identity-based text so that instances can be told apart by
                 * their content.
                 */
                override fun toString():String {
                    // Prints all 46 fields in declaration order, with unset fields shown as null.
                    // Since the properties are private, this string is the only way to read an
                    // instance's values from outside the class.
                    return "ObjLst(billingProductTBSr=$billingProductTBSr, acGroupName=$acGroupName, complaintTBSr=$complaintTBSr, lastActivityDate=$lastActivityDate, complaintProductTBSr=$complaintProductTBSr, aliasName=$aliasName, billAmount=$billAmount, orderBillType=$orderBillType, sizeName=$sizeName, bounceQty=$bounceQty, orderStatusInt=$orderStatusInt, billDate=$billDate, billType=$billType, billingTBSr=$billingTBSr, deliveryDate=$deliveryDate, erpName=$erpName, fromParty=$fromParty, fromPartyAcTBSr=$fromPartyAcTBSr, groupTBSr=$groupTBSr, imgUrl=$imgUrl, isSubscribe=$isSubscribe, itemCode=$itemCode, itemGroupName=$itemGroupName, itemName=$itemName, itemTbSr=$itemTbSr, mrp=$mrp, orderSr=$orderSr, orderStatus=$orderStatus, complaintQty=$complaintQty, productId=$productId, qty=$qty, salePrice=$salePrice, deliveredQty=$deliveredQty, skuNo=$skuNo, sr=$sr, status=$status, strBillType=$strBillType, strOrderStatus=$strOrderStatus, strskuNo=$strskuNo, subscriptionStatus=$subscriptionStatus, toParty=$toParty, toPartyAcTBSr=$toPartyAcTBSr, trackingID=$trackingID, unit=$unit, uom=$uom, userID=$userID)"
                }
            }
        }
    }
    //endregion

    data class OrderCalenderResponse(
        val errorCode:Any,
        val errors:Any,
        val hasErrors:Boolean,
        val response:Response,
        val voipCallNo:Any
    ):Serializable {
        /**
         * objLst is a read-only List rather than an ArrayList, so it cannot be modified in place
         * through this property.
         */
        data class Response(
            val objLst: List<ObjLst>,
            val totalRecords: Int
        ):Serializable{
            /**
             * Unlike the String-typed order rows elsewhere, amounts are Doubles and keys are Ints,
             * for example billAmount and billingTBSr. deliveryDate and productId are Any and need
             * a type check before use. Copying from a String-typed row such as OrderOnceList's
             * needs an explicit conversion for each field.
             */
            data class ObjLst(
                val acGroupName: String,
                val aliasName: String,
                val billAmount: Double,
                val billDate: String,
                val billType: Int,
                val billingTBSr: Int,
                val deliveryDate: Any,
                val erpName: String,
                val fromParty: String,
                val fromPartyAcTBSr: Int,
                val groupTBSr: Int,
                val imgUrl: String,
                val isSubscribe: Int,
                val itemCode: String,
                val itemGroupName: String,
                val itemName: String,
                val itemTbSr: Int,
                val mrp: Double,
                val orderSr: Int,
                val orderStatus: Int,
                val productId: Any,
                val qty: Double,
                val salePrice: Double,
                val skuNo: Int,
                val sr: Int,
                val status: Int,
                val strBillType: String,
                val strOrderStatus: String,
                val strskuNo: String,
                val subscriptionStatus: Int,
                val toParty: String,
                val toPartyAcTBSr: Int,
                val trackingID: Int,
                val unit: String,
                val uom: String,
                val userID: Int
            ):Serializable
        }
    }

    /**
     * errorCode and errors are typed Any, so they may hold non-String values and must be checked
     * before being shown as text.
     */
    data class WalletHistoryListResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response
    ): Serializable {
        /**
         * The list property is named objList, not objLst.
         */
        data class Response(
            val objList: ArrayList<Obj>
        ):Serializable {
            data class Obj(
                val aliasName: String,
                val cDt: String,
                val contactPersonTBSr: String,
                val erpName: String,
                val mobile: String,
                val orderID: String,
                val pType: String,
                val partyAcName: String,
                val partyAcTBSr: String,
                val personName: String,
                val remarks: String,
                val status: String,
                val transactionID: String,
                val transactionRemarks: String,
                val walletAmt: String
            ):Serializable
        }
    }

    //region==========================================Wallet Balance=======================================================
    data class WalletBalanceResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable {
        /**
         * Every balance is a String supplied by the server. walletBalance is not computed here
         * from openingBalance, debitAmt and creditAmt, so the displayed figures can only be
         * cross-checked by parsing each one.
         */
        data class Response(
            val lastRechargeAmt: String,
            val balAfterLastRecharge: String,
            val billSinceLastRecharge: String,
            val walletBalance: String,
            val tempBal: String,
            val openingBalance: String,
            val openingDebitAmt: String,
            val openingCreditAmt: String,
            val debitAmt: String,
            val creditAmt: String,
            val objHistoryList: ArrayList<ObjHistory>,
            val closingBalance: String
        ):Serializable {
            /**
             * A wide history row with 45 String fields. crDrType says whether balanceAmt is a
             * debit or a credit as text, so the sign of an amount comes from comparing that text,
             * not from the number.
             */
            data class ObjHistory(
                val balType:String,
                val balanceAmt:String,
                val billDate:String,
                val deliveryDate:String,
                val orderBillType:String,
                val orderStatusInt:String,
                val billType:String,
                val billingTBSr:String,
                val cBy:String,
                val cDt:String,
                val cIp:String,
                val imgUrl:String,
                val crDrType:String,
                val discountAmt:String,
                val invoiceNo:String,
                val invoiceSrNo:String,
                val itemName:String,
                val naration:String,
                val netAmt:String,
                val parentId:String,
                val partyAcHistoryTBSr:String,
                val partyAcTBSr:String,
                val partyName:String,
                val posBillingID:String,
                val priceSetting:String,
                val promoAmt:String,
                val qty:String,
                val unit:String,
                val orderStatus:String,
                val transactionID:String,
                val orderID:String,
                val refNo:String,
                val refSr:String,
                val refType:String,
                val remarks:String,
                val roundOffAmt:String,
                val sr:String,
                val strBillType:String,
                val tagRemarks:String,
                val taxAmt:String,
                val tempID:String,
                val termAndCondition:String,
                val totalAmt:String,
                val uDt:String,
                val uIp:String
            ) : Serializable
        }
    }
    //endregion==========================================================================================================

    // Response models for the area-assignment API, with the nested response and assignment-list types.
    data class AreaAssignedResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any
    ) : Serializable {

        /**
         * Carries allocation-level totals as Strings next to objAssgnLst. areaCount is not derived
         * from the list size.
         */
        data class Response(
            val allocationAliasName: String,
            val allocationCode: String,
            val allocationName: String,
            val customerCount: String,
            val areaCount: String,
            val allocationTBSr: String,
            val objAssgnLst: ArrayList<ObjAssgnLst>
        ) : Serializable {

            /**
             * isChecked is a val Boolean, so a selection change needs copy(). The parent fields
             * describe the enclosing area of each row.
             */
            data class ObjAssgnLst(
                val aliasName: String,
                val allocationAreaTBsr: String,
                val allocationName: String,
                val areaCode: String,
                val areaName: String,
                val assignToPartyName: String,
                val assignToPartyTBSr: String,
                val assignToUserID: String,
                val cBy: String,
                val configurType: String,
                val customerCount: String,
                val groupName: String,
                val groupSr: String,
                val groupTBSr: String,
                val isChecked: Boolean,
                val parentAliasName: String,
                val parentAllocationAreaLevel: String,
                val parentAllocationName: String,
                val parentAreaCode: String,
                val parentAreaName: String,
                val parentSr: String,
                val partyTBSr: String,
                val underAreaCode: String
            ) : Serializable
        }
    }

    /**
     * Wrapper with hasErrors and response only. The trailing comma after response adds nothing.
     */
    data class AreaBlockListResponse(
        val hasErrors: Boolean,
        val response: Response,
    ) : Serializable {

        /**
         * Has areaCount and customerCount next to the list, as in AreaAssignedResponse's Response,
         * but no allocation name or code.
         */
        data class Response(
            val allocationTBSr: String,
            val areaCount: String,
            val customerCount: String,
            val objAssgnLst: ArrayList<ObjAssgnLst>,
        ) : Serializable {

            /**
             * Adds isDisabled next to isChecked, both val Booleans, so a row can be both selected
             * and disabled when received. Code must decide how to treat that combination.
             */
            data class ObjAssgnLst(
                val aliasName: String,
                val allocationAreaTBsr: String,
                val areaCode: String,
                val areaName: String,
                val assignToPartyTBSr: String,
                val assignToUserID: String,
                val cBy: String,
                val configurType: String,
                val customerCount: String,
                val groupSr: String,
                val groupTBSr: String,
                val isChecked: Boolean,
                val isDisabled: Boolean,
                val parentAliasName: String,
                val parentAreaCode: String,
                val parentAreaName: String,
                val parentSr: String,
            ) : Serializable
        }
    }

    ///////////////Area WIse CUSTOMER  ////////////////////
    data class AreaCustomerResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any,
    ) : Serializable {

        /**
         * totalCount is text, and the trailing comma after it adds no parameter.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val totalCount: String,
        ) : Serializable {
            data class ObjLst(
                val accountType: String,
                val addressLin1: String,
                val addressLin2: String,
                val aliasName: String,
                val aliasNameInBank: String,
                val bankAccountNo: String,
                val bankName: String,
                val bankSr: String,
                val branchName: String,
                val buildingno: String,
                val businessNameInBank: String,
                val cityName: String,
                val citySr: String,
                val contactDOA: String,
                val contactDOB: String,
                val contactDesignation: String,
                val emailID: String,
                val mobile: String,
                val mobileCountry: String,
                val contactName: String,
                val contactSr: String,
                val countryName: String,
                val countrySr: String,
                val customerType: String,
                val erpName: String,
                val groupTBSr: String,
                val groupType: String,
                val gst: String,
                val ifscCode: String,
                val latitude: String,
                val longitude: String,
                val orderCount: String,
                val pan: String,
                val parentID: String,
                val partyAcTBSr: String,
                val partyAliasName: String,
                val partyBLock: String,
                val partyBLockSr: String,
                val partyName: String,
                val partySociety: String,
                val partySocietySr: String,
                val pincode: String,
                val rowNumber: String,
                val sr: String,
                val stateName: String,
                val stateSr: String,
                val strCustomerType: String,
                val subscribeItemCount: String,
                val userID: String
            ) : Serializable
        }
    }

    //======================DeliveryScheduleResponse============
    // Delivery Schedule
    data class DeliveryScheduleResponse(

        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any

    ) : Serializable
    {

        // Every field is nullable and has no default, so each must still be passed explicitly,
        // even when null. objLst1 is a nullable list of nullable rows, so readers handle null at
        // three levels; for example, `response.objLst1?.filterNotNull()` gives only the rows that
        // are present. ObjLst.ObjLst1 here is the all-nullable class nested in ObjLst.
        data class Response(
            val docNo: String?,
            val docSeriesTBSr: String?,
            val mode: String?,
            val objLst1: List<ObjLst.ObjLst1?>?,
            val branchCode: String?,
            val branchName: String?,
            val alterType: String?,
            val docDateTime: String?,
            val emailID: String?,
            val fromDate: String?,
            val internalTBSr: String?,
            val ispending: String?,
            val mobileNo: String?,
            val partyAcName: String?,
            val partyAcTBSr: String?,
            val routeName: String?,
            val routeTBSr: String?,
            val tdate: String?,
            val tbSr: String?
        ) : Serializable {
            /**
             * Fields are non-null Strings. Its objLst uses ObjLst1, which resolves to the ObjLst1
             * nested inside this ObjLst (all fields nullable), not to the Response-level ObjLst1
             * with defaults.
             */
            data class ObjLst(
                val mobile:String,
                val mobileCountry:String,
                val emailID:String,
                val accountType:String,
                val addressLin1:String,
                val addressLin2:String,
                val aliasName:String,
                val aliasNameInBank:String,
                val bankAccountNo:String,
                val bankName:String,
                val bankSr:String,
                val branchName:String,
                val buildingno:String,
                val businessNameInBank:String,
                val cityName:String,
                val citySr:String,
                val contactDOA:String,
                val contactDOB:String,
                val contactDesignation:String,
                val contactEmail:String,
                val contactMobile:String,
                val contactMobileCode:String,
                val contactName:String,
                val contactSr:String,
                val countryName:String,
                val countrySr:String,
                val customerType:String,
                val erpName:String,
                val groupTBSr:String,
                val groupType:String,
                val gst:String,
                val ifscCode:String,
                val latitude:String,
                val longitude:String,
                val objLst:java.util.ArrayList<ObjLst1>,
                val orderCount:String,
                val bilingtbSr:String,
                val pan:String,
                val parentID:String,
                val partyAcTBSr:String,
                val partyAliasName:String,
                val partyBLock:String,
                val partyBLockSr:String,
                val partyName:String,
                val partySociety:String,
                val partySocietySr:String,
                val pincode:String,
                val rowNumber:String,
                val sr:String,
                val stateName:String,
                val stateSr:String,
                val strCustomerType:String,
                val subscribeItemCount:String,
                val userID:String
            ) : Serializable {
                // All fields are nullable, with no defaults. deliveryDate, type, remarks, reason,
                // qty, edtQty and edtFQty are var, so editing one changes the row's data-class
                // equals and hashCode.
                data class ObjLst1(
                    val billingDayEndIDTBSr: String?,
                    val billAmount: String?,
                    val billingTBSr: String?,
                    var deliveryDate: String?,
                    val isDayEnded: String?,
                    val groupName: String?,
                    val invoiceNo: String?,
                    val itemCode: String?,
                    val itemName: String?,
                    val deliveredQty: String?,
                    val bounceQty: String?,
                    val billingProductTBSr: String?,
                    val itemTbSr: String?,
                    val mrp: String?,
                    val netAmt: String?,
                    var type: String?,
                    var remarks: String?,
                    var reason: String?,
                    val netRate: String?,
                    val orderStatus: String?,
                    val partyAcTBSr: String?,
                    var qty: String?,
                    var edtQty: String?,
                    var edtFQty: String?,
                    val salePrice: String?,
                    val skuNo: String?,
                    val strOrderStatus: String?,
                    val ttTaxAmt: String?,
                    val ttTaxPer: String?,
                    val unit: String?
                ) : Serializable {
                    /**
                     * Replaces the generated toString with text in the same format. A new
                     * constructor property must be added to this string by hand, while equals,
                     * hashCode and copy pick it up automatically.
                     */
                    override fun toString(): String {
                        // Lists all 30 fields in constructor order, and null values print as null.
                        return "ObjLst1(billingDayEndIDTBSr=$billingDayEndIDTBSr, billAmount=$billAmount, billingTBSr=$billingTBSr, deliveryDate=$deliveryDate, isDayEnded=$isDayEnded, groupName=$groupName, invoiceNo=$invoiceNo, itemCode=$itemCode, itemName=$itemName, deliveredQty=$deliveredQty, bounceQty=$bounceQty, billingProductTBSr=$billingProductTBSr, itemTbSr=$itemTbSr, mrp=$mrp, netAmt=$netAmt, type=$type, remarks=$remarks, reason=$reason, netRate=$netRate, orderStatus=$orderStatus, partyAcTBSr=$partyAcTBSr, qty=$qty, edtQty=$edtQty, edtFQty=$edtFQty, salePrice=$salePrice, skuNo=$skuNo, strOrderStatus=$strOrderStatus, ttTaxAmt=$ttTaxAmt, ttTaxPer=$ttTaxPer, unit=$unit)"
                    }
                }
            }
            /**
             * Property names start with a capital letter, unlike most models here. Fld1 to Fld11
             * are declared in the order 1, 10, 11, 2 to 9, so positional construction must follow
             * that exact order; named arguments avoid mixing them up.
             */
            data class Tax(
                val BillingProductTBSr: String,
                val Fld1: String,
                val Fld10: String,
                val Fld11: String,
                val Fld2: String,
                val Fld3: String,
                val Fld4: String,
                val Fld5: String,
                val Fld6: String,
                val Fld7: String,
                val Fld8: String,
                val Fld9: String,
                val LstTBSr: String,
                val TaxAmt: String,
                val TaxId: String,
                val TaxPer: String,
                val TaxTBSr: String,
            ) : Serializable
            /**
             * Numbers arrive as strings, and edtQty and edtFQty start at "0". Because this is
             * a data class, equals and hashCode include the var fields. Changing qty or edtQty
             * after an instance is put in a hash-based collection will break lookups.
             */
            // One delivery schedule line with its billing, item and quantity details.
            data class ObjLst1(
                val billingDayEndIDTBSr: String,
                val billAmount: String,
                val billingTBSr: String,
                var deliveryDate: String,
                val isDayEnded: String,
                val groupName: String,
                val invoiceNo: String,
                val itemCode: String,
                val itemName: String,
                val deliveredQty: String,
                val bounceQty: String,
                val billingProductTBSr: String,
                val itemTbSr: String,
                val mrp: String,
                val netAmt: String,
                var type: String,
                var remarks: String = "",
                var reason: String = "",
                val netRate: String,
                val orderStatus: String,
                val partyAcTBSr: String,
                var qty: String,
                var edtQty: String = "0",
                var edtFQty: String = "0",
                val salePrice: String,
                val skuNo: String,
                val strOrderStatus: String,
                val ttTaxAmt: String,
                val ttTaxPer: String,
                val unit: String
            ) : Serializable
        }

        // Declared directly in DeliveryScheduleResponse, so it is a different type from
        // Response.ObjLst despite sharing the name. Code outside must qualify which ObjLst it
        // means.
        data class ObjLst (

            val id: String,
            val eventSr: String,
            val partyOrderSr: String,
            val partySr: String,
            val partyName: String,
            val partyArea: String,
            val orderQty: String,
            val deliveryQty: String,
            val orderDate: String,
            val orderTime: String,
            val tripDate: String,
            val tripSheetNo: String,
            val tripEventSr: String,
            val unitName: String,
            val unitSr: String,
            val latitude: String,
            val longitude: String,
            val deliveryStatus: String,
            val orderSrNo: String,
            val regionName: String,
            val societyName: String,
            val mobile: String,
            val orderValue: String,
            val deliveryAddress: String,
            val callCount: String,
            val territoryType: String

        ):Serializable
    }

    /**
     * The outer class has no properties of its own and serves only to enclose its Response. It is
     * a different type from the ObjLst1 classes nested under DeliveryScheduleResponse.
     */
    class ObjLst1 : Serializable
    {

        // Does not implement Serializable even though its enclosing class does. Nesting creates no
        // field link, so serializing an ObjLst1 instance never touches this Response.
        data class Response (

            val deliveryAddress: String,
            val deliveryDate: String,
            val deliveryQty: String,
            val deliveryStatus: String,
            val eventSr: String,
            val maKEquality: String,
            val orderDate: String,
            val orderQty: String,
            val orderTime: String,
            val orderValue: String,
            val partyArea: String,
            val partyName: String,
            val partyOrderSr: String,
            val partySr: String,
            val routing: String,
            val societyName: String,
            val tripEventSr: String,
            val tripSheetNo: String,
            val unitName: String,
            val unitSr: String

        )
    }

    // Demand List Response
    data class DemandListResponse(
        val errorCode: Any,
        val errors: Any,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any
    ) : Serializable {
        /**
         * objLst is a String here while the product rows sit in objPrdList. The totals are text
         * values alongside them.
         */
        data class Response(
            val blockCount: String,
            val itemCount: String,
            val objLst: String,
            val objPrdList: ArrayList<ObjPrd>,
            val totalCount: String,
            val totalQty: String
        ) : Serializable {

            /**
             * imgUrl and packSize have defaults but sit in the middle of the list, so they can be
             * left out only with named arguments. A positional call must still supply them. The
             * trailing comma after unit adds no parameter.
             */
            data class ObjPrd(
                val billAmount: String,
                val billingTBSr: String,
                val systemQty: String,
                val packQty: String,
                val sizeName: String,
                val packName: String,
                val deliveryDate: String,
                val groupName: String,
                val imgUrl: String = "",
                val invoiceNo: String,
                val itemCode: String,
                val packSize: String = "",
                val itemName: String,
                val itemTbSr: String,
                val mrp: String,
                val netAmt: String,
                val netRate: String,
                val orderStatus: String,
                val partyAcTBSr: String,
                val qty: String,
                val salePrice: String,
                val skuNo: String,
                val strOrderStatus: String,
                val ttTaxAmt: String,
                val ttTaxPer: String,
                val unit: String,
            ) : Serializable
        }
    }

    // Day-end response model, with its nested Response and Obj data classes.
    data class EndDayResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response,
        val voipCallNo: Any
    ) : Serializable {
        /**
         * The totals cancelled, delivered and partiallyDelivered are strings next to their
         * amounts. total is not computed here from the other counts.
         */
        data class Response(
            val cancelled: String,
            val dayEndDate: String,
            val delivered: String,
            val deliveredAmt: String,
            val cancelledAmt: String,
            val sr: String,
            val objList: ArrayList<Obj>,
            val partiallyDelivered: String,
            val result: String,
            val total: String
        ) : Serializable {
            /**
             * Each row splits delivered and cancelled counts by group, with a unit of measure
             * string for each.
             */
            data class Obj(
                val cancelled: String,
                val cancelledUOM: String,
                val delivered: String,
                val deliveredUOM: String,
                val groupName: String,
                val groupTBSr: String
            ) : Serializable
        }
    }

    /**
     * response is an ArrayList of Response, one entry per day-end record, unlike the single
     * Response object on most wrappers.
     */
    data class MyEarningResponse(
            val errorCode: Any,
            val errors: Any,
            val hasErrors: Boolean,
            val response: ArrayList<Response>
    ) : Serializable {

        /**
         * objList is a String here, not a list. refundAmt sits next to deliveredAmt and
         * cancelledAmt, and any net figure must be computed after parsing each one.
         */
        data class Response(
                val cancelled: String,
                val cancelledAmt: String,
                val refundAmt: String,
                val dayEndDate: String,
                val delivered: String,
                val deliveredAmt: String,
                val objList: String,
                val partiallyDelivered: String,
                val result: String,
                val sr: String,
                val total: String
        ) : Serializable

    }

    /**
     * Does not implement Serializable. It groups cart items under a groupName and groupSr, and
     * equality compares the whole item list in order.
     */
    data class GropItemControl(
            val groupName: String,
            val groupSr: String,
            val mItemList: ArrayList<CartDbToItem>
    ) {

        data class CartDbToItem(
                val Quantity: String,
                val Type: String,
                val totalprice: String,
                val startdate: String,
                val deliveryDate: String,
                val cartPackOty: String,
                val cartPackName: String,
                val cartDemandQty: String,
                val cartSystemQty: String,
                val isSubscription: String,
                val cartPrice: String
        )

    }

    // Response models for grouped items and the delete lists they carry.
    // ObjItemGroup is declared with the other models of this class.
    data class GroupItemsResponse (
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable{
        /**
         * Many fields are typed Any, so each must be type-checked before use. objItemGroup refers
         * to the ObjItemGroup nested in this Response, not ItemCategoryResponse's. objDelItems and
         * objDelGroups list item and group keys separately from objItemGroup.
         */
        data class Response (
            val appApiuserLst: Any,
            val objItemGroup: ArrayList<ObjItemGroup>,
            val objDelItems: ArrayList<ObjDelItems>,
            val objDelGroups: ArrayList<ObjDelGroups>,
            val lstUpDate: String,
            val objLocationLst: Any,
            val objorderOnceList: Any,
            val objsubscriptionList: Any,
            val requestNo: Any,
            val status: String,
            val tokenKey: Any,
            val userLst: Any,
            val voipCallBackNumber: Any
        ):Serializable{
            /**
             * Holds only itemTBSr, so its equality is simply key equality.
             */
            data class ObjDelItems (
                val itemTBSr: String
            ):Serializable
            /**
             * The key property is groupTBsr, with a lowercase s, unlike groupTBSr elsewhere.
             */
            data class ObjDelGroups (
                val groupTBsr: String
            ):Serializable
            /**
             * A data class of six Strings with a lowercase name. Unlike its neighbours, it does
             * not implement Serializable.
             */
            data class warehposdetail(
                val posServerName: String,
                val posPort: String,
                val posDbName: String,
                val userName: String,
                val posPassword: String,
                val posFolderPath: String
            )
            /**
             * orderBy is a String, so ordering groups by it numerically needs toInt(), because
             * "10" sorts before "9" as text.
             */
            data class ObjItemGroup (
                val groupName: String,
                val groupSr: String,
                val imgUrl: String,
                val orderBy : String,
                val objItemLst: ArrayList<ObjItemLst>
            ):Serializable {

                /**
                 * demandQty, systemQty and packQty are var and default to an empty String, so they
                 * can be omitted positionally. unit is var too. All four take part in equals and
                 * hashCode.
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

    // Order Details Response Model
    //    order detail
    //    ===========================================================================================================================
    /*Order details response*/
    data class OrderDetailsResponse(
                          val errorCode: Any,
                          val errors: String,
                          val hasErrors: Boolean,
                          val response: Response) : Serializable{


        //region Response
        /**
         * Payload of an order details reply. Every amount, rate, quantity and date is kept as a
         * String, so any arithmetic or date handling must parse it first. Because it is
         * Serializable, writing it out succeeds only if every nested object and every element in
         * the ArrayList<Any> fields is also Serializable. Otherwise Java serialization throws
         * NotSerializableException.
         */
        // Order detail fields, compared by value.
        data class Response(
            val balanceAmt: String,
            val billContactPersonTBSr: String,
            val billFromPartyAcTBSr: String,
            val billSr: String,
            val billToPartyACTBSr: String,
            val billType: String,
            val cancelledAmt: String,
            val conversionCurrency: String,
            val conversionRate: String,
            val deliveryDate: String,
            val deliveryDateStr: String,
            val acceptedDateStr: String,
            val approvedDate: String,
            val checkedByName: String,
            val deliveredByName: String,
            val groupType: String,
            val approvedByName: String,
            val invoiceNo: String,
            val cByName: String,
            val isSubscription: String,
            val deliveredBy: String,
            val netAmt: String,
            val objBankDetails: ObjBankDetails,
            val objBillTo: ObjBillTo,
            val objBillFrom: ObjBillFrom,
            val objDispatchFrom: ObjDispatchFrom,
            val objHsnTaxes: ArrayList<Any>,
            val objItems: ArrayList<ObjItem>,
            val objOrderFrom: ObjOrderFrom,
            val objRsrvWallet: ArrayList<Any>,
            val objShipTo: ObjShipTo,
            val objTtTaxes: ArrayList<Any>,
            val orderAgainst: String,
            val orderDate: String,
            val orderDateStr: String,
            val orderStatus: String,
            val status: String,

            val orderTimeStr: String,
            val paidAmt: String,
            val parentID: String,
            val payMode: String,
            val payableAmt: String,
            val priceSetting: String,
            val remarks: String,
            val roundOffAmt: String,
            val shipContactPersonTBSr: String,
            val shipToPartyACTBSr: String,
            val strDeliveryDate: String,
            val strPayMode: String,
            val taxAmt: String,
            val tdsAmt: String,
            val tdsPercent: String,
            val termsNCondition: String,
            val totalAmt: String,
            val cancelAmt: String,
            val cancelQty: String,
            val payModeStr: String,
            val totalDiscount: String,
            val inclusiveGrossAmt: String,
            val totalAmtInWords: String,
            val totalQty: String,
            val userID: String,
            val voucherTaxType: String
        ) : Serializable {


            // The bank details include paging and search fields (index, pgSize, searchTxt)
            // alongside account data, all as Strings.
            data class ObjBankDetails(
                val accountName: String,
                val accountNumber: String,
                val accountType: String,
                val bankName: String,
                val branchAddress: String,
                val branchName: String,
                val contactPersonTBSr: String,
                val customerPartyAcSr: String,
                val ifscCode: String,
                val index: String,
                val myRole: String,
                val nickName: String,
                val parentID: String,
                val partyAcTBSr: String,
                val pgSize: String,
                val searchTxt: String,
                val skuNo: String,
                val sr: String,
                val swiftCode: String,
                val userID: String
            ) : Serializable


            // Does not implement Serializable, unlike its siblings, and holds six String values
            // including amount.
            data class ObjOrderDetail(val itemName: String,
                                      val itemCode: String,
                                      val qty: String,
                                      val deliverytype: String,
                                      val salePrice: String,
                                      val amount: String)
            // Bill-to party details. partyAddress and partyAcAddress are separate fields and can
            // hold different text.
            data class ObjBillTo(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val panNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyGroupName: String,
                val partyAcAddress: String,
                val partyAliasName: String,
                val partyAliasID: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyDivName: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val sr: String
            ) : Serializable
            // Billing party details of an order
            data class ObjBillFrom(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val partyAliasID: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val panNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyAcAddress: String,
                val partyAliasName: String,
                val partyGroupName: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyDivName: String,
                val partyDivSr: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val partyGroupSr: String,
                val sr: String
            ) : Serializable
            // Lacks the panNo, partyAcAddress and partyDivName fields that ObjBillTo has, so the
            // party types are not interchangeable.
            data class ObjDispatchFrom(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyAliasName: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val sr: String
            ):Serializable
            /**
             * Data class, so equals, hashCode and copy cover every constructor field, including
             * the var quantities, statuses and tracking IDs. Changing one of those after storing
             * the item in a hash set or map key moves its hash. Quantities and amounts are
             * Strings, so they must be parsed before any arithmetic.
             */
            // One order line with its billing, complaint, dispatch and timeline details.
            data class ObjItem(
                val billAmount: String,
                var billingProductTBSr: String,
                val complaintTBSr: String,
                val vchNo: String,
                val complaintProductTBSr: String,
                val billingTBSr: String,
                val complaintQty: String,
                val deliveredQty: String,
                var plannedQty: String,
                var loadedQtyStaus: String,
                var bouncedQtyStaus: String,
                var plannedQtyStaus: String,
                var loadedQty: String,
                var bouncedQty: String,
                var acceptedQty: String,
                val cgst: String,
                val cgstAmt: String,
                val contactPersonTBSr: String,
                val deliveryDate: String,
                val demandType: String,
                val disAmt: String,
                val disPer: String,
                val groupTBSr: String,
                val hsnsac: String,
                val igst: String,
                val igstAmt: String,
                val imgUrl: String,
                val itemCode: String,
                val itemGroupName: String,
                val itemName: String,
                val itemTbSr: String,
                val lastActivityDate: String,
                val mrp: String,
                val narration: String,
                val netAmt: String,
                val netRate: String,
                val objTaxLst: Any,
                val orderStatus: String,
                val orderStatusStr: String,
                val approvedQty: String,
                val dispatchQty: String,
                val dispatchDateStr: String,
                val dispatchByID: String,
                val dispatchByName: String,
                val dispatchBouncedQty: String,
                var status: String,
                val orderType: String,
                val packSize: String,
                val partyAcTBSr: String,
                val productId: String,
                val promoAmt: String,
                val promoPer: String,
                val qty: String,
                val salePrice: String,
                val sgst: String,
                val sgstAmt: String,
                val sizeName: String,
                val skuNo: String,
                val strskuNo: String,
                val strOrderStatus: String,
                val subscribeDate: String,
                val subscribeDateFormat: String,
                val subscribeDay: String,
                val subscribeType: String,
                val subscriptionTBSr: String,
                val totalAmt: String,
                val totalDelivery: String,
                var trackingID: String,
                var trackingIDStr: String,
                val ttTaxAmt: String,
                val ttTaxPer: String,
                val unit: String,
                val strBillType: String,
                val uom: String,
                val timelineStatus: String,
                val timelinecDt: String,
                val cancelReason: String,
                val cancelDate: String,
                val complaintResolvedByName: String,
                val complaintResolvedDate: String,
                val deliveredDate: String,
                val uomQty: String,
                val objDispatch: ObjDispatch
            ) : Serializable {
            // Declared inside ObjItem's body, so outside code refers to it as ObjItem.ObjDispatch.
            // Its cancelQty and dispatchedQty are text.
            data class ObjDispatch(
                val dispatchedQty: String,
                val dispatchedDate: String,
                val dispatchedByID: String,
                val dispatchedByName: String,
                val cancelQty: String,
                val cancelReasonSr: String,
                val cancelReason: String
            ):Serializable
            }
            // Party and customer details of the order's originator.
            data class ObjOrderFrom(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyAliasName: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val sr: String
            ) : Serializable
            // Same fields as ObjOrderFrom, but a separate type, so converting between them means
            // copying each field.
            data class ObjShipTo(
                val billSr: String,
                val customerCountryCode: String,
                val customerEmailID: String,
                val customerMobile: String,
                val customerName: String,
                val customerTBSr: String,
                val gstNo: String,
                val partyAcSr: String,
                val partyAddress: String,
                val partyAliasName: String,
                val partyCity: String,
                val partyCountry: String,
                val partyEmailID: String,
                val partyLocation: String,
                val partyMobile: String,
                val partyName: String,
                val partyPincode: String,
                val partyState: String,
                val sr: String
            ) : Serializable
        }
        //endregion
    }

    /**
     * Has no properties. It only encloses Response and objEmpList.
     */
    class EmployeeList : Serializable{
        /**
         * Does not implement Serializable, unlike its enclosing class. objEmpList is typed with
         * the empty class declared next to it.
         */
        data class Response(
            val wareHouseID: String,
            val objEmpList:List<objEmpList>,
            val wareHouseName: String
        )
        /**
         * An empty class with a lowercase name. A property and a type may share the name
         * objEmpList because Kotlin keeps types and properties in separate namespaces.
         */
        class objEmpList
    }

    /*Open complaints api response*/
    /**
     * Response model for Open Complaints List
     */
    data class OpenComplaintsListResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {

        /**
         * The bucket counts such as twentyFourHoursCount are text values from the server and are
         * not computed from objLst here.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val total: String,
            val twentyFourHoursCount: String,
            val fourtyTwoHoursCount: String,
            val seventyTwoHoursCount: String,
            val seventyTwoHoursPluseCount: String
        ) : Serializable {
            data class ObjLst(
                val complaintDate: String,
                val complaintTBSr: String,
                val emailID: String,
                val erpName: String,
                val groupName: String,
                val groupTBSr: String,
                val maxTatHours: String,
                val mobile: String,
                val mobileCountry: String,
                val objComplaintProduct: ArrayList<ObjComplaintProduct>,
                val partyAcName: String,
                val partyAcTBSr: String,
                val partyAddress: String,
                val partyCity: String,
                val partyLocation: String,
                val status: String,
                val strStatus: String,
                val toERPName: String,
                val toPartyAcName: String,
                val toPartyAcTBSr: String

            ) : Serializable {
                /**
                 * isPickup and isRefund are Strings, and amount and qty are text, so a refund
                 * total has to be computed after parsing.
                 */
                data class ObjComplaintProduct(
                    val amount: String,
                    val billingProductTBSr: String,
                    val complaintGroup: String,
                    val complaintName: String,
                    val imgurl: String,
                    val complaintProductTBSr: String,
                    val complaintSr: String,
                    val complaintTBSr: String,
                    val isPickup: String,
                    val isRefund: String,
                    val itemName: String,
                    val itemTbSr: String,
                    val maxTatHours: String,
                    val qty: String,
                    val salePrice: String,
                    val solutionName: String,
                    val solutionSr: String,
                    val status: String,
                    val strStatus: String,
                    val unit: String
                ) : Serializable
            }

        }

    }

    /**
     * Wrapper for one complaint's detail, with both a status timeline and the order rows.
     */
    data class OpenComplaintDetailResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable{
        /**
         * objComplaintStausLst holds status steps as received, each with its own statusDt string.
         */
        data class Response(
            val loginID: String,
            val objComplaintStausLst: ArrayList<ObjComplaintStausLst>,
            val objLst: ArrayList<ObjLst>,
            val status: String,
            val totalRecords: String
        ):Serializable {
            /**
             * statusDt is an unparsed date string, so sorting by it needs parsing unless the
             * format is sortable as text.
             */
            data class ObjComplaintStausLst(
                val imgUrl: String,
                val status: String,
                val statusDt: String
            ) : Serializable
            /**
             * A wide order row. Most fields match OpenComplaintDetailResponse's counterparts by
             * name, and all are Strings here.
             */
            data class ObjLst(
                val acGroupName: String,
                val aliasName: String,
                val billAmount: String,
                val billDate: String,
                val billType: String,
                val billingReadyToPackTBSr: String,
                val billingTBSr: String,
                val billingTBSubscriptionSr: String,
                val bounceQty: String,
                val complaintDt: String,
                val complaintImgUrl: String,
                val complaintTBSr: String,
                val deliveredQty: String,
                val deliveryDate: String,
                val erpName: String,
                val fromParty: String,
                val fromPartyAcTBSr: String,
                val groupImgUrl: String,
                val groupTBSr: String,
                val imgUrl: String,
                val isSubscribe: String,
                val itemCode: String,
                val itemGroupName: String,
                val itemName: String,
                val itemTbSr: String,
                val mrp: String,
                val orderSr: String,
                val orderStatus: String,
                val packName: String,
                val packSize: String,
                val productId: String,
                val qty: String,
                val salePrice: String,
                val sizeName: String,
                val skuNo: String,
                val sr: String,
                val status: String,
                val strBillType: String,
                val strOrderStatus: String,
                val strskuNo: String,
                val subscriptionStatus: String,
                val toParty: String,
                val toPartyAcTBSr: String,
                val toPartyAliasName: String,
                val toPartyERPName: String,
                val toPartyacGroupName: String,
                val toPartygroupTBSr: String,
                val trackingID: String,
                val unit: String,
                val uom: String,
                val userID: String,
                val webOrderStatus: String
            ) : Serializable
        }
    }

    /**
     * Wrapper with hasErrors and response only.
     */
    data class OrderTimeLineResponse(
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * complaintProductTBSr identifies which product the timeline belongs to. total is text.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val complaintProductTBSr: String,
            val total: String
        ) : Serializable {
            /**
             * timeline1 and timeline2 each pair with a date string (timeline1Dt, timeline2Dt).
             * rating is text.
             */
            data class ObjLst(
                val complaintImgUrl: String,
                val complaintSolution: String,
                val type: String,
                val orderStatus: String,
                val strOrderStatus: String,
                val rating: String,
                val timeline1: String,
                val timeline1Dt: String,
                val timeline2: String,
                val timeline2Dt: String
            ) : Serializable
        }
    }

    // Response models returned by the API, including the lead location response types
    // with the allocation address and contact list data carriers nested inside them.
    //region Lead_Location
    data class LeadLocationReponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        // Lead location details returned by the API.
        // Holds a party's account, balance, contact, location and allocation details as strings and lists.
        data class Response(
            var partyAcName: String,
            val allocationPincodeSr: String,
            val blockAllocationAreaValue: String,
            val allocationTBSr: String,
            val blockAllocationTBSr: String,
            val blockAllocationareatbSr: String,
            val cityName: String,
            val citySr: String,
            val localityAllocationAreaValue: String,
            val localityAllocationTBSr: String,
            val localityAllocationareatbSr: String,
            val societyAllocationAreaValue: String,
            val societyAllocationTBSr: String,
            val societyAllocationareatbSr: String,
            val creditLimit: String,
            val isDirectConsumer: String,
            var reserveBalance: String,
            var ledgerBalance: String,
            var usableBalance: String,
            var walletAmt: String,
            var partyGroupName: String,
            var divisionName: String,
            var divisionSr: String,
            var userID: String,
            var designation: String,
            var dob: String,
            var doa: String,
            var designationSr: String,
            var partyAddress: String,
            var partyLocation: String,
            var partyCity: String,
            var partyState: String,
            var partyCountry: String,
            var mobile: String,
            var emailID: String,
            var partyPinCode: String,
            var imgUrl: String,
            var partyLandmark: String,
            var partyLocalitySr: String,
            var loginKey: String,
            var parentID: String,
            var society: String,
            var block: String,
            var blockSr: String,
            var societySr: String,
            var districtSr: String,
            var partyLocationSr: String,
            var accuracy: String,
            var sr: String,
            var primaryContactPersonTBSr: String,
            var lati: String,
            var longti: String,
            var buildingno: String,
            var erpName: String,
            var aliasName: String,
            var groupType: String,
            var gst: String,
            var panNumber: String,
            var aliasID: String,
            var stateCode: String,
            var tinNo: String,
            var objEmpDetails: ObjEmpDetails,
            val objAllocations: ArrayList<ObjAllocations>,
            var objPincodeAddress: ArrayList<ObjAllocations>,
            val objAllocationsAddress: ArrayList<ObjAllocationsAddress>,
            val objContactLst: ArrayList<ObjContactLst>
        ) : java.io.Serializable {
            // All parameters default to an empty String, so a no-argument JVM constructor exists.
            // The same field set exists as separate ObjAllocations types under
            // MerchantListResponse and the offline list, so values are not assignable across them
            // without copying.
            data class ObjAllocations(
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
            // All three fields default to an empty String, so ObjEmpDetails() builds a blank
            // instance.
            data class ObjEmpDetails(
                val myCompanySr: String = "",

                val myCompanyGroupType: String = "",

                val myCompanyName: String = ""
            ) : Serializable
            // All fields are var with no defaults, so a contact's mobile or email can be edited in
            // place, which changes its equals and hashCode.
            data class ObjContactLst(
                var sr: String,
                var aliasName: String,
                var emailID: String,
                var contactGender: String,
                var mobileCountry: String,
                var personName: String,
                var mobile: String
            ) : Serializable
            // Every field is var. allocationVal and fieldTypeStr hold the values, and partyACTBSr
            // ties the row to a party.
            data class ObjAllocationsAddress(
                var rowNumber: String,
                var sr: String,
                var allocationName: String,
                var allocationCode: String,
                var allocationLevel: String,
                var allocationAliasName: String,
                var allocationAreaTBSr: String,
                var allocationVal: String,
                var templateName: String,
                var templateCode: String,
                var fieldType: String,
                var fieldTypeStr: String,
                var partyACTBSr: String
            ) : Serializable
        }
    }
    //endregion

    // Nested response models for delivery routes and merchant lists.
    data class DeliveryRouteReposne(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * allCountOrder, pendingOrder, totalAllAmt and totalMerChant are text totals sent next to
         * the route rows.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>,
            val total: String,
            val allCountOrder: String,
            val pendingOrder: String,
            val totalAllAmt: String,
            val totalMerChant: String
        ) : Serializable {
            /**
             * countOrder and pendingOrder are strings, so pending per route needs toInt() on both
             * before any comparison.
             */
            data class ObjLst(
                val countOrder: String,
                val branchPartyAcTBSr: String,
                val deliveryRouteName: String,
                val deliveryRouteTBSr: String,
                val merchantCount: String,
                val partyAcName: String,
                val pendingOrder: String,
                val orderAmt: String,
                val erpName: String,
                val branchGroup: String,
                val designation: String,
                val empUserID: String
            ) : Serializable
        }
    }

    // Holds the nested MerchantListResponse and its Response data holder, which
    // carries the merchant list together with the division totals.
    // ==================== MERCHANT/CUSTOMER MODELS ====================
    // ========================
    // Merchant List Models
    // ========================
    data class MerchantListResponse(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ):Serializable{
        // ======================
        // Response Model
        // ======================
        // Inside in Merchant list
        data class Response(
            val wonAmt: String? = null,
            val divisionName: String? = null,
            val divisionTBSr: String? = null,
            val targetAmt: String? = null,
            val totalWaitList: String? = null,
            val totalOrdered: String? = null,
            val blankShip: String? = null,
            val totalDealValue: String? = null,
            val totalExpectedValue: String? = null,
            val allocationTBSr: String? = null,
            val cDtFromDate: String? = null,
            val cDtToDate: String? = null,
            val contactSearchTxt: String? = null,
            val index: String? = null,
            val isDownload: Boolean = false,
            val loginID: String? = null,
            val objLst: ArrayList<ObjLst>? = null,
            val objstgs: ArrayList<Objstg>? = null,
            val parentID: String? = null,
            val pgSize: String? = null,
            val searchTxt: String? = null,
            val showOnlyAllocatedACs: String? = null,
            val status: String? = null,
            val totalRecords: String? = null,
            val type: String? = null,
            val underGroupSr: String? = null,
            val userID: String? = null,

            // Order/Target data
            val totalOrder: String? = null,
            val totalOrderAmt: String? = null,
            val totalTarget: String? = null,
            val totalTargetAmt: String? = null,
            val totalPending: String? = null,
            val totalPendingAmt: String? = null

        ) : Serializable {

            // A single party/merchant record of the merchant list.
            // A single merchant entry; string fields default to "" and the object fields to null.
            /**
             * ObjLst is one merchant, lead or party row from the list response, with its orders,
             * employee details and pincode addresses nested inside. Java serialization of it
             * succeeds only if the non-null nested ObjEmpDetails and ObjAllocations values are
             * Serializable too.
             */
            // Inside in Response in Merchant list
            data class ObjLst(
                var stageRating: String = "",

                //Deal
                var deliveryRouteName: String = "",
                var stageName: String = "",
                var divisionName: String = "",
                var divisionTBSr: String = "",
                var dealValue: String = "",
                var dealProbability: String = "",
                var crmTemplateStagesTBSr: String = "",
                var crmTemplateTBSr: String = "",
                var dealTBSr: String = "",


                var leadStatus: String = "",
                var expectedClosure: String = "",
                var billAmount: String = "",
                var billDate: String = "",
                var longti: String = "",
                var lati: String = "",
                var accuracy: String = "",
                var doa: String = "",
                var dob: String = "",
                var rowNumber: String = "",
                var assignToName: String = "",
                var cBy: String = "",
                var partySr: String = "",
                var contactSr: String = "",
                var erpName: String = "",
                var partyAcName: String = "",//name
                var partyAddress: String = "",
                var partyLocation: String = "",
                var partyCity: String = "",
                var partyCitySr: String = "",
                var partyState: String = "",
                var partyStateSr: String = "",
                var partyCountry: String = "",
                var partyCountrySr: String = "",
                var partyPinCode: String = "",
                var partyPinCodeSr: String = "",
                var allocationTBSr: String = "",
                var deliveryRouteSr: String = "",
                var partyLandmark: String = "",
                var groupType: String = "",
                var partyGroupName: String = "",
                var strCdt: String = "",
                var aliasName: String = "",
                var strStatus: String = "",//status
                var status: String = "",
                var mobile: String = "",
                var personName: String = "",
                var designation: String = "",
                var emailID: String = "",
                var mobileCountry: String = "",//mobile Country Code

                var gender: String = "",
                var groupTBSr: String = "",


                var branchPartyACTBSr: String = "",
                var branchErpName: String = "",


                var strLeadStatus: String = "",
                var assignToEmployeeErpID: String = "",//User ID to which Lead has been assigned

                var assignToEmployeeName: String = "",//Name of User to which Lead has been assigned

                var assignToEmployeeGroup: String = "",//Group to which that assigned User belongs

                var isDirectConsumer: String = "",//Is Direct Consumer

                var refByErpID: String = "",//Referred By UserTBSr
                var refByErpName: String = "",//Referred By User Name
                var isEditable: String = "",
                // ======================
                // Orders List Model
                // ======================
                var objOrders: ArrayList<ObjOrders>? = null,
                // ======================
                // Details Model
                // ======================
                var objEmpDetails: ObjEmpDetails? = null,
                // ======================
                // Pincode Address Model
                // ======================
                var objPincodeAddress: ArrayList<ObjAllocations>? = null,

                var isChecked: Boolean = false,

                var panNo: String = "",
                var gst: String = "",
                var stateCode: String = "",
                var tinNo: String = "",

                var aliasID: String = "",
            ) : Serializable {
                // =====================
                // ObjOrders Model
                // =====================
                data class ObjOrders(
                    @SerializedName("sr")
                    val sr: String = "",

                    @SerializedName("orderID")
                    val orderID: String = "",

                    @SerializedName("partyAcTBSr")
                    val partyAcTBSr: String = "",

                    @SerializedName("totalAmt")
                    val totalAmt: String = ""

                ) : Serializable
                // A plain class whose fields both default to null. ObjAllocations and
                // ObjEmpDetails resolve to the siblings declared in ObjLst right after it.
                class EmployeeDetailsMerchant : Serializable {
                   /**
                    * Starts as null, so callers must null-check before iterating.
                    */
                   var objAllocations: ArrayList<ObjAllocations>? = null
                   var objEmpDetails: ObjEmpDetails? = null
                }
                // All three fields are var and default to an empty String, so a no-argument JVM
                // constructor exists.
                data class ObjEmpDetails(
                    // Inside in objEmpDetails
                    var myCompanyGroupType: String = "",
                    var myCompanyName: String = "",
                    var myCompanySr: String = ""
                ) : Serializable
                // Fields are val with empty-String defaults, so the values cannot be changed after
                // construction, only copied.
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

            // dealCount and stageRating are var, so per-stage counts can be updated in place,
            // which changes equals and hashCode.
            data class Objstg(
                val crmTemplateTBSr: String = "",
                var dealCount: String = "",
                val probabilityPercentage: String = "",
                val sr: String = "",
                val stageName: String = "",
                var stageRating: String = "",
                val userID: String = ""
            ) : Serializable
        }
        }

    // ==================== MY ORDER PERSONAL MODELS ====================
    // order list data classes
    data class MyOrderPersonalResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response,
    ) : Serializable {
        /**
         * The totals are all text values from the server and are not summed from objLst here.
         * objLst is declared on the same line as totalPaidAmt, which does not change the parameter
         * order.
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

            /**
             * balanceAmt and balAmt are separate fields and can hold different text. A screen
             * should read one of them consistently.
             */
            data class ObjLst(
                val sr: String,
                val balanceAmt: String,
                val balAmt: String,
                val billAmount: String,
                val toErpName: String,
                val divisionName: String,
                val invoiceNo: String,
                val statusStr: String,
                val billDate: String,
                val billingTBSr: String,
                val createByAccount: String,
                val toGroupName: String,
                val createByAccountGroup: String,
                val createByErpID: String,
                val deliveryDate: String,
                val erpName: String,
                val groupName: String,
                val itemCount: String,
                val orderBy: String,
                val paidAmt: String,
                val totalAmt: String,
                val cancelAmt: String,
                val invoiceAmt: String,
                val reserveAmt: String,
                val partyAcTBSr: String,
                val vchNo: String
            ) : java.io.Serializable
        }
    }

    /**
     * UserID is an Int, and the rest are Strings or a Boolean with defaults. For example,
     * MyOrderPersonalRequest(5, "d", "g") gets pgSize "100", index "0", status "All", type
     * "Personal", showOnlyAllocatedACs "Y" and isDownload false.
     */
    data class MyOrderPersonalRequest(
        val UserID: Int,
        val DivisionTBSr: String,
        val GUID: String,
        val isDownload: Boolean = false,
        val pgSize: String = "100",
        val searchTxt: String = "",
        val status: String = "All",
        val type: String = "Personal",
        val showOnlyAllocatedACs: String = "Y",
        val index: String = "0"
    ) : Serializable

    // Offline merchant list response model and its nested Response data holder.
    // ==================== MERCHANT LIST MODEL (OFFLINE MODE) ====================
    /**
     * No serialVersionUID is declared in any of these classes, so the JVM derives one from each
     * class's shape. Adding, removing or retyping a field makes previously serialized instances
     * fail to read with InvalidClassException.
     */
    //Merchant list Offline
    data class MerchantListResponseOffLine(
        val errorCode: Any,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : java.io.Serializable {
        /**
         * Every field is non-null and has no default, unlike the online
         * MerchantListResponse.Response, which defaults everything to null. Constructing it
         * therefore requires all 29 values. isDataOffline and lastSyncDate appear only in this
         * offline form.
         */
        data class Response(
            val wonAmt: String,
            val isDataOffline: Boolean,
            val lastSyncDate: String,
            val divisionName: String,
            val divisionTBSr: String,
            val targetAmt: String,
            val totalWaitList: String,
            val totalOrdered: String,
            val blankShip: String,
            val totalDealValue: String,
            val totalExpectedValue: String,
            val allocationTBSr: String,
            val cDtFromDate: String,
            val cDtToDate: String,
            val contactSearchTxt: String,
            val index: String,
            val isDownload: Boolean,
            val loginID: String,
            val objLst: ArrayList<ObjLst>,
            val objstgs: ArrayList<Objstg>,
            val parentID: String,
            val pgSize: String,
            val searchTxt: String,
            val showOnlyAllocatedACs: String,
            val status: String,
            val totalRecords: String,
            val type: String,
            val underGroupSr: String,
            val userID: String
        ) : Serializable {
            /**
             * Fields are val, whereas the online Objstg makes dealCount and stageRating var. This
             * copy is therefore read-only and can only be changed through copy().
             */
            data class Objstg(
                val crmTemplateTBSr: String,
                val dealCount: String,
                val probabilityPercentage: String,
                val sr: String,
                val stageName: String,
                val stageRating: String,
                val userID: String
            ) : Serializable
            /**
             * Every String defaults to "", so the JVM class also gets a no-argument constructor
             * and unset fields read as "" rather than null. As a plain class, not a data class,
             * equals and hashCode compare identity. No serialVersionUID is declared, so adding or
             * removing a field changes the computed one, and data serialized earlier can no longer
             * be read back. Serializing an instance whose objOrders, objEmpDetails or
             * objPincodeAddress is non-null also requires those element types to be Serializable.
             */
            // Merchant and lead details of one entry in the offline merchant list
            class ObjLst(
                var stageRating: String = "",

                var deliveryRouteName: String = "",

                var stageName: String = "",

                var divisionName: String = "",

                var divisionTBSr: String = "",

                var dealValue: String = "",

                var dealProbability: String = "",

                var crmTemplateStagesTBSr: String = "",

                var crmTemplateTBSr: String = "",

                var dealTBSr: String = "",

                var leadStatus: String = "",

                var expectedClosure: String = "",

                var billAmount: String = "",

                var billDate: String = "",

                var longti: String = "",

                var lati: String = "",

                var accuracy: String = "",

                var doa: String = "",

                var dob: String = "",

                var rowNumber: String = "",

                var assignToName: String = "",

                var cBy: String = "",

                var partySr: String = "",

                var contactSr: String = "",

                var erpName: String = "",

                var partyAcName: String = "",

                var partyAddress: String = "",

                var partyLocation: String = "",

                var partyCity: String = "",

                var partyCitySr: String = "",

                var partyState: String = "",

                var partyStateSr: String = "",

                var partyCountry: String = "",

                var partyCountrySr: String = "",

                var partyPinCode: String = "",

                var partyPinCodeSr: String = "",

                var allocationTBSr: String = "",

                var deliveryRouteSr: String = "",

                var partyLandmark: String = "",

                var groupType: String = "",

                var partyGroupName: String = "",

                var partyGroup: String = "",

                var strCdt: String = "",

                var aliasName: String = "",

                var strStatus: String = "",

                var status: String = "",

                var mobile: String = "",

                var personName: String = "",

                var designation: String = "",

                var emailID: String = "",

                var mobileCountry: String = "",

                var gender: String = "",

                var groupTBSr: String = "",

                var branchPartyACTBSr: String = "",

                var branchErpName: String = "",

                var strLeadStatus: String = "",

                var assignToEmployeeErpID: String = "",

                var assignToEmployeeName: String = "",

                var assignToEmployeeGroup: String = "",

                var isDirectConsumer: String = "",

                var objOrders: ArrayList<ObjOrders>? = null,

                var objEmpDetails: ObjEmpDetails? = null,

                var objPincodeAddress: ArrayList<ObjAllocations>? = null,

                var isChecked: Boolean = false,

                var refByErpID: String = "",

                var refByErpName: String = "",

                var isEditable: String = "",

                var panNo: String = "",

                var gst: String = "",

                var stateCode: String = "",

                var tinNo: String = "",

                var aliasID: String = ""
            ) : Serializable {
            // Declared inside the offline ObjLst. It has the same four fields as the online
            // ObjOrders but without @SerializedName annotations.
            data class ObjOrders(
               val sr: String = "",
               val orderID: String = "",
               val partyAcTBSr: String = "",
               val totalAmt: String = ""
            ) : Serializable
                // Every field is var with an empty-String default, unlike the val fields of the
                // online ObjAllocations. The trailing comma after addressType adds no parameter.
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
                // Fields are val with empty-String defaults. The trailing comma lets a parameter
                // be appended later with a one-line change.
                data class ObjEmpDetails(
                    val myCompanyGroupType:String="",
                    val myCompanyName:String="",
                    val myCompanySr:String="",
                    ):Serializable
            }
            /**
             * A plain class with two nullable vars that start as null, nested in the offline
             * Response but not referenced by any of its fields.
             */
            class ObjCus:Serializable{
                var custName: String? = null
                var custSr: String? = null
            }
        }
    }

    /**
     * Wrapper whose Response carries route order counts and a lastSynchDate that can be
     * reassigned.
     */
    data class DeliveryRoutePartyOrderResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * lastSynchDate is the only var, so it can be updated after a sync without rebuilding the
         * object, though that changes equals and hashCode.
         */
        data class Response(
            val allCountOrder: String,
            val objLst: ArrayList<ObjLst>,
            var lastSynchDate: String,
            val totalAllAmt: String
        ) : Serializable {
            /**
             * Every field is var, so counts and amounts can be rewritten in place. countOrder and
             * orderAmt are text.
             */
            data class ObjLst(
                var countOrder: String,
                var deliveryRoute: String,
                var orderAmt: String,
                var orderDate: String,
                var partySr: String
            ) : Serializable

        }
    }

    /**
     * Wrapper for sync counts, with errors placed before hasErrors.
     */
    data class GetSyncSaleRouteDataResponse(
            val errors: String,
            val hasErrors: Boolean,
            val response: Response
    ) : Serializable {
        /**
         * Holds three count strings. Each needs toInt() before any arithmetic.
         */
        data class Response(
                val saleAreaCount: String,
                val accountCount: String,
                val accountGroupCount: String
        ) : Serializable
    }

    /**
     * Wrapper for group names, with the common four-field error shape.
     */
    data class GroupNamesResponse(
            val errorCode: String,
            val errors: String,
            val hasErrors: Boolean,
            val response: Response
    ) : Serializable {
        /**
         * Includes paging and search values next to the group list. totalClosing, totalOpening and
         * totalnQty are text.
         */
        data class Response(
                val accessRight: String,
                val assignUserID: String,
                val groupTypeStr: String,
                val index: String,
                val isOnlyAssignGroup: String,
                val isSalesArea: String,
                val objLst: ArrayList<ObjLst>,
                val parentID: String,
                val parentSr: String,
                val pgSize: String,
                val searchMob: String,
                val searchTxt: String,
                val showWithChilOn: String,
                val topParentSr: String,
                val totalClosing: String,
                val totalOpening: String,
                val totalRecords: String,
                val totalnQty: String,
                val type: String,
                val userID: String
        ) : Serializable {
            /**
             * hasChild, hasVirtualOffice and isDirectConsumer are real Booleans, so tests on them
             * need no string comparison. The parent and top-parent fields let a caller rebuild the
             * hierarchy by matching parentGroupID against another row's sr.
             */
            data class ObjLst(
                val allocationCode: String,
               val allocationName: String,
               val allocationTBSr: String,
               val assignUserID: String,
                val assignUserLoginID: String,
                val assignUserName: String,
                val autofillTxt: String,
               val groupName: String,
               val groupType: String,
                val groupTypeName: String,
                val hasChild: Boolean,
                val hasVirtualOffice: Boolean,

               val isDirectConsumer: Boolean,
               val parentAssignUserID: String,
               val parentAssignUserLoginID: String,
               val parentAssignUserName: String,
               val parentGroupID: String,
               val parentGroupName: String,
               val payMode: String,
               val rowNumber: String,
               val sr: String,
               val topParentGroupID: String,
               val topParentGroupName: String):Serializable
        }
    }

    /**
     * Its property is named Response with a capital R, the same as the type names used elsewhere.
     * It is initialised with a fresh object, so the chain never starts null.
     */
    class VirtualOfficeResponse : Serializable {
        /**
         * A fresh VirtualOfficeResponse gives Response.ObjLst.Lst as an empty mutable list with
         * count 0, because each level builds its child when created.
         */
        var Response: VirtualOfficeResponseObjLst = VirtualOfficeResponseObjLst()
    }

    /**
     * Its single property is named ObjLst and is always initialised on construction.
     */
    class VirtualOfficeResponseObjLst : Serializable {
        /**
         * Replacing this var swaps the whole inner list holder in one assignment.
         */
        var ObjLst: VirtualOfficeResponseObjLstInnerObjLst = VirtualOfficeResponseObjLstInnerObjLst()
    }

    /**
     * count and Lst are independent. Adding to Lst does not update count, so the two stay in step
     * only if calling code sets both.
     */
    class VirtualOfficeResponseObjLstInnerObjLst : Serializable {
        /**
         * Starts at 0 and is never derived from Lst.size here.
         */
        var count: Int = 0
        /**
         * A MutableList, so entries can be added in place. It starts empty rather than null.
         */
        var Lst: MutableList<VirtualOfficeResponseLstObj> = mutableListOf()
    }

    /**
     * A plain class with three String fields that start as empty Strings, so equality is by
     * identity.
     */
    class VirtualOfficeResponseLstObj : Serializable {
        /**
         * Set after construction, because the class has no constructor parameters.
         */
        var tbSRNo: String = ""
        var virtualOfficeID: String = ""
        /**
         * autoFillText is held next to the two identifiers and defaults to an empty String.
         */
        var autoFillText: String = ""
    }

    // Nested response models for crates-issued and Azure account results.
    data class CratesIssuedResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) {

        /**
         * The wrapper CratesIssuedResponse does not implement Serializable, while this Response
         * does, so only the Response can be written on its own with Java serialization.
         */
        data class Response(
            val objLst: ArrayList<ObjLst>
        ) : Serializable {

            /**
             * issuedQty is text, so totalling crates needs toInt() on each row, for example "2"
             * and "3" give 5.
             */
            data class ObjLst(
                val issuedQty : String,
                val itemName : String,
                val masterPackTBSr: String
            ) : Serializable

        }

    }

    /**
     * Wrapper whose Response carries account fields, with the common four-field error shape.
     */
    data class AzureAccountResponse(
        val errorCode: String,
        val errors: String,
        val hasErrors: Boolean,
        val response: Response
    ) : Serializable {
        /**
         * All three fields are val Strings, so the values are fixed once the response is built.
         */
        data class Response(
            val accountConnectionString: String,
            val accountKey: String,
            val accountName: String
        ) : Serializable

    }
}
