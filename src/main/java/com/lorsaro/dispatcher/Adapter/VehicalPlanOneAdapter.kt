/*
 * Lists vehicles with their number and their approved, loaded and pending counts. A tap on a row
 * is passed to the itemClick lambda along with that row's adapter position. addList appends to the
 * existing data, and selectPosition stores an index and rebinds every row.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalLoadStep1Response.Response.ObjVehicalLst
import com.lorsaro.dispatcher.R
import kotlinx.android.synthetic.main.item_vehical_plan_one.view.*

class VehicalPlanOneAdapter(
    var mList: ArrayList<ObjVehicalLst>,
    var itemClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<VehicalPlanOneAdapter.MyHolder>() {

    var mOldDate = ""
    var mIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_vehical_plan_one, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    fun addList(mObj: ArrayList<ObjVehicalLst>) {
        val posStart = mList.size
        mList.addAll(mObj)
        // New items go after the old last index, so the notified range starts at the previous
        // size.
        notifyItemRangeChanged(posStart, mList.size)
    }

    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mList.size

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: ObjVehicalLst) {
            itemView.txtvehicalno.text = "" + mListItem.vehicleNumber
            // Counts are converted to Double and then truncated to Int, so a count of 4.9 shows as
            // 4.
            itemView.txttotalitem.text = "" + mListItem.approvedCount.toDouble().toInt()
            itemView.txtloadeditem.text = "" + mListItem.loadedCount.toDouble().toInt()
            itemView.txtpending.text = "" + mListItem.pendingCount.toDouble().toInt()
            itemView.lnrmain.setOnClickListener {
                // adapterPosition is read at tap time, so the lambda gets the row's current
                // position rather than the one it had when bound.
                itemClick.invoke(adapterPosition)
            }
        }

    }


}
