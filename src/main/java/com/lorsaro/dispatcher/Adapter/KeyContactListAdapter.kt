/*
 * Shows key contacts in a RecyclerView, one row per person with name, phone number and email. Rows
 * come from the list given at construction. addList appends to that list. A tap on a row reports
 * its position through itemClick.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.LeadLocationReponse
import com.lorsaro.dispatcher.R

class KeyContactListAdapter(
  var mList: ArrayList<LeadLocationReponse.Response.ObjContactLst>
  , var itemClick: (index: Int) -> Unit
) : RecyclerView.Adapter<KeyContactListAdapter.MyHolder>() {
  var mOldDate = ""
  var mIndex = -1
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
    return MyHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_keycontact_list, parent, false)
    )
  }

  override fun onBindViewHolder(holder: MyHolder, position: Int) {
    holder.bindData(mList[position])
  }

  /**
   * Appends rather than replaces; the change notice starts at the first new index with a count
   * equal to the new total, e.g. 5 rows plus 3 gives start 5 and count 8.
   */
  fun addList(mObj: ArrayList<LeadLocationReponse.Response.ObjContactLst>) {

    val start = mList.size
    mList.addAll(mObj)

    notifyItemRangeChanged(start,mList.size)
  }

  fun selectPosition(pos:Int) {
      mIndex = pos
    notifyDataSetChanged()

  }


  override fun getItemCount(): Int {
    return mList.size
  }

  inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(mListItem: LeadLocationReponse.Response.ObjContactLst) {
      // Joining with "" means a null personName shows as the text "null" instead of failing; the
      // email below behaves the same.
      itemView.findViewById<TextView>(R.id.txtPartyname).text = ""+mListItem.personName
      // Builds a plus sign, the country code, a space and the number, e.g. country 44 and mobile
      // 12345 give "+44 12345".
      itemView.findViewById<TextView>(R.id.txtmobileno).text = "+"+mListItem.mobileCountry+" "+mListItem.mobile
      itemView.findViewById<TextView>(R.id.txtemailid).text = ""+mListItem.emailID

      itemView.findViewById<RelativeLayout>(R.id.rlmain).setOnClickListener {
        itemClick.invoke(adapterPosition)

      }


    }
  }
}
