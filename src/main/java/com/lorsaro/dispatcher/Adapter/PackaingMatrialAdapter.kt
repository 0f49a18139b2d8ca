/*
 * Lists packaging materials in a RecyclerView, one item_pacaking_material row per entry showing
 * its name and its projection quantity rounded up to a whole number. The adapter keeps the list it
 * was given and appends to it through addList.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R

class PackaingMatrialAdapter(
    var mList: ArrayList<ApiResponseModels.PaccakingMaterialModel>,
    var itemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<PackaingMatrialAdapter.MyHolder>() {
    var mOldDate = ""
    /**
     * -1 means no position has been chosen; selectPosition replaces it and redraws every row via
     * notifyDataSetChanged.
     */
    var mIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pacaking_material, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, p1: Int) {
        val o = mList.get(p1)
        holder.bindData(o)
    }

    fun addList(mObj: ArrayList<ApiResponseModels.PaccakingMaterialModel>) {
        val position = mList.size
        mList.addAll(mObj)
        notifyItemRangeChanged(position, mList.size)
    }

    fun selectPosition(pos: Int) {
        this.mIndex = pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(mListItem: ApiResponseModels.PaccakingMaterialModel) {



            itemView.findViewById<TextView>(R.id.txtname).text =
                mListItem.name+""
            // Math.ceil rounds up before the Int conversion, e.g. 2.1 shows "3" and 4.0 shows "4".
            itemView.findViewById<TextView>(R.id.txtprojectionqty).text =
                Math.ceil(mListItem.projectionQty).toInt().toString() + ""
        }

    }
}
