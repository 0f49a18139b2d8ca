/*
 * Fills the cards of a RecyclerView from a list of ObjLst records. Most fields arrive as strings,
 * and a missing value may be null, empty or the text "null". The adapter's viewType string picks
 * one of two branches: lead types show stage rating, creation date and deal value, and all other
 * types show bill date, bill amount and a sale dot. mOldDate and mZeroRecieved belong to the
 * adapter, not the holder, so whether a header shows depends on which rows were bound before it.
 * When deliveryRouteSr is set, each bind also reads that party's route order from the local SQLite
 * store, and a card tap passes the row position to itemClick.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.MerchantListResponse.Response.ObjLst
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.MerchantListResponse.Response.ObjLst.ObjAllocations
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils

import kotlinx.android.synthetic.main.item_merchants_raw_new.view.*

class MerchantListAdapterNew(
    var deliveryRouteSr: String,
    var orderDate: String,
    var viewType: String,
    var mList: ArrayList<ObjLst>,
    var itemClick: (Int) -> Unit
) : RecyclerView.Adapter<MerchantListAdapterNew.MyHolder>() {

    // Date of the last row that showed a date header. A row shows its header only when its date
    // differs from this value, so rows bound in order with dates A, A, B show headers on the first
    // and third rows only.
    var mOldDate=""
    // Set to true by the first bound row that has no bill date. Only that row shows the "Zero
    // Order" header, and later rows without a date hide it.
    var mZeroRecieved=false

    // Holds one inflated item_merchants_raw_new card and fills it from a record in bindData.
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Sets every view of the card inside one try block. Any exception is logged under the tag
         * AdapterException, and the steps after the failing one do not run for this row.
         */
        fun bindData(mListItem: ObjLst) {
            AppLog.printLog("mListItem",mListItem)
            try{
                // The footer is shown only when the record has at least one order. A null or empty
                // order list hides it.
                if(mListItem.objOrders!=null && mListItem.objOrders!!.size >0) {
                    itemView.lytFooter.visibility=View.VISIBLE
                }else{
                    itemView.lytFooter.visibility=View.GONE
                }
                itemView.txtUserName.setText(Utils.getFirstCaps(mListItem.erpName))


                // Shows strLeadStatus unless it is null, empty or the text "null", in which case
                // "--" is shown. The division, route and stage fields below use the same test.
                if ( (mListItem.strLeadStatus!=null && mListItem.strLeadStatus!!.isNotEmpty() && mListItem.strLeadStatus!=null && mListItem.strLeadStatus!!.isNotEmpty()) && mListItem.strLeadStatus != "null" && !mListItem.strLeadStatus!!.equals(
                        "",
                        true
                    )
                ) {
                    itemView.txtPartyType.text = mListItem.strLeadStatus
                } else {
                    itemView.txtPartyType.text = "--"
                }
                if ( (mListItem.divisionName!=null && mListItem.divisionName!!.isNotEmpty() && mListItem.divisionName!=null && mListItem.divisionName!!.isNotEmpty()) && mListItem.divisionName != "null" && !mListItem.divisionName!!.equals(
                        "",
                        true
                    )
                ) {
                    itemView.txtDivision.text = mListItem.divisionName
                } else {
                    itemView.txtDivision.text = "--"
                }
                // Unlike the other fields, a missing route hides the whole route layout, so its
                // "--" text is not seen.
                if ( (mListItem.deliveryRouteName!=null && mListItem.deliveryRouteName!!.isNotEmpty() && mListItem.deliveryRouteName!=null && mListItem.deliveryRouteName!!.isNotEmpty()) && mListItem.deliveryRouteName != "null" && !mListItem.deliveryRouteName!!.equals(
                        "",
                        true
                    )
                ) {
                    itemView.txtDeliveryRoute.text = mListItem.deliveryRouteName
                    itemView.lytDeliveryRoute.visibility=View.VISIBLE
                } else {
                    itemView.txtDeliveryRoute.text = "--"
                    itemView.lytDeliveryRoute.visibility=View.GONE

                }
                if ( (mListItem.stageName!=null && mListItem.stageName!!.isNotEmpty() && mListItem.stageName!=null && mListItem.stageName!!.isNotEmpty()) && mListItem.stageName != "null" && !mListItem.stageName!!.equals(
                        "",
                        true
                    )
                ) {
                    itemView.txtStageName.text = mListItem.stageName
                } else {
                    itemView.txtStageName.text = "--"
                }

                // A stageRating that is not a number throws NumberFormatException here, and the
                // catch below skips everything after it, including the click listener.
                // The text "null" is passed over here; the check further down gives it 0.
                if(mListItem.stageRating!=null && mListItem.stageRating!="null")
                itemView.productRatingBar.rating=mListItem.stageRating.toFloat()
                // leadStatus sets the badge colour and border. "0" gives yellow and shows the
                // stage rating row, "1" gives green and hides it, and "2" gives red and leaves the
                // row's visibility as it was. Any other value leaves the badge styling untouched.
                when(mListItem.leadStatus){
                    "0"->{
                        itemView.txtPartyType.setTextColor(ContextCompat.getColor(itemView.context,
                            R.color.colorYellow
                        ))
                        itemView.rytStageRating.visibility=View.VISIBLE
                        itemView.txtPartyType.background=ContextCompat.getDrawable(itemView.context,R.drawable.rounded_yellow_border_5dp)
                    }
                    "1"->{
                        itemView.txtPartyType.setTextColor(ContextCompat.getColor(itemView.context,
                            R.color.colorGreen
                        ))
                        itemView.rytStageRating.visibility=View.GONE
                        itemView.txtPartyType.background=ContextCompat.getDrawable(itemView.context,R.drawable.rounded_green_border_5dp)

                    }
                    "2"->{
                        itemView.txtPartyType.setTextColor(ContextCompat.getColor(itemView.context,
                            R.color.colorRed
                        ))
                        itemView.txtPartyType.background=ContextCompat.getDrawable(itemView.context,R.drawable.rounded_ori_red_border_5dp)

                    }
                }

                // The three lead types are matched ignoring case. Every other viewType, including
                // an empty one, takes the bill branch below.
                if (viewType.equals("Leads",true) || viewType.equals("ChannelLead",true) || viewType.equals("ConsumerLead",true)) {
                    itemView.txtLikePercent.visibility = View.GONE
                    // Rating 0 is red, 1 yellow, and 2 to 5 green. stageRating is text, so a value
                    // such as "2.0" fails toInt and jumps to the catch, skipping the rest of the
                    // row.
                    // The text "null" leaves the colour as it is.
                    if(mListItem.stageRating!=null && mListItem.stageRating!="null")
                    // A number outside 0 to 5, such as 7, matches no branch, so the dot keeps its
                    // earlier background.
                    when(mListItem.stageRating.toInt()){
                        0->{
                            itemView.viewStatus.background=ContextCompat.getDrawable( itemView.context,R.drawable.dot_shape_red)
                        }
                        1->{
                            itemView.viewStatus.background=ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.dot_shape_yellow
                            )
                        }
                        2->{
                            itemView.viewStatus.background=ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.dot_shape_green
                            )
                        }
                        3->{
                            itemView.viewStatus.background=ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.dot_shape_green
                            )
                        }
                        4->{
                            itemView.viewStatus.background=ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.dot_shape_green
                            )
                        }
                        5->{
                            itemView.viewStatus.background=ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.dot_shape_green
                            )
                        }
                    }

                    // Here only null and "null" fall back to "--", so an empty stageName shows as
                    // empty text.
                    if(mListItem.stageName!=null && mListItem.stageName!="null"){
                        itemView.txtStatusDetail.text=mListItem.stageName
                    }else{
                        itemView.txtStatusDetail.text="--"
                    }

                    if(mListItem.strCdt!=null && mListItem.strCdt!="null" && mListItem.strCdt!=""){
                        AppLog.printLog("DateIs"," $adapterPosition ${mListItem.strCdt}")
                        // strCdt is passed to Utils.convertDateFormat with the patterns
                        // "dd-MMM-yyyy" and "dd MMM yyyy" to make the header. Below, the same
                        // string is passed to getDateToMilliseconds with the pattern "dd-MMM-yyyy
                        // HH:mm:ss" to make the time-ago text.
                        val mLeadsDate=Utils.convertDateFormat("dd-MMM-yyyy","dd MMM yyyy",mListItem.strCdt).toString()
                        AppLog.printLog(mLeadsDate)
                        itemView.txtHeaderTitle.text=mLeadsDate
                        // The header is hidden first and shown again only when the date differs
                        // from the one stored in mOldDate, which is then updated.
                        itemView.txtHeaderTitle.visibility=View.GONE
                        if(mOldDate!=mLeadsDate){
                            mOldDate=mLeadsDate
                            itemView.txtHeaderTitle.visibility=View.VISIBLE
                        }
                        val lastSeenMillislastSeen: Long =
                            Utils.getDateToMilliseconds("dd-MMM-yyyy HH:mm:ss",mListItem.strCdt)
                        itemView.txtDealTime.text=Utils.getTimeAgo(lastSeenMillislastSeen, false)
                    }

                    // dealValue goes through Utils.removeDot and gets the prefix "INR". A null
                    // value or the text "null" shows "INR 0".
                    if(mListItem.dealValue!=null && mListItem.dealValue!="null"){
                        itemView.txtAmount.text="INR ${Utils.removeDot(mListItem.dealValue)}"
                    }else{
                        itemView.txtAmount.text="INR 0"
                    }
                    // The rating bar is shown only in the lead branch. The bill branch hides it.
                    itemView.productRatingBar.visibility=View.VISIBLE

                } else {
                    itemView.txtLikePercent.visibility = View.VISIBLE
                    // Uses the same date header and time-ago steps as the lead branch, but reads
                    // billDate.
                    if(mListItem.billDate!=null && mListItem.billDate!="null" && mListItem.billDate!=""){
                        AppLog.printLog("DateIs"," $adapterPosition ${mListItem.billDate}")
                        val mLeadsDate=Utils.convertDateFormat("dd-MMM-yyyy","dd MMM yyyy",mListItem.billDate).toString()
                        AppLog.printLog(mLeadsDate)
                        itemView.txtHeaderTitle.text=mLeadsDate
                        itemView.txtHeaderTitle.visibility=View.GONE
                        if(mOldDate!=mLeadsDate){
                            mOldDate=mLeadsDate
                            itemView.txtHeaderTitle.visibility=View.VISIBLE
                        }
                        val lastSeenMillislastSeen: Long =
                            Utils.getDateToMilliseconds("dd-MMM-yyyy HH:mm:ss",mListItem.billDate)
                        itemView.txtDealTime.text=Utils.getTimeAgo(lastSeenMillislastSeen, false)
                    }else{
                        // A row with no bill date gets "Zero Order" as its header text. Only the
                        // first such row bound makes the header visible, and the time-ago text is
                        // hidden instead.
                        itemView.txtHeaderTitle.text="Zero Order"
                        if(!mZeroRecieved){
                            mZeroRecieved=true
                            itemView.txtHeaderTitle.visibility=View.VISIBLE
                        }else{
                            itemView.txtHeaderTitle.visibility=View.GONE
                        }
                        itemView.txtDealTime.visibility=View.GONE
                    }

                    // A row without an amount shows none, not the amount a recycled view had.
                    itemView.txtAmount.text=""
                    if(mListItem.billAmount!=null && mListItem.billAmount!="null" && mListItem.billAmount!=""){
                        itemView.txtAmount.text="INR ${Utils.removeDot(mListItem.billAmount)}"
                    }
                    itemView.productRatingBar.visibility=View.GONE

                    // A bill amount of exactly "0" or "0.0" gives a red dot and "Zero Sale". Any
                    // other non-empty amount, such as "150", gives a green dot and "Sale", and so
                    // does a null or empty amount.
                    if(mListItem.billAmount!=null && !mListItem.billAmount!!.equals(
                            "",
                            true
                        )) {
                        when {
                            mListItem.billAmount!!.equals(
                                "0",
                                true
                            ) ||mListItem.billAmount!!.equals("0.0",true) -> {
                                itemView.viewStatus.background=ContextCompat.getDrawable( itemView.context,R.drawable.dot_shape_red)
                                itemView.txtStatusDetail.text="Zero Sale"
                            }
                            else -> {
                                itemView.viewStatus.background=ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.dot_shape_green
                                )
                                itemView.txtStatusDetail.text="Sale"
                            }
                        }
                    }else{
                        itemView.viewStatus.background=ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.dot_shape_green
                        )
                        itemView.txtStatusDetail.text="Sale"
                    }
                }


                // Builds the party address by joining address, location, city, state and
                // country-pincode with ", ". Address and location are added only when they are
                // non-empty.
                var pAddress = ""
                if ( (mListItem.partyAddress != null && mListItem.partyAddress!!.isNotEmpty() && mListItem.partyAddress!=null && mListItem.partyAddress!!.isNotEmpty()) && !mListItem.partyAddress.equals(
                        "",
                        true
                    )
                ) {
                    pAddress = mListItem.partyAddress!!
                }
                if ( (mListItem.partyLocation != null && mListItem.partyLocation!!.isNotEmpty() && mListItem.partyLocation!=null && mListItem.partyLocation!!.isNotEmpty()) && !mListItem.partyLocation.equals(
                        "",
                        true
                    )
                ) {
                    pAddress = if (!pAddress.equals("", true)) {
                        "$pAddress, ${mListItem.partyLocation}"
                    } else {
                        mListItem.partyLocation!!
                    }
                }

                // City, state, country and pincode are always appended, and a null field appears
                // as the text "null". For example, an empty address and location with city C,
                // state S, country N and pincode 123456 give ", C, S, N-123456".
                pAddress =
                    "$pAddress, ${mListItem.partyCity}, ${mListItem.partyState}, ${mListItem.partyCountry}-${mListItem.partyPinCode}"

                if ( (pAddress != null && pAddress!!.isNotEmpty() && pAddress!=null && pAddress!!.isNotEmpty()) && !pAddress.equals("", true)) {
                    // The text goes through Utils.getFirstCaps. The area address built further
                    // down may replace it.
                    itemView.txtAddress.text =Utils.getFirstCaps(pAddress)
                    itemView.lytAddress.visibility = View.VISIBLE
                } else {
                    itemView.lytAddress.visibility = View.GONE
                }

                AppLog.printLog("Addresss",mListItem.objPincodeAddress!!)
                var mAreaAddress=""
                // Splits the allocation entries by fieldType. Entries with "1" go to mAreasPro,
                // and all others, including null, go to mAreasQua.
                val mAreasPro = arrayListOf<ObjAllocations>()
                val mAreasQua = arrayListOf<ObjAllocations>()
                for(item in mListItem.objPincodeAddress!!){
                    if(item.fieldType=="1"){
                        mAreasPro.add(item)
                    }else{
                        mAreasQua.add(item)
                    }
                }
                // Entries other than field type "1" come first, ordered by allocation level
                val sortedAreasQua=mAreasQua.sortedWith(compareBy { it.allocationLevel })
                val mAreasList=arrayListOf<ObjAllocations>()
                mAreasList.addAll(sortedAreasQua)
                mAreasList.addAll(mAreasPro)
                // Writes the reordered list back onto the record, so the order persists in mList.
                // Rebinding the same item gives the same order, because sortedWith is stable and
                // the field-type "1" entries keep their relative order.
                mListItem.objPincodeAddress=mAreasList

                // Area address is built from the last entry backwards, skipping the pincode level
                if(mListItem.isDirectConsumer=="0"){
                    // Walking from the last index to the first reverses the sorted list. The text
                    // therefore starts with the field-type "1" entries in reverse of their order,
                    // then lists the others by allocationLevel from highest to lowest. Entries
                    // named "Pincode" and area names that are null or "null" are skipped.
                    for ((i, _) in mListItem.objPincodeAddress!!.withIndex().reversed()) {
                        if (mListItem.objPincodeAddress!![i].addressType == "2") {

                            // The first name kept starts the text, and later names are appended
                            // after ", ". Names met in the order C, B, A give "C, B, A".
                            if (mAreaAddress.isEmpty()) {
                                if (mListItem.objPincodeAddress!![i].allocationName != "Pincode" && mListItem.objPincodeAddress!![i].areaName != null && mListItem.objPincodeAddress!![i].areaName != "null") {
                                    mAreaAddress = mListItem.objPincodeAddress!![i].areaName
                                }
                            } else {
                                if (mListItem.objPincodeAddress!![i].allocationName != "Pincode" && mListItem.objPincodeAddress!![i].areaName != null && mListItem.objPincodeAddress!![i].areaName != "null") {
                                    mAreaAddress += ", ${mListItem.objPincodeAddress!![i].areaName}"
                                }
                            }
                        }
                    }
                    // If any area name was kept, the card shows the names, then " - " and the
                    // pincode, for example "C, B - 123456". This replaces the party address in
                    // txtAddress.
                    if(mAreaAddress.isNotEmpty()){
                        mAreaAddress="$mAreaAddress - ${mListItem.partyPinCode}"
                        itemView.txtAddress.text =mAreaAddress
                        itemView.lytAddress.visibility = View.VISIBLE
                    }
                }else if(mListItem.isDirectConsumer=="1"){
                    // The same walk as above, but over entries with addressType "1".
                    for ((i, _) in mListItem.objPincodeAddress!!.withIndex().reversed()) {
                        if (mListItem.objPincodeAddress!![i].addressType == "1") {
                            if (mAreaAddress.isEmpty()) {
                                if (mListItem.objPincodeAddress!![i].allocationName != "Pincode" && mListItem.objPincodeAddress!![i].areaName != null && mListItem.objPincodeAddress!![i].areaName != "null") {
                                    mAreaAddress = mListItem.objPincodeAddress!![i].areaName
                                }
                            } else {
                                if (mListItem.objPincodeAddress!![i].allocationName != "Pincode" && mListItem.objPincodeAddress!![i].areaName != null && mListItem.objPincodeAddress!![i].areaName != "null") {
                                    mAreaAddress += ", ${mListItem.objPincodeAddress!![i].areaName}"
                                }
                            }
                        }
                    }
                    if(mAreaAddress.isNotEmpty()){
                        mAreaAddress="$mAreaAddress - ${mListItem.partyPinCode}"
                        itemView.txtAddress.text =mAreaAddress
                        itemView.lytAddress.visibility = View.VISIBLE
                    }
                }

                // The rating is set again for every view type: the parsed stageRating, or 0 when
                // it is null or the text "null". This keeps a recycled card from showing an
                // earlier row's rating.
                if(mListItem.stageRating!=null && mListItem.stageRating!="null"){
                    itemView.productRatingBar.rating=mListItem.stageRating.toFloat()
                }else{
                    itemView.productRatingBar.rating=0F
                }

                // The group layout shows only when partyGroupName is non-empty. It hides
                // otherwise.
                if ( (mListItem.partyGroupName != null && mListItem.partyGroupName!!.isNotEmpty() && mListItem.partyGroupName!=null && mListItem.partyGroupName!!.isNotEmpty()) && !mListItem.partyGroupName.equals(
                        "",
                        true
                    )
                ) {
                    itemView.txtSourceName.text =mListItem.partyGroupName
                    itemView.lytGroupName.visibility = View.VISIBLE
                } else {
                    itemView.lytGroupName.visibility = View.GONE
                }

                // The distance is computed only when a latitude is stored in AppPreference. If
                // none is stored, the visibility of txtDistance is not changed in this bind.
                if (AppPreference.getLat(itemView.context)!=null && !AppPreference.getLat(itemView.context).equals(
                        "",
                        true
                    )
                ) {
                    AppLog.printLog("LocationPref",AppPreference.getLat(itemView.context))
                    AppLog.printLog("LocationPref",AppPreference.getLong(itemView.context))
                    if (mListItem.lati != null && mListItem.lati != "null" && !mListItem.lati.equals(
                            "",
                            true
                        )
                    ) {
                        itemView.txtDistance.visibility = View.VISIBLE
                        // Utils.checkDistance gets the stored and the party coordinates as
                        // doubles, with unit 'K'. The result goes through Utils.removeDot before "
                        // kms" is added. A coordinate that is not a number throws and ends the
                        // bind in the catch.
                        itemView.txtDistance.text = Utils.removeDot(
                            Utils.checkDistance(
                                AppPreference.getLat(itemView.context).toDouble(),
                                AppPreference.getLong(itemView.context).toDouble(),
                                mListItem.lati.toDouble(),
                                mListItem.longti.toDouble(),
                                'K'
                            ).toString()
                        ) + " kms"
                    } else {
                        itemView.txtDistance.visibility = View.GONE
                    }
                }

                // With a delivery route set, the order panel is shown and coloured from the local
                // route order for this party, route and orderDate.
                if (deliveryRouteSr != "") {
                    itemView.lytOrderView.visibility = View.VISIBLE
                    val mRouteOrder =
                        AsSqlLite(itemView.context).getDeliveryRouteOrder(
                            mListItem.partySr,
                            deliveryRouteSr,
                            orderDate
                        )
                    if (mRouteOrder != null) {
                        // A found row colours the panel green and fills the count and amount. No
                        // row, or a null cursor, gives the accent colour and leaves the count and
                        // amount text as it was.
                        if (mRouteOrder.moveToFirst()) {
                            // Columns 3 to 6 are read by position as route, order date, count and
                            // amount. These reads depend on the column order of the query inside
                            // AsSqlLite.
                            val mRouteSr = mRouteOrder.getString(3)
                            val mOrderDate = mRouteOrder.getString(4)
                            val mOrderCount = mRouteOrder.getString(5)
                            val mOrderAmount = mRouteOrder.getString(6)
                            itemView.lytOrderView.setBackgroundColor(
                                itemView.context.resources.getColor(
                                    R.color.colorGreenLite
                                )
                            )
                            itemView.txtOrderCount.text = "Order Count : $mOrderCount"
                            itemView.txtOrderAmount.text =
                                "Order Amount : ₹ " + Utils.removeDot(mOrderAmount)
                            AppLog.printLog("getDeliveryRouteOrder_ $mRouteSr $mOrderDate $mOrderCount $mOrderAmount")
                        } else {
                            itemView.lytOrderView.setBackgroundColor(itemView.context.resources.getColor(
                                R.color.colorAccentLite11111
                            ))
                        }
                        // The cursor is closed after it is read, whether or not it had a row.
                        mRouteOrder.close()
                    } else {
                        itemView.lytOrderView.setBackgroundColor(itemView.context.resources.getColor(
                            R.color.colorAccentLite11111
                        ))
                    }
                }

                // The listener reads adapterPosition when the card is tapped, not when it is
                // bound, so it reports the row's current position. That value is -1 (NO_POSITION)
                // while the row is being removed.
                itemView.cardViewOpenDeal.setOnClickListener {
                    itemClick(adapterPosition)
                }
            }catch (e: Exception){
                AppLog.printLog("AdapterException",e.message.toString())
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Every row inflates item_merchants_raw_new. The viewType parameter here is RecyclerView's
        // integer and hides the adapter's viewType string, which chooses the branch inside
        // bindData.
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_merchants_raw_new,parent,false))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Rows are filled in the order RecyclerView asks for them. The headers driven by mOldDate
        // and mZeroRecieved depend on that order.
        val mListItem=mList[position]
        holder.bindData(mListItem)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // Appends items and notifies a range starting at the old size. For example, 10 existing items
    // plus 5 new ones give notifyItemRangeInserted(10, 5).
    fun addList(mObj: ArrayList<ObjLst>) {
        val currentSize=mList.size
        mList.addAll(mObj)
        val size=mList.size
        AppLog.printLog("LeadSizeIs",size.toString())
        // The range length is mObj.size, the number of items just appended. An empty list notifies
        // a range of zero.
        notifyItemRangeInserted(currentSize, mObj.size)
    }
}
