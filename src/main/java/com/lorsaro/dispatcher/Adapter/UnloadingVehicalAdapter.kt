/*
 * Lists packaging items for an unloading, each row showing name, opening quantity, in quantity and
 * closing balance. The minus button, the plus button and a typed-quantity dialog all report a new
 * in quantity to the UnloadingVehical screen through UpdateInQty(pos, qty, mode), with mode 1 for
 * a decrease and 2 for an increase or a typed value. The adapter never writes to mList itself, so
 * a row shows the new figure only after the screen updates the item and rows are rebound.
 */
package com.lorsaro.dispatcher.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Activities.UnloadVehicle.UnloadingVehical
import kotlinx.android.synthetic.main.dialog_change_quantity_view.*
import kotlinx.android.synthetic.main.item_unloading_vehical.view.*

class UnloadingVehicalAdapter(
    var mList: ArrayList<ApiResponseModels.UnloadingPackagingMatrialModel>,
    var nLoading: UnloadingVehical,
    var itemClick: (Int) -> Unit,
) : RecyclerView.Adapter<UnloadingVehicalAdapter.MyHolder>() {
    var mOldDate = ""
    var mIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_unloading_vehical, parent, false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position], position)
    }

    fun addList(mObj: ArrayList<ApiResponseModels.UnloadingPackagingMatrialModel>) {
        val pos = mList.size
        mList.addAll(mObj)
        notifyItemRangeChanged(pos, mList.size)
    }
   
    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }
    /*
    * addIn: 1 - Minus
    * addIn: 2 - Add/ For Qty change*/
    private fun crtQuantityDialog(context: Context, qty: String, pos: Int) {
        val dialog = Utils.MyCustomDialog(context, R.layout.dialog_change_quantity_view)
        // Keeps the keyboard visible so it opens together with the dialog for typing at once.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show()
        dialog.edtQuantity.requestFocus()
        // A current value of "0" leaves the field empty so the user types a fresh number rather
        // than editing around a zero.
        if (!qty.equals("0")) {
            dialog.edtQuantity.setText(qty)
        }
        // Puts the cursor after the prefilled digits.
        dialog.edtQuantity.setSelection(dialog.edtQuantity.text!!.length)
        dialog.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.btnSubmit.setOnClickListener {
            if (dialog.edtQuantity.text!!.isBlank()) {
                Toast.makeText(context, "Please Enter Quantity", Toast.LENGTH_SHORT).show()
            } else {
                // Leading zeros are rejected only for entries longer than one character, so "05"
                // is refused here while a lone "0" reaches the next check.
                if (dialog.edtQuantity.text.toString().length > 1) {
                    if (dialog.edtQuantity.text.toString().trim().startsWith("0")) {
                        Toast.makeText(
                            context,
                            "Oops!! Starting will not from 0.",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                }
                if (dialog.edtQuantity.text.toString().trim().equals("0", ignoreCase = true)) {
                    Toast.makeText(
                        context,
                        "Please enter more than 0 value",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    dialog.dismiss()
                    // Sends mode 2, the same mode the plus button uses.
                    nLoading.UpdateInQty(pos, dialog.edtQuantity.text.toString().trim().toInt(), 2)
                }
            }
        }
    }

    override fun getItemCount() = mList.size
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(
            mListItem: ApiResponseModels.UnloadingPackagingMatrialModel,
            pos: Int
        ) {
            itemView.itemname.text = mListItem.itemName
            // The opening quantity is shown without its fractional part, e.g. 12.7 shows as 12.
            itemView.txtopeningbalance.text = "" + mListItem.openingQty.toDouble().toInt()
            itemView.value.text = "" + mListItem.inQty
            itemView.txtclosingbalance.text = "" + mListItem.closingBalance

            itemView.imgminus.setOnClickListener {
                // Reads the quantity from the displayed text rather than from mListItem, so it
                // depends on the text holding a plain integer.
                var qty = itemView.value.text.toString().toInt()
                // At 0 nothing is reported, so the minus button never drives the quantity below
                // zero.
                if (qty > 0) {
                    qty--
                    nLoading.UpdateInQty(pos, qty, 1)
                }
            }
            itemView.value.setOnClickListener {
                crtQuantityDialog(itemView.context, itemView.value.text.toString().trim(), pos)
            }
            itemView.imgadd.setOnClickListener {
                // The plus button has no upper limit and reports one more than the shown value.
                val qty = itemView.value.text.toString().toInt()
                nLoading.UpdateInQty(pos, qty + 1, 2)
            }
        }
    }
}
