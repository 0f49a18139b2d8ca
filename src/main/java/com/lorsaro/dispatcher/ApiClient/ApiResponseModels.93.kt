package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {


    /**
     * Nested types are Serializable too, since Java serialization fails on any non-serializable
     * field.
     */
    class VirtualOfficeResponse : Serializable {
        /**
         * Each level starts as an empty object, so a new instance can be walked down to Lst
         * without null checks.
         */
        var Response: VirtualOfficeResponseObjLst = VirtualOfficeResponseObjLst()
    }

    class VirtualOfficeResponseObjLst : Serializable {
        var ObjLst: VirtualOfficeResponseObjLstInnerObjLst = VirtualOfficeResponseObjLstInnerObjLst()
    }

    class VirtualOfficeResponseObjLstInnerObjLst : Serializable {
        var count: Int = 0
        /**
         * count is stored apart from Lst, and nothing here keeps it equal to Lst.size.
         */
        var Lst: MutableList<VirtualOfficeResponseLstObj> = mutableListOf()
    }

    class VirtualOfficeResponseLstObj : Serializable {
        var tbSRNo: String = ""
        var virtualOfficeID: String = ""
        var autoFillText: String = ""
    }

    class GroupNamesResponse: Serializable{

        class Response(private val assignUserID: String): Serializable{
            /**
             * ObjLst is nested, not inner, so it needs no Response instance; every field is
             * required and non-null.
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

}
