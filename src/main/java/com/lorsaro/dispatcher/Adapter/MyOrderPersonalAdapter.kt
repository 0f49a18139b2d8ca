/*
 * Lists the user's orders in a RecyclerView from mList, which the caller shares and the adapter
 * appends to in place. Each bind writes the date, party, division, invoice number and status into
 * item_my_personal_orders_raw, along with four amounts. Null or empty values are replaced with
 * "--". The status is then colored by its exact text, and card clicks are routed to itemClick with
 * the row's position. addList appends further items to the end of mList and notifies the adapter
 * starting at the old end.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_my_personal_orders_raw.view.*

class MyOrderPersonalAdapter(
    var mList: ArrayList<ApiResponseModels.MyOrderPersonalResponse.Response.ObjLst>,
    var itemClick: (pos: Int) -> Unit,
) :
    RecyclerView.Adapter<MyOrderPersonalAdapter.MyHolder>() {

    var mOldDate = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemVideo = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_personal_orders_raw, parent, false)
        return MyHolder(itemVideo)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mListItem = mList[position]
        holder.bindData(mListItem)
    }

    // New items go to the end of the same list object the caller passed in, so the caller's
    // reference sees them too; items before oldSize keep their positions.
    fun addList(mObj: ArrayList<ApiResponseModels.MyOrderPersonalResponse.Response.ObjLst>) {
        val oldSize = mList.size
        mList.addAll(mObj)
        notifyItemRangeChanged(oldSize, mList.size)
    }

    override fun getItemCount(): Int = mList.size


    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(mListItem: ApiResponseModels.MyOrderPersonalResponse.Response.ObjLst) {
            // The date text is whatever Utils.convertDateFormat returns for billDate with the two
            // pattern strings. Unlike the other fields, it has no "--" fallback.
            itemView.txtDate.text =
                Utils.convertDateFormat("dd-MMM-yyyy HH:mm:ss", "dd-MMM", mListItem.billDate)!!

            // These checks compare exactly against "", so a party name of only spaces passes and,
            // after trim(), displays as an empty string rather than "--".
            if (mListItem.toErpName != null && mListItem.toErpName != "") {
                itemView.txtPartyName.text = mListItem.toErpName.trim().toString()
            } else {
                itemView.txtPartyName.text = "--"
            }
            if (mListItem.divisionName != null && mListItem.divisionName != "") {
                itemView.txtDivisionName.text = mListItem.divisionName
            } else {
                itemView.txtDivisionName.text = "--"
            }

            // The invoice number gets a "#" prefix; for example, "1042" shows "#1042".
            if (mListItem.invoiceNo != null && mListItem.invoiceNo != "") {
                itemView.txtVno.text = "#" + mListItem.invoiceNo
            } else {
                itemView.txtVno.text = "--"
            }
            if (mListItem.statusStr != null && mListItem.statusStr != "") {
                itemView.txtOrderStatus.text = mListItem.statusStr
            } else {
                itemView.txtOrderStatus.text = "--"
            }
            // Each of the four amounts is passed through Utils.removeDot and prefixed with "₹". A
            // null or empty amount shows "--" rather than a zero.
            if (mListItem.totalAmt != null && mListItem.totalAmt != "") {
                itemView.txtBillAmt.text = "₹" + Utils.removeDot(mListItem.totalAmt)
            } else {
                itemView.txtBillAmt.text = "--"
            }

            if (mListItem.cancelAmt != null && mListItem.cancelAmt != "") {
                itemView.txtCancelAmt.text = "₹" + Utils.removeDot(mListItem.cancelAmt)
            } else {
                itemView.txtCancelAmt.text = "--"
            }
            if (mListItem.invoiceAmt != null && mListItem.invoiceAmt != "") {
                itemView.txtInvoicedAmt.text = "₹" + Utils.removeDot(mListItem.invoiceAmt)
            } else {
                itemView.txtInvoicedAmt.text = "--"
            }

            if (mListItem.reserveAmt != null && mListItem.reserveAmt != "") {
                itemView.txtReserveAmt.text = "₹" + Utils.removeDot(mListItem.reserveAmt)
            } else {
                itemView.txtReserveAmt.text = "--"
            }
            // The color is chosen by an exact, case-sensitive match on statusStr. Delivered,
            // partially delivered, exchanged and multi statuses are green, and cancelled and
            // refund ones are red. Anything else, including null or a differently cased
            // "delivered", is orange. Every branch sets a color, so a recycled holder never keeps
            // the previous row's color.
            when (mListItem.statusStr) {
                "Partially Delivered" ->
                    itemView.txtOrderStatus.setTextColor(itemView.context.resources.getColor(R.color.colorGreen))
                "Refund" ->
                    itemView.txtOrderStatus.setTextColor(itemView.context.resources.getColor(R.color.colorRed))
                "Cancelled" ->
                    itemView.txtOrderStatus.setTextColor(itemView.context.resources.getColor(R.color.colorRed))
                "Exchanged" ->
                    itemView.txtOrderStatus.setTextColor(itemView.context.resources.getColor(R.color.colorGreen))
                "Refunded" ->
                    itemView.txtOrderStatus.setTextColor(itemView.context.resources.getColor(R.color.colorRed))
                "Multi Status" ->
                    itemView.txtOrderStatus.setTextColor(itemView.context.resources.getColor(R.color.colorGreen))
                "Delivered" ->
                    itemView.txtOrderStatus.setTextColor(itemView.context.resources.getColor(R.color.colorGreen))
                else ->
                    itemView.txtOrderStatus.setTextColor(itemView.context.resources.getColor(R.color.colorOrange))
            }

            // The click reads adapterPosition when tapped, not when bound, so it matches the row's
            // current place in the list even after items have been added.
            itemView.clickCardItem.setOnClickListener() {
                itemClick.invoke(adapterPosition)

            }
        }

    }
}
