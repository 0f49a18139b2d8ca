/*
 * Displays delivery routes as numbered cards showing the route name, party account name and
 * merchant count, and passes a tapped card's position to itemClick. Each bind reads one route from
 * mList. addList replaces that list in place and redraws every row, so the numbering restarts from
 * 1 in list order.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R

class DeliveryRouteAdapter(val mList:ArrayList<ApiResponseModels.DeliveryRouteResponse.Response.ObjRouteLst>,var itemClick:(position:Int)->Unit):RecyclerView.Adapter<DeliveryRouteAdapter.MyHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_route,parent,false))
    }
    fun addList(mUpdateList:ArrayList<ApiResponseModels.DeliveryRouteResponse.Response.ObjRouteLst>){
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
        fun bindData(mList:ApiResponseModels.DeliveryRouteResponse.Response.ObjRouteLst){
            // The serial number is one-based: the row at position 0 shows 1, and the row at
            // position 4 shows 5.
            itemView.findViewById<TextView>(R.id.txtItemSrNo).text = (adapterPosition + 1).toString()
            itemView.findViewById<TextView>(R.id.txtSocietyName).text = mList.deliveryRouteName
            itemView.findViewById<TextView>(R.id.txtAreaName).text = mList.partyAcName
            itemView.findViewById<TextView>(R.id.txtCustomerCount).text = mList.merchantCount
            // Setting the count visible on every bind means the row does not rely on the layout's
            // default visibility for it.
            itemView.findViewById<TextView>(R.id.txtCustomerCount).visibility=View.VISIBLE
            // Tapping the card reports its current position, which the caller uses to index the
            // same list it passed in.
            itemView.findViewById<CardView>(R.id.lytMain).setOnClickListener {
                itemClick(adapterPosition)
            }
        }
    }
}
