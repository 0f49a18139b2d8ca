/*
 * Lists the sub-items of a category group in a RecyclerView, showing each item's name, unit,
 * ordered quantity and approved quantity. Rows are bound from the list passed in, which addList
 * refills in place before redrawing. Row taps go to the onClickView listener registered through
 * setOnClickListener, with the row position and the tag "Next". Only the first row shows the lnrup
 * section.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CategoryGroupResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedExpandActivity

class GroupItemExpandAdapter(
  var activity: ApprovedExpandActivity,
  var mList: ArrayList<CategoryGroupResponse.Response.ObjCatLst.ObjsubLst>,
  var itemClick: (index: Int) -> Unit
) : RecyclerView.Adapter<GroupItemExpandAdapter.MyHolder>() {

  /**
   * Set only by setOnClickListener; if a row is tapped before that call, reading this lateinit
   * property throws.
   */
  lateinit var onClick: onClickView

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
    val mHolder =
      MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subproduct, parent, false))
    // Holders made here are never recycled, so each row keeps its own views and never inherits the
    // state of an earlier row.
    mHolder.setIsRecyclable(false)
    return mHolder

  }


  override fun onBindViewHolder(holder: MyHolder, position: Int) {

    holder.bindData(mList[position])
  }

  fun addList(mUpdateList: ArrayList<CategoryGroupResponse.Response.ObjCatLst.ObjsubLst>) {
    mList.clear()
    mList.addAll(mUpdateList)


    notifyDataSetChanged()
  }

  /**
   * Multiplies without rounding and returns Double's text form, e.g. price 2.5 and qty 4 give
   * "10.0".
   */
  fun getAmount(price: Double, qty: Long): String {

    var mTotal = price * qty.toDouble()
    return mTotal.toString()
  }

  override fun getItemId(position: Int): Long {
    return super.getItemId(position)
  }

  override fun getItemViewType(position: Int): Int {
    return super.getItemViewType(position)
  }

  override fun getItemCount(): Int {
    return mList.size
  }

  inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(mListItem: CategoryGroupResponse.Response.ObjCatLst.ObjsubLst) {


      itemView.findViewById<LinearLayout>(R.id.lnrproduct).setOnClickListener {
        onClick.onClickView(adapterPosition, "Next")
      }

      itemView.findViewById<TextView>(R.id.productname).text = mListItem.itemName
      itemView.findViewById<TextView>(R.id.txtunit).text = mListItem.unit
      itemView.findViewById<TextView>(R.id.txtsizename).text = ""
      itemView.findViewById<TextView>(R.id.txtorderqty).text = "" + mListItem.qty.toDouble().toInt()
      itemView.findViewById<TextView>(R.id.txtplanqty).text = "" + mListItem.approvedQty.toDouble().toInt()

      // Only the row at position 0 shows lnrup; every other row hides it.
      if (adapterPosition == 0) {
        itemView.findViewById<LinearLayout>(R.id.lnrup).visibility = View.VISIBLE
      } else {
        itemView.findViewById<LinearLayout>(R.id.lnrup).visibility = View.GONE
      }


    }
  }

  fun setOnClickListener(onClickListener: onClickView) {

    this.onClick = onClickListener
  }

  interface onClickView {
    fun onClickView(position: Int, type: String)
  }
}
