/*
 * Shows each load category group as a card whose nested product list expands on tap, with at most
 * one group open at a time. The open row is kept in mIndex and copied to the activity's
 * mSelectedPos, so openSelectedPosition can reopen it after a rebuild. Each bind builds a fresh
 * child adapter and sends its check, check-all, uncheck-all and next events back to the activity
 * along with the group's position.
 */
package com.lorsaro.dispatcher.Adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanTwo
import kotlinx.android.synthetic.main.item_mainproduct.view.*

class VehicalPlanTwoAdapter(
    var activity: VehicalPlanTwo,
    val mList: ArrayList<ApiResponseModels.VehicalLoadCategoryGroupResponse.Response.ObjCatLst>,
    var itemClick: (Int) -> Unit
) : RecyclerView.Adapter<VehicalPlanTwoAdapter.MyHolder>() {

    // Position of the expanded group, -1 when none is open
    var mIndex = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

        val view =
            LayoutInflater.from(parent.context)
                .inflate(com.lorsaro.dispatcher.R.layout.item_mainproduct, parent, false)

        val myHolder = MyHolder(view)
        // Holders are never recycled, so each row keeps its own views and nested list, but the
        // expand state is still reapplied from mIndex on every bind.
        myHolder.setIsRecyclable(false)
        return myHolder
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bindData(mList: ApiResponseModels.VehicalLoadCategoryGroupResponse.Response.ObjCatLst) {


            // Only the row whose position equals mIndex expands; with mIndex at -1, every row
            // takes the collapsed branch.
            if (mIndex == adapterPosition) {
                itemView.rvProductItems.visibility = View.VISIBLE
                var icon = com.lorsaro.dispatcher.R.drawable.ic_down_arrow
                Glide.with(itemView.context)
                    .load(icon)
                    .placeholder(com.lorsaro.dispatcher.R.drawable.ic_dispatch)
                    .into(itemView.imgDownUp)
                // Both states load the same arrow drawable, so the 180 degree rotation here versus
                // 0 below is what marks a group as open or closed.
                itemView.imgDownUp.rotation = 180f

            } else {
                var icon = com.lorsaro.dispatcher.R.drawable.ic_down_arrow
                Glide.with(itemView.context)
                    .load(icon)
                    .into(itemView.imgDownUp)
                itemView.imgDownUp.rotation = 0f
                itemView.rvProductItems.visibility = View.GONE
            }


            if (mList.isCheckAll) {
                itemView.cardMain.setBackgroundColor(
                    itemView.resources.getColor(
                        com.lorsaro.dispatcher.R.color.colorGreenLite
                    )
                )
            } else {
                itemView.cardMain.setBackgroundColor(
                    itemView.resources.getColor(
                        com.lorsaro.dispatcher.R.color.colorAccentLite11111
                    )
                )
            }


            itemView.txtproductname.setText(mList.groupName)

            // The count comes from the size of objLst; a group with three items shows "3
            // products".
            itemView.txtproductno.setText(mList.objLst.size.toString() + " products")

            itemView.rvProductItems.setHasFixedSize(true)
            itemView.rvProductItems.layoutManager = LinearLayoutManager(itemView.context)
            // A new child adapter is built on every bind from the group's isCheckAll flag and
            // product list. Its lambda is empty, so child clicks reach this code only through the
            // listener set below.
            val mAdapter = VehicalPlanGroupByItemAdapter(activity, mList.isCheckAll, mList.objLst) {

            }
            mAdapter.setOnClickListener(object : VehicalPlanGroupByItemAdapter.onClickView {
                override fun onClickView(position: Int, type: String) {

                    // Child events arrive as type strings. Check and UnCheck both call
                    // setCheckedtrue with the group position, item position and item, and any
                    // other string is ignored.
                    when (type) {

                        "Check" -> {
                            activity.setCheckedtrue(
                                adapterPosition,
                                position,
                                mList.objLst.get(position)
                            )
                        }
                        "UnCheck" -> {
                            activity.setCheckedtrue(
                                adapterPosition,
                                position,
                                mList.objLst.get(position)
                            )
                        }

                        "CheckAll" -> {
                            activity.setCheckedAllInCategory(adapterPosition)
                        }
                        "UnCheckAll" -> {
                            activity.setUnCheckedAllInCategory(adapterPosition)
                        }

                        "Next" -> {
                            activity.nextpage(
                                adapterPosition,
                                position,
                                mList.objLst.get(position)
                            )
                        }
                    }
                }

            })

            itemView.rvProductItems.adapter = mAdapter


            // Tapping the card toggles it. A tap on the open row sets mIndex to -1; with row 2
            // open, a tap on row 4 sets mIndex to 4 and row 2 collapses on the redraw.
            itemView.cardMain.setOnClickListener {

                if (mIndex == adapterPosition) {
                    mIndex = -1
                } else {
                    mIndex = adapterPosition
                }
                activity.mSelectedPos = mIndex
                // Every row is redrawn because both the newly opened row and the previously opened
                // row change.
                notifyDataSetChanged()
            }
        }

    }

    // Takes the open position from the activity rather than keeping its own, so a value of -1
    // there collapses every group.
    fun openSelectedPosition() {
        AppLog.printLog("SelectedPos " + activity.mSelectedPos)
        mIndex = activity.mSelectedPos

        notifyDataSetChanged()
    }


}
