/*
 * Displays plan orders in a RecyclerView, one row per order, with party name, invoice number,
 * serial, product count, amount and a checkbox. The adapter does not keep the checked state
 * itself. Each bind recomputes it by looking up the order's sr in the mDataPos list of the
 * ApprovedThree screen. A checkbox tap passes the row position to the itemClick callback and
 * redraws every row, so the rows then show whatever mDataPos holds at that point.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedThree
import kotlinx.android.synthetic.main.item_approved_three.view.*

class ApprovedThreeAdapter(var mList: ArrayList<ApiResponseModels.GetVehicalPlanOrdersResponse.Response.ObjOrderLst>, var mApprovedThree: ApprovedThree, var itemClick: (position: Int) -> Unit
) :
        RecyclerView.Adapter<ApprovedThreeAdapter.MyHolder>() {

    var mOldDate = ""
    var mIndex = -1 // to store the selected position


    // This method called by Recycler View to get the layout where each items of the list shown.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_approved_three, parent, false))
    }
    // viewholder class containing method to add the views to layout

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: ApiResponseModels.GetVehicalPlanOrdersResponse.Response.ObjOrderLst) {
            // The flag is cleared first so that an item rebound after leaving the selection does
            // not keep a stale true.
            mListItem.isChecked=false
            itemView.txtname.text=mListItem.partyName
            itemView.txtorderid.text="Invoice No : "+mListItem.invoiceNo
            itemView.txtinvoiceno.text="Order ID : "+mListItem.sr
            itemView.ordercount.text=mListItem.prdCount
            itemView.orderamt.text=mListItem.ttAmt

            // Any entry with the same sr marks the row. For example, if mDataPos holds sr 7 and 9,
            // only the rows for 7 and 9 are checked.
            if(mApprovedThree.mDataPos != null && mApprovedThree.mDataPos.size>0){
              for(lst in mApprovedThree.mDataPos){
                  if(lst.sr==mListItem.sr){
                      mListItem.isChecked=true
                  }
              }
            }else{
                mListItem.isChecked=false
            }

            itemView.chkbox.isChecked=mListItem.isChecked
            // The flag written here is overwritten on the next bind, because notifyDataSetChanged
            // rebinds every row from mDataPos.
            itemView.chkbox.setOnClickListener {
                mListItem.isChecked=!itemView.chkbox.isChecked
                itemClick.invoke(adapterPosition)
                notifyDataSetChanged()
            }

        }
    }
    // This method called by Recycler View to bind the data to holder.
    override fun onBindViewHolder( holder: MyHolder,  position: Int ) {
        val mListItem = mList[position]
        holder.bindData( mListItem )
    }

    fun addList(mObj: ArrayList<ApiResponseModels.GetVehicalPlanOrdersResponse.Response.ObjOrderLst>){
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

    fun checkUncheckAll(isCheck: Boolean){
      for(lst in mList){

      }
    }


}
