/*
 * Lists drop locations, one row per item, showing the order number, invoice number, party name and
 * an address joined from its non-empty parts. Row taps report their position through itemClick,
 * and addList appends a further page to the list with an insert notice for just the new range.
 */
package com.lorsaro.dispatcher.Adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import kotlinx.android.synthetic.main.item_drop_location.view.*

class VehicalePLanDropLocationAdapter(
    var mList: ArrayList<ApiResponseModels.DropLocationResponse.Response.ObjLocationLst>,
    var itemClick: (Int) -> Unit,
) : RecyclerView.Adapter<VehicalePLanDropLocationAdapter.MyHolder>() {

    var mOldDate: String = ""
    var mIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

        val view =
            LayoutInflater.from(parent.context)
                .inflate(com.lorsaro.dispatcher.R.layout.item_drop_location, parent, false)

        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList.get(position))
        // The listener reads holder.adapterPosition at tap time and skips NO_POSITION, which a
        // holder reports while its row is being removed or a layout is pending.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) itemClick(pos)
        }
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bindData(mListItem: ApiResponseModels.DropLocationResponse.Response.ObjLocationLst) {

            itemView.txtorderid.setText("Order ID : #" + mListItem.sr)

            itemView.txtInvoiceID.setText("Invoice No : #" + mListItem.invoiceNo)

            itemView.txtpartyname.setText("" + mListItem.partyAcName)

            // A part is added only when it is neither null nor empty, and every part except the
            // pin code is followed by a comma and space. For example, address "Road 1", city "Town
            // A" and pin "100" give "Road 1, Town A, 100".
            var address = ""
            if (mListItem.partyAddress != null && mListItem.partyAddress != "") {
                address += mListItem.partyAddress + ", "
            }

            if (mListItem.partyLocation != null && mListItem.partyLocation != "") {
                address += mListItem.partyLocation + ", "
            }

            if (mListItem.partyCity != null && mListItem.partyCity != "") {
                address += mListItem.partyCity + ", "
            }

            if (mListItem.partyState != null && mListItem.partyState != "") {
                address += mListItem.partyState + ", "
            }

            if (mListItem.partyCountry != null && mListItem.partyCountry != "") {
                address += mListItem.partyCountry + ", "
            }

            if (mListItem.partyPinCode != null && mListItem.partyPinCode != "") {
                address += mListItem.partyPinCode
            }

            itemView.txtaddress.setText(address)

        }

    }

    fun addList(mObj: ArrayList<ApiResponseModels.DropLocationResponse.Response.ObjLocationLst>) {
        // Start is the size before appending, so 10 rows plus 5 new ones notify inserts at
        // positions 10 to 14. The list is the constructor's list, so the caller's list grows too.
        var start = mList.size
        mList.addAll(mObj)
        notifyItemRangeInserted(start, mObj.size)
    }

    // Stores the position in mIndex and redraws every row.
    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
