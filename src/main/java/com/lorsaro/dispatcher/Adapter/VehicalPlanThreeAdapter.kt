/*
 * Shows one row per string in mList using item_vehical_plan_three. The string is never displayed,
 * and the row's only behaviour is passing a tap on lnrnext to itemClick.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.R

class VehicalPlanThreeAdapter(
    var mList: ArrayList<String>,
    var itemClick: (pos: Int) -> Unit
) :
    RecyclerView.Adapter<VehicalPlanThreeAdapter.MyHolder>() {
    var mOldDate: String = ""
    var mIndex = -1
    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, i: Int): VehicalPlanThreeAdapter.MyHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_vehical_plan_three, parent, false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(@NonNull holder: VehicalPlanThreeAdapter.MyHolder, i: Int) {
        holder.bindData(mList.get(i))
    }

    fun addList(mObj: ArrayList<String>) {
        // Size is taken before appending so the notification starts at the first new row. For
        // example, 3 existing rows plus 2 new ones start at index 3.
        var nSize = mList.size
        mList.addAll(mObj)
        notifyItemRangeChanged(nSize, mList.size)
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: String) {
            var lnrnext=itemView.findViewById<LinearLayout>(R.id.lnrnext)

            // adapterPosition is read at click time, so the reported index follows the row even
            // after earlier rows shift.
            lnrnext.setOnClickListener {
                itemClick(adapterPosition)
            }
         }
    }

   fun selectPosition(pos: Int) {
        mIndex = pos
       notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return mList.size
    }
}
