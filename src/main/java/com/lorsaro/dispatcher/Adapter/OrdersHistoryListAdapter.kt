/*
 * Binds order-history rows in a RecyclerView, one inflated item_order_history row per ObjItem,
 * setting image, name, price line, bill type and tracking text directly. Each bind then decides
 * which of four status panels (complaint, delivered, cancelled, approved) is visible from the
 * item's status code. For statuses 5, 8, 9, 12, 13, 15, 18 and 20 the holder hides all panels with
 * lineViewGone. It then calls show* helpers that reveal a panel only when its quantity field is
 * non-zero. Those helpers also overwrite quantity texts set earlier in bindData, so their order
 * inside a branch decides the final text. Row taps are reported through itemClick with the
 * holder's current adapter position.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils

/**
 * mList is kept and changed in place: addList appends to it, and the holder reads it directly for
 * its last-row check; itemClick receives the tapped row's position.
 */
class OrdersHistoryListAdapter(
    var mList: ArrayList<ApiResponseModels.OrderDetailsResponse.Response.ObjItem>,
    var itemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<OrdersHistoryListAdapter.MyHolder>() {
    var mOldDate = ""
    /**
     * The view type p1 is ignored, so every row uses the same layout; attachToRoot is false so the
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_history, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, p1: Int) {
        val o = mList.get(p1)
        holder.bindData(o)
    }

    /**
     * position is read before addAll so it points at the first appended item, e.g. with 10 items
     * already present it is 10.
     */
    fun addList(mObj: ArrayList<ApiResponseModels.OrderDetailsResponse.Response.ObjItem>) {
        val position = mList.size
        mList.addAll(mObj)
        notifyItemRangeChanged(position, mList.size)
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Inner so it can read the adapter's mList; views are looked up with findViewById on each bind
     * rather than cached in fields.
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(mListItem: ApiResponseModels.OrderDetailsResponse.Response.ObjItem) {

            // The divider is hidden only on the last row, e.g. with 4 items the row at
            // adapterPosition 3. Both branches set visibility because a recycled view keeps the
            // previous row's state.
            if (adapterPosition == mList.size - 1) {
                itemView.findViewById<View>(R.id.viewLine).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE

            }

            // Glide loads imgUrl asynchronously and shows ic_dispatch until the image arrives.
            Glide.with(itemView.context).load(mListItem.imgUrl).placeholder(R.drawable.ic_dispatch)
                .into(itemView.findViewById<ImageView>(R.id.imgProduct))
            itemView.findViewById<TextView>(R.id.txtItemName).text = mListItem.itemName
            itemView.findViewById<TextView>(R.id.txtOrderCalcus).text =
                "₹ " + Utils.removeDot(mListItem.salePrice) + " x " + Utils.removeDotQty(mListItem.qty)

            itemView.findViewById<TextView>(R.id.txtItemPrice).text =
                "₹ " + Utils.removeDot(mListItem.billAmount)
            // Null unit and strBillType are replaced explicitly so a recycled row does not keep an
            // older item's text; a missing bill type reads "Deliver Once".
            if (mListItem?.unit != null) {
                itemView.findViewById<TextView>(R.id.txtSizeName).text =
                    mListItem?.unit
            } else {
                itemView.findViewById<TextView>(R.id.txtSizeName).text = ""

            }
            if (mListItem?.strBillType != null) {
                itemView.findViewById<TextView>(R.id.txtDaily).text =
                    mListItem?.strBillType
            } else {
                itemView.findViewById<TextView>(R.id.txtDaily).text =
                    "Deliver Once"

            }
            itemView.findViewById<TextView>(R.id.txtTrackingID).text =
                "TID : " + mListItem?.trackingIDStr

            // Calling toString() on a null sizeName gives the text "null".
            itemView.findViewById<TextView>(R.id.txtItemQty).text =
                mListItem?.sizeName.toString()

            // Default panel state for every bind: only the complaint panel is visible. Status
            // codes not matched below keep this state.
            itemView.findViewById<RelativeLayout>(R.id.rytForCancelled).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rytForAll).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rytForComplaint).visibility = View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.rytForApproved).visibility = View.GONE


            // The complaint panel's quantity defaults to the ordered qty, or "x 0" when qty is
            // null or empty. showDispatchView or showComplaintInReviewView may replace it later.
            if (mListItem.qty != null && mListItem.qty != "") {
                itemView.findViewById<TextView>(R.id.txtQtyUnitUnderReview).text = "x " + Utils.removeDotQty(mListItem.qty)

            } else {
                itemView.findViewById<TextView>(R.id.txtQtyUnitUnderReview).text = "x 0"


            }

            // All four panels show the same unit sale price; a missing price shows "₹ 0.0" in
            // each.
            if (mListItem.salePrice != null && mListItem.salePrice != "") {
                itemView.findViewById<TextView>(R.id.txtPriceCancelled).text =
                    "₹ " + Utils.removeDot(mListItem.salePrice)
                itemView.findViewById<TextView>(R.id.txtPriceDelivered).text =
                    "₹ " + Utils.removeDot(mListItem.salePrice)
                itemView.findViewById<TextView>(R.id.txtPriceApproved).text =
                    "₹ " + Utils.removeDot(mListItem.salePrice)
                itemView.findViewById<TextView>(R.id.txtPriceUnderReview).text =
                    "₹ " + Utils.removeDot(mListItem.salePrice)
            } else {
                itemView.findViewById<TextView>(R.id.txtPriceCancelled).text =
                    "₹ 0.0"
                itemView.findViewById<TextView>(R.id.txtPriceDelivered).text =
                    "₹ 0.0"
                itemView.findViewById<TextView>(R.id.txtPriceApproved).text =
                    "₹ 0.0"
                itemView.findViewById<TextView>(R.id.txtPriceUnderReview).text =
                    "₹ 0.0"
            }


            // Codes are compared as strings ignoring case. Statuses 0 to 2 keep only the complaint
            // panel. For example, status 8 with approvedQty "2" and deliveredQty "0" ends with
            // only the approved panel visible.
            if (mListItem.status.equals("0", true) || mListItem.status.equals("1", true) || mListItem.status.equals("2", true)) {
                itemView.findViewById<RelativeLayout>(R.id.rytForComplaint).visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.rytForCancelled).visibility = View.GONE
                itemView.findViewById<RelativeLayout>(R.id.rytForAll).visibility = View.GONE
                itemView.findViewById<RelativeLayout>(R.id.rytForApproved).visibility = View.GONE
            } else if (mListItem.status.equals("5", true)) {
                // Status 5 also calls showDispatchView, which makes the complaint panel visible
                // again and, for a non-zero dispatchQty, replaces its quantity text with
                // dispatchQty.
                lineViewGone()
                showApprovedView(mListItem)
                showDeliveredView(mListItem)
                showDispatchView(mListItem)
                showCancelledView(mListItem)

            } else if (mListItem.status.equals("8", true)) {
                lineViewGone()
                showApprovedView(mListItem)
                showDeliveredView(mListItem)

            } else if (mListItem.status.equals("9", true)) {
                    lineViewGone()
                showApprovedView(mListItem)
                showDeliveredView(mListItem)
                showCancelledView(mListItem)
            } else if (mListItem.status.equals("12", true)) {
                lineViewGone()
               showCancelledView(mListItem)
            } else if (mListItem.status.equals("13", true)) {
                // Status 13 shows the complaint panel with complaintQty and the delivered panel
                // with deliveredQty minus complaintQty.
                lineViewGone()
                showComplaintInReviewView(mListItem)
                showDeliveredForComplaintView(mListItem)

            } else if (mListItem.status.equals("15", true)) {
                lineViewGone()
                showCancelledView(mListItem)
                showDeliveredView(mListItem)
            } else if (mListItem.status.equals("18", true)) {
                lineViewGone()
               showCancelledView(mListItem)

            } else if (mListItem.status.equals("20", true)) {
                lineViewGone()
               showCancelledView(mListItem)
                showDeliveredView(mListItem)
                showApprovedView(mListItem)
            }


            // txtOrderStatusTxt2 gets orderStatusStr for every status; txtOrderStatusTxt1 is only
            // set inside showCancelledView for status 15.
            itemView.findViewById<TextView>(R.id.txtOrderStatusTxt2).text =
                mListItem.orderStatusStr

            // adapterPosition is read when the card is tapped, not at bind time, so the callback
            // gets the row's position at that moment.
            itemView.findViewById<CardView>(R.id.cardViewOpenItem).setOnClickListener {
                itemClick(adapterPosition)
            }

        }

        /**
         * Hides all four panels so that only the panels a status branch turns on afterwards end up
         * visible.
         */
        fun lineViewGone() {
            itemView.findViewById<RelativeLayout>(R.id.rytForCancelled).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rytForComplaint).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rytForAll).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rytForApproved).visibility = View.GONE

        }

        /**
         * Zero is recognised only as the exact strings "0", "0.0" and "0.0000", so a value such as
         * "0.00" counts as non-zero. The complaint panel becomes visible in both branches; only
         * its quantity text depends on dispatchQty.
         */
        @Throws(Exception::class)
        private fun showDispatchView(mItemData: ApiResponseModels.OrderDetailsResponse.Response.ObjItem) {


            if (mItemData.dispatchQty != null && mItemData.dispatchQty != "0" && mItemData.dispatchQty != "0.0"  && mItemData.dispatchQty != "0.0000") {
                itemView.findViewById<RelativeLayout>(R.id.rytForComplaint).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txtQtyUnitUnderReview).text = "x " + Utils.removeDotQty(mItemData.dispatchQty)

            } else {
                itemView.findViewById<RelativeLayout>(R.id.rytForComplaint).visibility = View.VISIBLE

            }
        }

        /**
         * Uses the same zero test on complaintQty. The panel is visible either way; with a null or
         * zero complaintQty the text keeps the ordered quantity set in bindData.
         */
        @Throws(Exception::class)
        private fun showComplaintInReviewView(mItemData: ApiResponseModels.OrderDetailsResponse.Response.ObjItem) {
            if (mItemData.complaintQty != null && mItemData.complaintQty != "0" && mItemData.complaintQty != "0.0" && mItemData.complaintQty != "0.0000"
                ) {
                itemView.findViewById<RelativeLayout>(R.id.rytForComplaint).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txtQtyUnitUnderReview).text = "x " + Utils.removeDotQty(mItemData.complaintQty)

                } else {
                itemView.findViewById<RelativeLayout>(R.id.rytForComplaint).visibility =
                    View.VISIBLE


            }
        }

        /**
         * For example, deliveredQty "5" and complaintQty "2" show "x 3" with the panel visible,
         * while complaintQty "5" gives 0 and hides it. Both values pass through removeDotQty and
         * toInt, so they must format as whole numbers or toInt throws NumberFormatException.
         */
        @Throws(Exception::class)
        private fun showDeliveredForComplaintView(mItemData: ApiResponseModels.OrderDetailsResponse.Response.ObjItem) {
            if (mItemData.deliveredQty != null && mItemData.deliveredQty != "0" && mItemData.deliveredQty != "0.0"  && mItemData.deliveredQty != "0.0000") {
                // Delivered quantity left after subtracting the complaint quantity
                val qty = Utils.removeDotQty(mItemData.deliveredQty).toInt()-Utils.removeDotQty(mItemData.complaintQty).toInt()
                itemView.findViewById<TextView>(R.id.txtQtyUnitDelivered).text = "x $qty"
                if(qty>0)
                    itemView.findViewById<RelativeLayout>(R.id.rytForAll).visibility = View.VISIBLE
                else itemView.findViewById<RelativeLayout>(R.id.rytForAll).visibility = View.GONE

            }  else {
                itemView.findViewById<RelativeLayout>(R.id.rytForAll).visibility = View.GONE


            }

        }

        /**
         * Shows deliveredQty in full when non-zero and hides the delivered panel otherwise;
         * nothing is subtracted, unlike showDeliveredForComplaintView.
         */
        @Throws(Exception::class)
        private fun showDeliveredView(mItemData: ApiResponseModels.OrderDetailsResponse.Response.ObjItem) {
            if (mItemData.deliveredQty != null && mItemData.deliveredQty != "0" && mItemData.deliveredQty != "0.0"  && mItemData.deliveredQty != "0.0000") {
                itemView.findViewById<RelativeLayout>(R.id.rytForAll).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txtQtyUnitDelivered).text = "x " + Utils.removeDotQty(mItemData.deliveredQty)
            } else {
                itemView.findViewById<RelativeLayout>(R.id.rytForAll).visibility =
                    View.GONE


            }
        }

        /**
         * Uses bouncedQty for the cancelled panel. The status check here is an exact,
         * case-sensitive "15", and txtOrderStatusTxt1 is left unchanged for every other status.
         */
        @Throws(Exception::class)
        private fun showCancelledView(mItemData: ApiResponseModels.OrderDetailsResponse.Response.ObjItem) {
            if (mItemData.bouncedQty != null && mItemData.bouncedQty != "0" && mItemData.bouncedQty != "0.0"  && mItemData.bouncedQty != "0.0000") {
                if (mItemData.status =="15") itemView.findViewById<TextView>(R.id.txtOrderStatusTxt1).text  = mItemData.orderStatusStr
                itemView.findViewById<RelativeLayout>(R.id.rytForCancelled).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txtQtyUnitCancelled).text = "x " + Utils.removeDotQty(mItemData.bouncedQty)
            } else {
                itemView.findViewById<RelativeLayout>(R.id.rytForCancelled).visibility = View.GONE
            }
        }

        /**
         * Shows approvedQty in the approved panel when non-zero by the same exact-string zero
         * test, and hides the panel otherwise.
         */
        @Throws(Exception::class)
        private fun showApprovedView(mItemData: ApiResponseModels.OrderDetailsResponse.Response.ObjItem) {
            if (mItemData.approvedQty != null && mItemData.approvedQty != "0" && mItemData.approvedQty != "0.0" && mItemData.approvedQty != "0.0000"
                ) {
                itemView.findViewById<RelativeLayout>(R.id.rytForApproved).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txtQtyUnitApproved).text = "x " + Utils.removeDotQty(mItemData.approvedQty)
            } else {
                itemView.findViewById<RelativeLayout>(R.id.rytForApproved).visibility =
                    View.GONE
            }
        }
    }
}
