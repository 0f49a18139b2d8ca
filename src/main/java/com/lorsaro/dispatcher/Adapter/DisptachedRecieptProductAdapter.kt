/*
 * Shows receipt product lines in a RecyclerView, with one item_dispatched_reciept_product row per
 * BillRecieptProductModel. Each row shows a 1-based serial, the product name, a whole-number
 * quantity with its unit, and the amount to two decimals. Rows are taken from mList by position
 * through bindData. addList appends and notifies from the old end, and selectPosition redraws
 * every row.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import java.text.DecimalFormat

class DisptachedRecieptProductAdapter(
    var mList: ArrayList<ApiResponseModels.BillRecieptProductModel>,
    var itemClick: (Int) -> Unit,
) :
    RecyclerView.Adapter<DisptachedRecieptProductAdapter.MyHolder>() {
    var mOldDate: String = ""
    var mIndex = -1

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(mListItem: ApiResponseModels.BillRecieptProductModel) {

            // sr is shown plus one, so an item with sr 0 appears as 1.
            itemView.findViewById<TextView>(R.id.txtsr).text=""+(mListItem.sr.toInt()+1)
            itemView.findViewById<TextView>(R.id.txtproductname).text=""+mListItem.productname
            // The fraction is dropped before the unit is appended, so a quantity of 3.0 in kg
            // shows as "3 kg".
            itemView.findViewById<TextView>(R.id.txtqty).text=""+mListItem.qty.toDouble().toInt().toString() + " "+mListItem.unit
            // The pattern always gives exactly two decimals and no grouping, so 1234.5 becomes
            // 1234.50 and 0.456 becomes 0.46. The decimal separator follows the device's default
            // locale, and a new formatter is built on every bind.
            val df = DecimalFormat("####0.00")
            itemView.findViewById<TextView>(R.id.txtamt).text=""+ df.format(mListItem.amt.toDouble())

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_dispatched_reciept_product, parent, false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    fun addList(mObj: ArrayList<ApiResponseModels.BillRecieptProductModel>) {
        val size: Int = this.mList.size
        this.mList.addAll(mObj)
        val sizeNew: Int = this.mList.size
        notifyItemRangeChanged(size, sizeNew)
    }


    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
