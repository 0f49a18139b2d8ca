/*
 * Shows checked-in vehicles as RecyclerView rows, one per entry in mList, with the check-in day,
 * time since check-in, vehicle number and status. A dispatcher line appears only when a dispatcher
 * name is present. Tapping a row passes its position to the itemClick callback.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CheckedInVehicalListResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import kotlinx.android.synthetic.main.item_vehical_checkin_list.view.*

class VehicalListAdapter(
    var mList: ArrayList<CheckedInVehicalListResponse.Response.ObjVehicalLst>,
    var itemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<VehicalListAdapter.MyHolder>() {

    var mOldDate = ""
    var mIndex = -1

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(mListItem: CheckedInVehicalListResponse.Response.ObjVehicalLst) {
            // Converts the check-in time from "dd-MMM-yyyy HH:mm" to "dd MMM yyyy", dropping the
            // time. The !! below throws if the conversion returns null.
            val mCurDate =
                Utils.convertDateFormat("dd-MMM-yyyy HH:mm", "dd MMM yyyy", mListItem.checkInDtStr)
            itemView.txtdate.text = "" + mCurDate!!
            itemView.txtduration.text = "" + mListItem.strcheckinAgo
            itemView.txtvehicalno.text = "" + mListItem.vehicalNumber
            itemView.txtstatus.text = "" + mListItem.status

            // Null and empty names both hide the row. Setting GONE explicitly keeps a recycled
            // view from showing the previous item's dispatcher.
            if (mListItem.dispatcherErpName != null && mListItem.dispatcherErpName != "") {
                itemView.txtDispatcherBy.text = mListItem.dispatcherErpName
                itemView.lytDispatcher.visibility = View.VISIBLE
            } else {
                itemView.lytDispatcher.visibility = View.GONE
            }

            itemView.lnrmain.setOnClickListener {
                // adapterPosition is read when the click happens, so it reflects where the row is
                // now.
                itemClick(adapterPosition)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vehical_checkin_list, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mObj = mList[position]
        holder.bindData(mObj)
    }

    // Appends to the list the adapter draws from, then requests a redraw starting at the old size.
    fun addList(mObj: ArrayList<CheckedInVehicalListResponse.Response.ObjVehicalLst>) {
        val preSize = mList.size
        mList.addAll(mObj)
        notifyItemRangeChanged(preSize, mList.size)
    }

    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }

    override fun getItemCount() = mList.size
}
