/*
 * Shows billed sale entries as rows with row number, plan number, vehicle number, bill count and
 * total amount, and reports taps on a row to the caller. The caller receives only the adapter
 * position from itemClick, so it must look up the entry in mList itself.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import kotlinx.android.synthetic.main.item_billed_sale_list.view.*

class BilledListAdapter(var mList: ArrayList<ApiResponseModels.GetBillSaleListResponse.Response.ObjSaleLst>, var itemClick: (position: Int) -> Unit
) :
        RecyclerView.Adapter<BilledListAdapter.MyHolder>() {

    var mOldDate = ""
    var mIndex = -1 // to store the selected position


    // This method called by Recycler View to get the layout where each items of the list shown.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_billed_sale_list, parent, false))
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: ApiResponseModels.GetBillSaleListResponse.Response.ObjSaleLst) {

            // Prefixing an empty string turns each value into text for the TextView, and a null
            // value shows as the word null.
            itemView.txtsr.text=""+mListItem.rowNumber
            itemView.txtplanno.text=""+mListItem.planNumber
            itemView.txtvehicleno.text=""+mListItem.vehicleNumber
            itemView.txtbillcount.text=""+mListItem.billCount
            // The amount becomes a whole number by truncation, so 1234.75 appears as 1234.
            itemView.txtamt.text=""+mListItem.totBillAmt.toDouble().toInt()


            // The whole row is clickable, not just one view inside it.
            itemView.lnrmain.setOnClickListener {
                itemClick.invoke(adapterPosition)
            }


        }
    }
    // This method called by Recycler View to bind the data to holder.
    override fun onBindViewHolder( holder: MyHolder,  position: Int ) {
        val mListItem = mList[position]
        holder.bindData( mListItem )
    }

    fun addList(mObj: ArrayList<ApiResponseModels.GetBillSaleListResponse.Response.ObjSaleLst>){
        val oldCount = mList.size
        this.mList.addAll(mObj)
        notifyItemRangeChanged(oldCount, this.mList.size)
    }

    // Stores the position and redraws every row.
    fun selectPosition(pos: Int){
        mIndex=pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
