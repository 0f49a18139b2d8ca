/*
 * Shows a scrolling list of drivers by name, each row with a radio button, backed by a list the
 * adapter holds and can extend at its end. Which row appears checked is decided by the
 * SelectDriver screen's mSelectPos, not by the adapter. Tapping the radio button reports the
 * position bound for that row to the screen through AddDriverPos. Tapping the row passes the
 * holder's current position to the itemClick callback.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Activities.DriverModule.SelectDriver
import kotlinx.android.synthetic.main.item_select_driver.view.*

class SelectDriverAdapter(
    var mList: ArrayList<ApiResponseModels.DriverListResponse.Response.ObjDriverLst>,
    var mSelectDriver: SelectDriver,
    var itemClick: (Int) -> Unit,
) : RecyclerView.Adapter<SelectDriverAdapter.MyHolder>() {
    var mOldDate = ""
    var mIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_select_driver, parent, false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position], position)
    }

    fun addList(mObj: ArrayList<ApiResponseModels.DriverListResponse.Response.ObjDriverLst>) {
        val pos = mList.size
        mList.addAll(mObj)
        // Notifies from the old size onward, so rows already on screen are not rebound; with 10
        // rows plus 5 new, it starts at index 10.
        notifyItemRangeChanged(pos, mList.size)
    }
   
    // Stores pos in mIndex and redraws every row, but each row's checked state is read from
    // mSelectDriver.mSelectPos.
    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }
    override fun getItemCount() = mList.size
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(
            mListItem: ApiResponseModels.DriverListResponse.Response.ObjDriverLst,
            pos: Int
        ) {
            // Both branches set isChecked because a recycled holder keeps the radio state of the
            // row it showed before.
            if (mSelectDriver.mSelectPos == pos){
                itemView.rbtn.isChecked= true
            }
            else
                itemView.rbtn.isChecked= false

            itemView.rbtn.setOnClickListener {
                // Uses the pos captured at bind time, while the row click below uses
                // adapterPosition, the holder's position when it is tapped.
                mSelectDriver.AddDriverPos(pos)
            }
            itemView.relay.setOnClickListener {
                itemClick.invoke(adapterPosition)
            }
            itemView.txtdrivername.text= "" + mListItem.erpName
        }
    }
}
