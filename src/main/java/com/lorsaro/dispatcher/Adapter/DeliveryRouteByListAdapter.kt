/*
 * Lists route entries as cards showing the ERP name, assignee, status, party group, bill amount
 * and creation time. A tap on the open area reports the row's position to itemClick. Each bind
 * reads one route entry from mList, puts an INR prefix on the amount and reformats the creation
 * timestamp through Utils.convertDateFormat. addList swaps the list in place and redraws every
 * row.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils

class DeliveryRouteByListAdapter(val mList:ArrayList<ApiResponseModels.DeliveryRouteByListResponse.Response.ObjRouteLst>,var itemClick:(position:Int)->Unit):RecyclerView.Adapter<DeliveryRouteByListAdapter.MyHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_route_by_list,parent,false))
    }
    fun addList(mUpdateList:ArrayList<ApiResponseModels.DeliveryRouteByListResponse.Response.ObjRouteLst>){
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

    inner class MyHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindData(mList:ApiResponseModels.DeliveryRouteByListResponse.Response.ObjRouteLst){
            itemView.findViewById<TextView>(R.id.txtdiaryname).text = mList.erpName
            itemView.findViewById<TextView>(R.id.txtusername).text = mList.assignToName
            itemView.findViewById<TextView>(R.id.txtOrderType).text = mList.strStatus
            itemView.findViewById<TextView>(R.id.txtDirectRetailer).text = mList.partyGroupName
            // The amount is appended to a fixed INR prefix with no currency formatting, so it
            // appears exactly as its toString gives it.
            itemView.findViewById<TextView>(R.id.txtamout).text = "INR "+mList.billAmount.toString()
            // The timestamp is read with seconds and written back without them, so a time part of
            // 14:30:45 becomes 14:30.
            itemView.findViewById<TextView>(R.id.txtTime).text = Utils.convertDateFormat("dd-MMM-yyyy HH:mm:ss",
                "dd-MMM-yyyy HH:mm", mList.strCdt)

            // Only cardViewOpen takes taps. adapterPosition is read at tap time, so it reflects
            // any shift in position since the row was bound.
            itemView.findViewById<View>(R.id.cardViewOpen).setOnClickListener {
                itemClick(adapterPosition)
            }


        }
    }
}
