/*
 * Shows checked-in vehicles by vehicle number, each with a radio button, backed by a list the
 * adapter holds and can extend at its end. The checked row is taken from the
 * UnloadingSelectVehical screen's selectedPos, so a change there only shows once rows are rebound.
 * A tap anywhere on a row's rlmain container passes the holder's current position to itemClick,
 * and that is the row's only listener.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Activities.UnloadVehicle.UnloadingSelectVehical
import kotlinx.android.synthetic.main.item_approved_one.view.*

class UnloadingSelectVehicalAdapter(
    var mList: ArrayList<ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst>,
    var mUnloading: UnloadingSelectVehical,
    var itemClick: (Int) -> Unit,
) : RecyclerView.Adapter<UnloadingSelectVehicalAdapter.MyHolder>() {
    var mOldDate = ""
    var mIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_approved_one, parent, false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position], position)
    }

    fun addList(mObj: ArrayList<ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst>) {
        val pos = mList.size
        mList.addAll(mObj)
        // Notifies from the old size onward, so existing rows are not rebound; with 4 rows plus 3
        // new, it starts at index 4.
        notifyItemRangeChanged(pos, mList.size)
    }
   
    // Redraws every row; the radio state still comes from mUnloading.selectedPos, not from mIndex.
    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }
    override fun getItemCount() = mList.size
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(
            mListItem: ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst,
            pos: Int
        ) {
            itemView.txtvehicalnumber.text= mListItem.vehicalNumber
            // Sets both true and false so a recycled holder does not keep another row's checked
            // state.
            if (mUnloading.selectedPos == pos){
                itemView.rbtn.isChecked= true
            }
            else
                itemView.rbtn.isChecked= false


            itemView.rlmain.setOnClickListener {
                itemClick.invoke(adapterPosition)
            }
        }
    }
}
