/*
 * Shows one row per loaded dispatch item in a RecyclerView, built from item_vehical_planned_qty
 * and filled with the item name and four quantities from an ObjItemLst. onCreateViewHolder builds
 * a MyHolder, onBindViewHolder hands it mList[position], and getItemCount reports mList's size.
 * The constructor's list is read and grown in place. addList and selectPosition both change
 * adapter state and then notify RecyclerView so the visible rows redraw.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R

class DispatchLoadedItemAdapter(
    var mList: ArrayList<ApiResponseModels.GetDispatchLoadedItemsResponse.Response.ObjItemLst>,
    var itemClick: (Int) -> Unit,
) :
    RecyclerView.Adapter<DispatchLoadedItemAdapter.MyHolder>() {
    var mOldDate: String = ""


    /**
     * Starts at -1, which no adapter position equals, until selectPosition stores a value.
     */
    var mIndex = -1

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: ApiResponseModels.GetDispatchLoadedItemsResponse.Response.ObjItemLst) {

            itemView.findViewById<TextView>(R.id.txtitemname).text = "" + mListItem.itemName

            itemView.findViewById<TextView>(R.id.txtqty).text = "" + mListItem.qty.toDouble().toInt()
            itemView.findViewById<TextView>(R.id.txtpreviousqty).text = "" + mListItem.approvedQty.toDouble().toInt()
            itemView.findViewById<TextView>(R.id.txtplannedqty).text = "" + mListItem.loadedQty.toDouble().toInt()
            itemView.findViewById<TextView>(R.id.txtpendingqty).text = "" + mListItem.bouncedQty.toDouble().toInt()
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_vehical_planned_qty, parent, false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    fun addList(mObj: ArrayList<ApiResponseModels.GetDispatchLoadedItemsResponse.Response.ObjItemLst>) {
        val size: Int = this.mList.size
        this.mList.addAll(mObj)
        val sizeNew: Int = this.mList.size
        // The old size marks where the appended rows begin, so the refresh starts there rather
        // than at the top of the list.
        notifyItemRangeChanged(size, sizeNew)
    }


    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
