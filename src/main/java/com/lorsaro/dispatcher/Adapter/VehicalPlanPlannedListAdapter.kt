/*
 * Lists the items of a planned load with their ordered, previously approved, planned and still
 * pending quantities, each shown as a whole number. It has the same append-only addList and the
 * same selectPosition as the vehicle list. bindData works out the pending figure from three fields
 * of each item.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.PlannedQtyResponse.Response.ObjsubLst
import com.lorsaro.dispatcher.R
import kotlinx.android.synthetic.main.item_vehical_planned_qty.view.*

class VehicalPlanPlannedListAdapter(
    var mList: ArrayList<ObjsubLst>,
    var itemClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<VehicalPlanPlannedListAdapter.MyHolder>() {

    var mOldDate = ""
    var mIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_vehical_planned_qty, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    fun addList(mObj: ArrayList<ObjsubLst>) {
        val posStart = mList.size
        mList.addAll(mObj)
        // Appended items follow the old last index, so the notified range starts at the previous
        // size.
        notifyItemRangeChanged(posStart, mList.size)
    }

    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mList.size

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: ObjsubLst) {
            itemView.txtitemname.text = "" + mListItem.itemName
            itemView.txtqty.text = "" + mListItem.qty.toDouble().toInt()
            // Each quantity is truncated to Int before subtracting, so the remaining figure is qty
            // minus previousApproved. For example, 10.5 and 3 give 10 - 3 = 7.
            val remianingQty=(mListItem.qty.toDouble().toInt()-mListItem.previousApproved.toDouble().toInt())
            itemView.txtpreviousqty.text = "" + mListItem.previousApproved.toDouble().toInt()
            itemView.txtplannedqty.text = "" + mListItem.approvedQty.toDouble().toInt()
            // Pending is the remaining figure minus this plan's approvedQty, so 7 remaining with 4
            // approved shows 3. Approving 9 would show -2, because nothing clamps the result.
            itemView.txtpendingqty.text=""+(remianingQty-mListItem.approvedQty.toDouble().toInt())
        }

    }


}
