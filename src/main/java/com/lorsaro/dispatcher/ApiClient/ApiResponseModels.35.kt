package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {


    /**
     * Nested, not inner, so each of these classes serializes without an ApiResponseModels
     * instance. The outer class itself is not Serializable.
     */
    class OrderOnceListResponse : java.io.Serializable {
        class Response : java.io.Serializable {
            /**
             * Every field starts null, and within this class it is read only by equals, hashCode
             * and toString. With no serialVersionUID, the serialized id comes from the class
             * shape. Adding, removing or renaming a field therefore makes previously stored copies
             * unreadable.
             */
            class ObjLst()
                : Serializable {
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


                /**
                 * Compares all 46 fields by string content. hashCode must never use a field that
                 * this method skips, or equal objects could hash differently. Keep the field lists
                 * here, in hashCode and in toString in step.
                 */
                override fun equals(other:Any?):Boolean {
                    if(this===other) return true
                    // Kotlin classes are final by default, so this check accepts only ObjLst
                    // itself, which keeps equals symmetric. It also smart-casts other so its
                    // private fields can be read below.
                    if(other !is ObjLst) return false

                    // Kotlin's != is null-safe: two nulls count as equal, while null against any
                    // value counts as different.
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

                    return true
                }

                /**
                 * Uses the same fields, in the same order, as equals, so equal objects always hash
                 * alike. Intermediate results may overflow Int and wrap silently, which does not
                 * affect correctness.
                 */
                override fun hashCode():Int {
                    // On a nullable receiver, Kotlin's hashCode returns 0 for null, so null fields
                    // never throw. For example, billingProductTBSr = "a" (hash 97) and acGroupName
                    // = null give 31*97+0 = 3007 after the next line.
                    var result=billingProductTBSr.hashCode()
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
                    result=31*result+userID.hashCode()
                    return result
                }

                /**
                 * Null fields print as the text "null", so this output cannot tell a null field
                 * from one holding the string "null".
                 */
                override fun toString():String {
                    return "ObjLst(billingProductTBSr=$billingProductTBSr, acGroupName=$acGroupName, complaintTBSr=$complaintTBSr, lastActivityDate=$lastActivityDate, complaintProductTBSr=$complaintProductTBSr, aliasName=$aliasName, billAmount=$billAmount, orderBillType=$orderBillType, sizeName=$sizeName, bounceQty=$bounceQty, orderStatusInt=$orderStatusInt, billDate=$billDate, billType=$billType, billingTBSr=$billingTBSr, deliveryDate=$deliveryDate, erpName=$erpName, fromParty=$fromParty, fromPartyAcTBSr=$fromPartyAcTBSr, groupTBSr=$groupTBSr, imgUrl=$imgUrl, isSubscribe=$isSubscribe, itemCode=$itemCode, itemGroupName=$itemGroupName, itemName=$itemName, itemTbSr=$itemTbSr, mrp=$mrp, orderSr=$orderSr, orderStatus=$orderStatus, complaintQty=$complaintQty, productId=$productId, qty=$qty, salePrice=$salePrice, deliveredQty=$deliveredQty, skuNo=$skuNo, sr=$sr, status=$status, strBillType=$strBillType, strOrderStatus=$strOrderStatus, strskuNo=$strskuNo, subscriptionStatus=$subscriptionStatus, toParty=$toParty, toPartyAcTBSr=$toPartyAcTBSr, trackingID=$trackingID, unit=$unit, uom=$uom, userID=$userID)"
                }
            }
        }
    }

    /**
     * The generated equals, hashCode and copy cover all five properties. Serializable holds only
     * if the runtime values in the Any-typed fields and in response are themselves Serializable.
     * Otherwise writing the object throws NotSerializableException, and nothing checks this at
     * compile time.
     */
    data class OrderCalenderResponse(
        val errorCode:Any,
        val errors:Any,
        val hasErrors:Boolean,
        val response:Response,
        val voipCallNo:Any
    ):Serializable
}
