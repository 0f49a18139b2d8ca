package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedTwo
import kotlinx.android.synthetic.main.item_approved_two.view.*

class ApprovedTwoAdapter(var mList: ArrayList<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse.Response.ObjOrderLst>, var mApprovedTwo: ApprovedTwo, var itemClick: (position: Int) -> Unit
) :
        RecyclerView.Adapter<ApprovedTwoAdapter.MyHolder>() {

    var mOldDate = ""
    var mIndex = -1 // to store the selected position


    // This method called by Recycler View to get the layout where each items of the list shown.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_approved_two, parent, false))
    }
    // viewholder class containing method to add the views to layout

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: ApiResponseModels.DeliveryRouteWithPendingOrdersResponse.Response.ObjOrderLst) {

            // Joining with "" makes a String, so a numeric count is shown as text instead of being
            // taken as a string resource id by setText.
            itemView.txtordercount.text=""+mListItem.orderCount
            itemView.txtmerchantcount.text=mListItem.merchantCount+" merchants"
            itemView.txtroutename.text=""+mListItem.deliveryRouteName


            // Checked state is taken from mApprovedTwo.mDataPos on each bind, matching rows by
            // deliveryRouteErpID. A null or empty mDataPos clears the flag.
            // A route no longer in mDataPos is unchecked, whatever other routes stay selected.
            mListItem.isCheckedView=false
            if(mApprovedTwo.mDataPos != null && mApprovedTwo.mDataPos.size>0){
             for(lst in mApprovedTwo.mDataPos){
                if(lst.deliveryRouteErpID==mListItem.deliveryRouteErpID){
                     mListItem.isCheckedView=true
                 }
             }
            }else{
                mListItem.isCheckedView=false
            }

            // The checkbox is an image, so its state is shown by swapping drawables. Both branches
            // set one, so a recycled row never keeps the old image.
            if(mListItem.isCheckedView){
                itemView.chkbox.setImageResource(R.drawable.ic_check_box)
            }else{
                itemView.chkbox.setImageResource(R.drawable.ic_uncheck_box)
            }

            itemView.chkbox.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, not at bind time. It can be
                // RecyclerView.NO_POSITION (-1) while the item is being removed, and it is passed
                // on unchecked.
                itemClick.invoke(bindingAdapterPosition)

            }

        }
    }
    // This method called by Recycler View to bind the data to holder.
    override fun onBindViewHolder( holder: MyHolder,  position: Int ) {
        val mListItem = mList[position]
        holder.bindData( mListItem )
    }

    fun addList(mObj: ArrayList<ApiResponseModels.DeliveryRouteWithPendingOrdersResponse.Response.ObjOrderLst>){
        val oldCount = mList.size
        this.mList.addAll(mObj)
        notifyItemRangeChanged(oldCount, this.mList.size)
    }

    fun selectPosition(pos: Int){
        mIndex=pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
