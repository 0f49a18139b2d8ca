/*
 * Shows party orders in a RecyclerView, one card per order with its amount, order ID, who placed
 * it and a time taken from the bill date. Rows are read straight from the list passed in. addList
 * swaps that list's contents and redraws. A tap on a card reports the row's position through
 * itemClick, so the caller can look the order up by index.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.GetPartOrderListResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils

class GetPartyOrderAdapter(val mList: ArrayList<GetPartOrderListResponse.Response.ObjOrderLst>
                           , var itemClick:(index:Int)->Unit) : RecyclerView.Adapter<GetPartyOrderAdapter.MyHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_get_party_order, parent, false)
        )
    }

    /**
     * Empties the held list before copying in the new rows, so afterwards it holds only
     * mUpdateList's items; every row is then rebound.
     */
    fun addList(mUpdateList: ArrayList<GetPartOrderListResponse.Response.ObjOrderLst>) {
        mList.clear()
        mList.addAll(mUpdateList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(mList: GetPartOrderListResponse.Response.ObjOrderLst) {
            itemView.findViewById<TextView>(R.id.txtamout).text = "INR "+mList.billAmount
            itemView.findViewById<TextView>(R.id.txtorderid).text = "Order ID : "+mList.billingTBSr
            itemView.findViewById<TextView>(R.id.txtorderby).text = "Order By : "+mList.orderBy
            // billDate is passed with the full date-time pattern and HH:mm, and the row shows
            // whatever Utils.convertDateFormat returns.
            itemView.findViewById<TextView>(R.id.txtTime).text = Utils.convertDateFormat("dd-MMM-yyyy HH:mm:ss",
                "HH:mm",mList.billDate)



            itemView.findViewById<View>(R.id.cardViewOpen).setOnClickListener {
                // adapterPosition is read at tap time, so it follows later moves; RecyclerView
                // gives -1 if the row is no longer tied to a position.
                itemClick.invoke(adapterPosition)
            }

        }
    }
}
