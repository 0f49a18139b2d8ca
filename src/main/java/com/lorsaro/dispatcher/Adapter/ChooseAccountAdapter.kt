/*
 * Lists the accounts from an OTP user list as selectable cards and keeps a single choice. A tap
 * stores the row's position in mIndex, reports it through itemClick and then redraws every row. On
 * that redraw, bindData paints only the row whose position equals mIndex green with a tick, and
 * resets all other rows to white. addList swaps the contents in place without touching mIndex, so
 * any kept selection points at the same position in the new list.
 */
package com.lorsaro.dispatcher.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R

/**
 * mList is the caller's own ArrayList, so addList clears and refills that same object, not a
 * separate copy.
 */
class ChooseAccountAdapter(val mList:ArrayList<ApiResponseModels.ResponseD.UserListOtp>,val mContext:Context,var itemClick:(position:Int)->Unit):RecyclerView.Adapter<ChooseAccountAdapter.MyHolder>() {
    // Position of the selected account, -1 when nothing is selected
    var mIndex=-1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.choose_account_item_raw,parent,false))
    }
    fun addList(mUpdateList:ArrayList<ApiResponseModels.ResponseD.UserListOtp>){
        mList.clear()
        mList.addAll(mUpdateList)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    inner class MyHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindData(mList:ApiResponseModels.ResponseD.UserListOtp){
            // The else branch must reset the colour and hide the tick because a recycled holder
            // may still show the selected look from the row it bound before.
            if (mIndex==adapterPosition){
                itemView.findViewById<CardView>(R.id.cardViewAccount).
                        setCardBackgroundColor(itemView.resources.getColor(R.color.colorLightGreen))
                itemView.findViewById<ImageView>(R.id.imgTick).visibility=View.VISIBLE
            }
            else{
                itemView.findViewById<CardView>(R.id.cardViewAccount).setCardBackgroundColor(itemView.resources.getColor(R.color.colorWhite))
                itemView.findViewById<ImageView>(R.id.imgTick).visibility=View.GONE

            }
            itemView.findViewById<TextView>(R.id.txtUserName).setText(mList.name)
            itemView.findViewById<TextView>(R.id.txtGmail).setText(mList.loginID)
            itemView.findViewById<TextView>(R.id.txtNickName).setText(mList.name)
            itemView.findViewById<TextView>(R.id.txtStatus).visibility=View.VISIBLE
            itemView.findViewById<CardView>(R.id.cardViewAccount).setOnClickListener {
                // mIndex is set before notifyDataSetChanged so the full rebind sees the new
                // choice. For example, picking row 0 after row 2 repaints row 2 white and row 0
                // green.
                mIndex=adapterPosition
                itemClick(adapterPosition)
                notifyDataSetChanged()
            }
        }
    }
}
