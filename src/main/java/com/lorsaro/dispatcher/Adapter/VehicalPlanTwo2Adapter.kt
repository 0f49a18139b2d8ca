/*
 * Shows one row per ObjSub2 with its invoice number, party name, approved, pending and loaded
 * quantities, and lets the user change the loaded quantity. The change can come from the minus and
 * plus buttons or from a typed value in a dialog. No handler edits mList or the row text itself;
 * each accepted change goes to the VehicalPlanTwo2 activity through UpdateInQty(pos, value, flag).
 * The flag is 1 for a decrement and 2 for an increment or a typed value. The buttons keep the
 * count between 0 and the approved quantity, and the dialog rejects values above it.
 */
package com.lorsaro.dispatcher.Adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalLoadCategoryGroupResponse.Response.ObjCatLst.ObjsubLst.ObjSub2
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanTwo2
import com.skydoves.elasticviews.ElasticButton

class VehicalPlanTwo2Adapter(
    var mList: ArrayList<ObjSub2>,
    var nLoading: VehicalPlanTwo2,
    var itemClick: (pos: Int) -> Unit
) :
    RecyclerView.Adapter<VehicalPlanTwo2Adapter.MyHolder>() {
    var mOldDate: String = ""
    var mIndex = -1

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, i: Int): VehicalPlanTwo2Adapter.MyHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_vehicalplan_two2, parent, false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(@NonNull holder: VehicalPlanTwo2Adapter.MyHolder, i: Int) {
        holder.bindData(mList.get(i), i)
    }

    fun addList(mObj: ArrayList<ObjSub2>) {
        var nSize = mList.size
        mList.addAll(mObj)
        notifyItemRangeChanged(nSize, mList.size)
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * pos is captured at bind time and shared by all three listeners, so they report the index
         * the row had when it was last bound.
         */
        fun bindData(mListItem: ObjSub2, pos: Int) {
            itemView.findViewById<TextView>(R.id.txtorderid).text="#"+mListItem.invoiceNo

            // A null party name is set to empty text so a recycled row does not keep the previous
            // item's name.
            if (mListItem.partyErpName!=null){

            itemView.findViewById<TextView>(R.id.txtOrderParty).text =
                mListItem.partyErpName
            }else{
                itemView.findViewById<TextView>(R.id.txtOrderParty).text = ""
            }
            itemView.findViewById<TextView>(R.id.txtqty).text =
                ""+mListItem.approvedQty.toDouble().toInt()
            // Pending is approved minus loaded after each is truncated, so 10.0 approved and 4.0
            // loaded gives 6.
            itemView.findViewById<TextView>(R.id.txtpendingqty).text =
                ""+(mListItem.approvedQty.toDouble().toInt()
                        -mListItem.loadedQty.toDouble().toInt())


            itemView.findViewById<TextView>(R.id.value).text =
                ""+mListItem.loadedQty.toDouble().toInt()

            itemView.findViewById<ImageView>(R.id.imgminus).setOnClickListener {
                var value = itemView.findViewById<TextView>(R.id.value).text.toString().toInt()
                // The decrement stops at 0, so tapping minus when the count is 0 sends nothing.
                if (value > 0) {
                    value--
                    nLoading.UpdateInQty(pos, value, 1)
                }
            }
            itemView.findViewById<TextView>(R.id.value).setOnClickListener {
                // The dialog gets the shown count as its starting text and the approved quantity
                // as its upper limit.
                crtQuantityDialog(itemView.context, "" + itemView.findViewById<TextView>(R.id.value).text.toString().trim(), pos,mListItem.approvedQty.toDouble().toInt())
            }

            itemView.findViewById<ImageView>(R.id.imgadd).setOnClickListener {
                var value = itemView.findViewById<TextView>(R.id.value).text.toString().toInt()
                // The increment stops at the approved quantity, so with approved 5 and shown 5
                // nothing is sent.
                if (value < mListItem.approvedQty.toDouble().toInt()) {
                    value++
                    nLoading.UpdateInQty(pos, value, 2)
                }
            }
        }
    }

    private fun crtQuantityDialog(context: Context, Qty: String, pos: Int,nTotalQty:Int) {
        val dialog = Utils.MyCustomDialog(context, R.layout.dialog_change_quantity_view)
        // Asks for the soft keyboard to open with the dialog so the quantity can be typed at once.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        dialog.show()


        dialog.findViewById<EditText>(R.id.edtQuantity).requestFocus()
        // A count of 0 leaves the field empty, so the user does not have to delete the zero before
        // typing.
        if (Qty!="0"){
            dialog.findViewById<EditText>(R.id.edtQuantity).setText(Qty)
        }
        dialog.findViewById<EditText>(R.id.edtQuantity).setSelection(
            dialog.findViewById<EditText>(R.id.edtQuantity).text!!.length);
        dialog.findViewById<ElasticButton>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<ElasticButton>(R.id.btnSubmit).setOnClickListener {
            // Checks run in order: blank, then a leading zero on a multi-digit entry such as 05,
            // then exactly 0, then above nTotalQty (for example 9 with a total of 8). Only input
            // that passes all four is accepted.
            if (dialog.findViewById<EditText>(R.id.edtQuantity).text!!.isBlank()) {
                Toast.makeText(context, "Please Enter Quantity", Toast.LENGTH_SHORT).show()
            } else if (dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().length>1&&dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().trim().startsWith("0"))
            {
                Toast.makeText(context, "Oops!! Starting will not from 0.", Toast.LENGTH_SHORT).show()
            }
            else if (dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().trim()
                    .equals("0")  ) {
                Toast.makeText(
                    context,
                    "Please enter more than 0 value",
                    Toast.LENGTH_SHORT
                ).show()
            }


            else if (dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().trim().toInt()> nTotalQty) {
                Toast.makeText(
                    context,
                    "Load Qty should not be more then Order Qty",
                    Toast.LENGTH_SHORT
                ).show()
            } else{
                // The dialog closes first, then the typed value is reported with flag 2, the same
                // flag the plus button uses.
                dialog.dismiss()

                nLoading.UpdateInQty(pos,dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().trim().toInt(), 2)

            }
        }
    }
  fun selectPosition(pos: Int) {
        mIndex = pos
      notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return mList.size
    }
}
