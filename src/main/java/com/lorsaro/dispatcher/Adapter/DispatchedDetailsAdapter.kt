/*
 * Lists dispatch slips in a RecyclerView, with one item_dispatched_details row per ObjInvLst
 * showing the slip number, party name, product count and total amount. A tap on a row's lnrmain
 * layout sends that row's position to itemClick, so the caller can look the entry up in mList.
 * addList appends and notifies from the old end, and selectPosition redraws all rows.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils

class DispatchedDetailsAdapter(
    var mList: java.util.ArrayList<ApiResponseModels.GetBillDispatchDetailsResponse.Response.ObjInvLst>,
    var itemClick: (Int) -> Unit,
) :
    RecyclerView.Adapter<DispatchedDetailsAdapter.MyHolder>() {
    var mOldDate: String = ""


    var mIndex = -1

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: ApiResponseModels.GetBillDispatchDetailsResponse.Response.ObjInvLst) {

            // Slip numbers get a leading '#', so slip 42 reads "#42".
            itemView.findViewById<TextView>(R.id.txtSr).text = "#" + mListItem.dispatchSlipNo
            itemView.findViewById<TextView>(R.id.txtplanno).text="" + mListItem.partyName
            itemView.findViewById<TextView>(R.id.txtbillcount).text = "" + mListItem.prdCount

            itemView.findViewById<TextView>(R.id.txtamt).text = Utils.removeDot(mListItem.totalAmt)

            // The listener is set again on each bind, replacing the one left from the holder's
            // previous item. adapterPosition is read at tap time, so it reflects any moves since
            // binding. RecyclerView gives -1 (NO_POSITION) if the holder is no longer bound.
            itemView.findViewById<LinearLayout>(R.id.lnrmain).setOnClickListener {
                itemClick.invoke(adapterPosition)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_dispatched_details, parent, false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    fun addList(mObj: java.util.ArrayList<ApiResponseModels.GetBillDispatchDetailsResponse.Response.ObjInvLst>) {
        val size: Int = this.mList.size
        this.mList.addAll(mObj)
        val sizeNew: Int = this.mList.size
        // The appended rows start at the old size, which is why the refresh begins there.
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
