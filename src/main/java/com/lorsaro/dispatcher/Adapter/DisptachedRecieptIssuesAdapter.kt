/*
 * Feeds a RecyclerView one row per string in mList, building each row from
 * item_dispatched_reciept_issue and passing the string at that position to the holder's bindData.
 * Because mList is the caller's list, addList appends to it directly and notifies from the old
 * size. selectPosition records an index and redraws every visible row.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.R

class DisptachedRecieptIssuesAdapter(
    var mList: ArrayList<String>,
    var itemClick: (Int) -> Unit,
) :
    RecyclerView.Adapter<DisptachedRecieptIssuesAdapter.MyHolder>() {
    var mOldDate: String = ""


    /**
     * Holds -1 until selectPosition stores a position.
     */
    var mIndex = -1

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: String) {
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_dispatched_reciept_issue, parent, false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    fun addList(mObj: ArrayList<String>) {
        val size: Int = this.mList.size
        this.mList.addAll(mObj)
        val sizeNew: Int = this.mList.size
        notifyItemRangeChanged(size, sizeNew)
    }


    fun selectPosition(pos: Int) {
        mIndex = pos
        // This rebinds all visible rows rather than only the old and new selection.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
