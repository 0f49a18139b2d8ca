/*
 * Fills the platform's simple_list_item_1 layout, writing each string into its text1 view and
 * forwarding taps to itemClick.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One text row per entry; a tap reports the row position. */
class ApprovedFiveAdapter(
    var mList: ArrayList<String>,
    var itemClick: (Int) -> Unit
) : RecyclerView.Adapter<ApprovedFiveAdapter.MyHolder>() {

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = mList[position]
        /**
         * The position is read when the tap happens rather than captured at bind time, so it
         * follows the row's current place and may be RecyclerView.NO_POSITION (-1) while a data
         * change awaits layout.
         */
        holder.itemView.setOnClickListener { itemClick(holder.adapterPosition) }
    }

    override fun getItemCount() = mList.size
}
