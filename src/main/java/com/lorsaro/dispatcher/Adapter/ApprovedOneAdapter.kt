/*
 * Shows the vehicles of a vehicle plan, one row each, with the vehicle number and, in parentheses,
 * how long ago it checked in. When a user name is present, the row also shows a user line with
 * that name and the plan number. Tapping a row calls itemClick with that row's position.
 * selectPosition only records an index and redraws all rows.
 */
package com.lorsaro.dispatcher.Adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalListByVehicalPlanResponse
import com.lorsaro.dispatcher.R

import kotlinx.android.synthetic.main.item_approved_one.view.*

class ApprovedOneAdapter(
            var mList: ArrayList<VehicalListByVehicalPlanResponse.Response.ObjVehicalLst>,
            var itemClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<ApprovedOneAdapter.MyHolder>() {
            var mOldDate: String = ""
            var mIndex: Int = -1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder = MyHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_approved_one, parent, false)
            )

            override fun onBindViewHolder(holder: MyHolder, position: Int) = holder.bindData(mList[position])

            fun addList(mObj: ArrayList<VehicalListByVehicalPlanResponse.Response.ObjVehicalLst>) {
                        val size = mList.size
                        mList.addAll(mObj)
                        notifyItemRangeChanged(size, mList.size)
            }

            inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                        @SuppressLint("SetTextI18n")
                        fun bindData(mListItem: VehicalListByVehicalPlanResponse.Response.ObjVehicalLst) {
                                    itemView.txtvehicalnumber.text = mListItem.vehicleNumber
                                    itemView.txtcheckin.text = " ( " + mListItem.strcheckinAgo.toString() + " )"
                                    // The user line is shown only for a non-null, non-empty name.
                                    // The GONE branch is needed because a reused row may still
                                    // show the line from an earlier item.
                                    if (mListItem.userName != null && mListItem.userName.length > 0) {
                                                itemView.lnrVehicleUser.visibility = View.VISIBLE
                                                itemView.username.text = mListItem.userName + " "
                                                itemView.plannumber.text = " " + mListItem.planNumber
                                    } else {
                                                itemView.lnrVehicleUser.visibility = View.GONE
                                    }

                                    // adapterPosition is read when the tap happens, so the
                                    // callback gets the row's current position even if items have
                                    // moved since binding.
                                    itemView.rlmain.setOnClickListener {
                                                itemClick(adapterPosition)
                                    }
                        }
            }

            // Stores the index and makes every row bind again.
            fun selectPosition(pos: Int) {
                        mIndex = pos
                        notifyDataSetChanged()
            }

            override fun getItemCount(): Int = mList.size
}
