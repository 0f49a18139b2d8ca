/*
 * Shows product groups as cards that expand into a nested list of their products. Each bind
 * compares the holder's position with the activity's mSelectedPos to show or hide the nested list
 * and turn the arrow, then builds a fresh GroupItemExpandAdapter over that group's objLst.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CategoryGroupResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedExpandActivity
import kotlinx.android.synthetic.main.item_mainproduct.view.*

/**
 * Group rows with their products nested below; one group is open at a time (its position is
 * mirrored in activity.mSelectedPos). A product tap opens it through activity.nextpage.
 */
class ApprovedExpandActivityAdapter(
    var activity: ApprovedExpandActivity,
    val mList: ArrayList<CategoryGroupResponse.Response.ObjCatLst>,
    var itemClick: (Int) -> Unit
) : RecyclerView.Adapter<ApprovedExpandActivityAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val myHolder = MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mainproduct, parent, false))
        // Holders are kept out of the recycled pool, so a holder and its nested list are never
        // reused for another group.
        myHolder.setIsRecyclable(false)
        return myHolder
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(group: CategoryGroupResponse.Response.ObjCatLst) {
            // An mSelectedPos of -1 matches no row and leaves every group collapsed.
            val open = activity.mSelectedPos == adapterPosition
            itemView.rvProductItems.visibility = if (open) View.VISIBLE else View.GONE
            itemView.imgDownUp.rotation = if (open) 180f else 0f
            itemView.txtproductname.text = group.groupName
            itemView.txtproductno.text = "${group.objLst.size} products"

            itemView.rvProductItems.layoutManager = LinearLayoutManager(itemView.context)
            // The trailing lambda does nothing; product taps arrive through the listener set next,
            // where only type "Next" is acted on and position indexes this group's objLst.
            val mAdapter = GroupItemExpandAdapter(activity, group.objLst) {}
            mAdapter.setOnClickListener(object : GroupItemExpandAdapter.onClickView {
                override fun onClickView(position: Int, type: String) {
                    if (type == "Next") activity.nextpage(group.objLst[position])
                }
            })
            itemView.rvProductItems.adapter = mAdapter

            itemView.cardMain.setOnClickListener {
                // A tap on the open card stores -1; a tap on another card stores its position and
                // the full redraw collapses the old one. For example, with row 0 open, tapping row
                // 2 stores 2 and row 0 closes on rebind.
                activity.mSelectedPos = if (open) -1 else adapterPosition
                notifyDataSetChanged()
            }
        }
    }
}
