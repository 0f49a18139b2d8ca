/*
 * Displays delivery-route rows in a RecyclerView, drawing from the caller's mList, which the
 * adapter shares and grows in place. onCreateViewHolder inflates item_my_routes_raw_new_1, and
 * onBindViewHolder passes the item at the position to MyHolder.bindData. bindData fills six text
 * views, uses fallbacks for null or empty values, and wires the row click to itemClick. addList
 * appends a page of items and announces only the new range, so existing rows are not rebound.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_my_routes_raw_new_1.view.*

class MyDeliveryRouteListAdapterNew(
    val leadStatus: String,
    val mList: ArrayList<ApiResponseModels.DeliveryRouteReposne.Response.ObjLst>,
    var itemClick: (pos: Int) -> Unit,
) :
    RecyclerView.Adapter<MyDeliveryRouteListAdapterNew.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemVideo = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_routes_raw_new_1, parent, false)
        return MyHolder(itemVideo)
    }

    override fun getItemCount(): Int = mList.size


    // Appends in place to mList, the same list object the caller passed in, then notifies only the
    // new slots; for example, 10 existing items plus 5 new ones gives notifyItemRangeInserted(10,
    // 5).
    fun addList(mUpdateList: ArrayList<ApiResponseModels.DeliveryRouteReposne.Response.ObjLst>) {
        var oldSize: Int = mList.size
        mList.addAll(mUpdateList)
        notifyItemRangeInserted(oldSize, mUpdateList.size)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mItem = mList[position]
        holder.bindData(mItem)
    }


    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(mItem: ApiResponseModels.DeliveryRouteReposne.Response.ObjLst) {
            // equals("", true) acts as an empty check here. Only null or "" falls back to "--",
            // while a string of spaces passes and is shown as it is.
            if (mItem.deliveryRouteName != null && !mItem.deliveryRouteName.equals("", true)) {
                itemView.txtRouteName.text = mItem.deliveryRouteName;
            } else {
                itemView.txtRouteName.text = "--";
            }
            if (mItem.designation != null && !mItem.designation.equals("", true)) {
                itemView.txtEmpDesignation.text = mItem.designation;
            } else {
                itemView.txtEmpDesignation.text = "--";
            }
            // The amount and the two counts fall back to a zero value instead of "--": orderAmt
            // "1500" shows "INR 1500", and a null or empty one shows "INR 0".
            if (mItem.orderAmt != null && !mItem.orderAmt.equals("", true)) {
                itemView.txtOrderAmt.text = "INR " + mItem.orderAmt;
            } else {
                itemView.txtOrderAmt.text = "INR 0";
            }
            if (mItem.erpName != null && !mItem.erpName.equals("", true)) {
                itemView.txtEmpName.text = mItem.erpName;
            } else {
                itemView.txtEmpName.text = "--";
            }
            if (mItem.countOrder != null && !mItem.countOrder.equals("", true)) {
                itemView.txtTotalOrder.text = mItem.countOrder;
            } else {
                itemView.txtTotalOrder.text = "0";
            }
            if (mItem.pendingOrder != null && !mItem.pendingOrder.equals("", true)) {
                itemView.txtPendingOrder.text = mItem.pendingOrder;
            } else {
                itemView.txtPendingOrder.text = "0";
            }
            // The listener is replaced on each bind and reads adapterPosition at click time rather
            // than at bind time, so after rows are inserted above, it still reports the holder's
            // current position.
            itemView.lnbackground.setOnClickListener {
                itemClick.invoke(adapterPosition)
            }
        }
    }
}
