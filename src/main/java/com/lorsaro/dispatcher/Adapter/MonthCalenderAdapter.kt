/*
 * Shows a run of calendar days in a RecyclerView, each with its day label and day of month, and
 * highlights one of them. The highlighted row depends on mIndex: at -1 it is the row whose date is
 * tomorrow, otherwise only the row at mIndex. A tap or a selectPosition call sets mIndex and
 * rebinds every row, which clears the old highlight. addList appends more days.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils

class MonthCalenderAdapter(
  var mList: ArrayList<Utils.MonthCalender>
  , var recyclerView: RecyclerView
  , var itemClick: (index: Int) -> Unit
) : RecyclerView.Adapter<MonthCalenderAdapter.MyHolder>() {
  var mOldDate = ""
  var mIndex = -1
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
    return MyHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_month_calnder_raw, parent, false)
    )
  }

  override fun onBindViewHolder(holder: MyHolder, position: Int) {
    holder.bindData(mList[position])
  }

  /**
   * Appends days; the notice starts at the first new index with a count equal to the new total,
   * e.g. 7 days plus 7 more gives start 7 and count 14.
   */
  fun addList(mObj: ArrayList<Utils.MonthCalender>) {

    val start = mList.size
    mList.addAll(mObj)

    notifyItemRangeChanged(start,mList.size)
  }

  /**
   * Lets the caller set the selection from outside; passing -1 goes back to highlighting
   * tomorrow's date.
   */
  fun selectPosition(pos:Int) {
      mIndex = pos
    notifyDataSetChanged()

  }


  override fun getItemCount(): Int {
    return mList.size
  }

  inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(mListItem: Utils.MonthCalender) {
      itemView.findViewById<TextView>(R.id.txCalenderDay).text = mListItem.day
      // The date is read as dd/MM/yyyy here and also compared as text with tomorrow in that same
      // pattern, so an item's date must use it for the tomorrow highlight to match.
      itemView.findViewById<TextView>(R.id.txCalenderDate).text =
        Utils.convertDateFormat("dd/MM/yyyy","dd",mListItem.date)

    // With nothing selected yet, tomorrow's date is highlighted
    if (mIndex == -1) {
      if (Utils.getTomorrowDate("dd/MM/yyyy").equals(mListItem.date,true)) {
        itemView.findViewById<RelativeLayout>(R.id.lytMain)
          .setBackgroundColor(itemView.resources.getColor(R.color.colorAccent))
        itemView.findViewById<TextView>(R.id.txCalenderDate)
          .setTextColor(itemView.resources.getColor(R.color.colorWhite))
        itemView.findViewById<TextView>(R.id.txCalenderDay)
          .setTextColor(itemView.resources.getColor(R.color.colorWhite))
      } else {

        // Every branch sets both the background and the text colours, so a reused holder never
        // keeps the accent colours of the row it showed before.
        itemView.findViewById<RelativeLayout>(R.id.lytMain)
          .setBackgroundColor(itemView.resources.getColor(R.color.colorWhite))
        itemView.findViewById<TextView>(R.id.txCalenderDate)
          .setTextColor(itemView.resources.getColor(R.color.colorBlack))
        itemView.findViewById<TextView>(R.id.txCalenderDay)
          .setTextColor(itemView.resources.getColor(R.color.colorBlack))

      }
    } else if (mIndex == adapterPosition) {

      // Once a selection exists, only the row at mIndex gets the accent; tomorrow's row is
      // coloured like any other.
      itemView.findViewById<RelativeLayout>(R.id.lytMain)
        .setBackgroundColor(itemView.resources.getColor(R.color.colorAccent))
      itemView.findViewById<TextView>(R.id.txCalenderDate)
        .setTextColor(itemView.resources.getColor(R.color.colorWhite))
      itemView.findViewById<TextView>(R.id.txCalenderDay)
        .setTextColor(itemView.resources.getColor(R.color.colorWhite))
    }else {

      itemView.findViewById<RelativeLayout>(R.id.lytMain)
        .setBackgroundColor(itemView.resources.getColor(R.color.colorWhite))
      itemView.findViewById<TextView>(R.id.txCalenderDate)
        .setTextColor(itemView.resources.getColor(R.color.colorBlack))
      itemView.findViewById<TextView>(R.id.txCalenderDay)
        .setTextColor(itemView.resources.getColor(R.color.colorBlack))
    }


      // The callback runs first with the tapped position, then mIndex moves to it and all rows are
      // rebound; e.g. with mIndex at -1, tapping row 3 turns row 3 accent and returns tomorrow's
      // row to white.
      itemView.findViewById<RelativeLayout>(R.id.lytMain).setOnClickListener {
          itemClick.invoke(adapterPosition)
        mIndex = adapterPosition
        notifyDataSetChanged()
      }


    }
  }
}
