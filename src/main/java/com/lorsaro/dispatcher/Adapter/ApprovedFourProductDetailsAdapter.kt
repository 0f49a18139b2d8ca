/*
 * Binds a list of invoice lines into a RecyclerView. Each row shows the ordered, previously
 * approved, currently approved and pending quantities. The approved quantity can change in three
 * ways: a minus button, a plus button, or a tap on the value that opens an input dialog. None of
 * them edits the list or the row directly. All three report the new value to the
 * ApprovedFourProductDetails screen through UpdateInQty, passing 1 for a decrease and 2 for an
 * increase or a typed value. A row therefore shows the new number only after it is bound again.
 */
package com.lorsaro.dispatcher.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CategoryGroupResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedFourProductDetails

import kotlinx.android.synthetic.main.dialog_change_quantity_view.*
import kotlinx.android.synthetic.main.item_approved_four_product_details.view.*

class ApprovedFourProductDetailsAdapter(
            var mList: ArrayList<CategoryGroupResponse.Response.ObjCatLst.ObjsubLst.ObjSub2>,
            var nLoading: ApprovedFourProductDetails,
            var itemClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<ApprovedFourProductDetailsAdapter.MyHolder>() {
            var mOldDate: String = ""
            var mIndex: Int = -1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder = MyHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_approved_four_product_details, parent, false)
            )

            override fun onBindViewHolder(holder: MyHolder, position: Int) = holder.bindData(mList[position], position)

            // Appends rows and notifies only the new range, starting at the old size and counting
            // the added items. For example, 3 existing rows plus 2 new ones inserts positions 3
            // and 4 without binding the first three again.
            fun addList(mObj: ArrayList<CategoryGroupResponse.Response.ObjCatLst.ObjsubLst.ObjSub2>) {
                        val size = mList.size
                        mList.addAll(mObj)
                        notifyItemRangeInserted(size, mObj.size)
            }

            inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                        @SuppressLint("SetTextI18n")
                        fun bindData(mListItem: CategoryGroupResponse.Response.ObjCatLst.ObjsubLst.ObjSub2, pos: Int) {
                                    itemView.txtorderid.text = "#" + mListItem.invoiceNo
                                    if (mListItem.partyErpName != null) {
                                                itemView.txtOrderParty.text = mListItem.partyErpName
                                    } else {
                                                itemView.txtOrderParty.text = ""
                                    }
                                    itemView.txtqty.text = mListItem.qty.toDouble().toInt().toString()
                                    // Upper limit for the approved quantity: ordered minus previously approved
                                    val balanceQty: Int = mListItem.qty.toDouble().toInt() - mListItem.previousApproved.toDouble().toInt()
                                    // Pending is what remains after the current approval. Ordered
                                    // 10, previously approved 4 and approved 3 gives a balance of
                                    // 6 and a pending of 3.
                                    itemView.txtpendingqty.text = (balanceQty - mListItem.approvedQty.toDouble().toInt()).toString()
                                    itemView.value.text = "${mListItem.approvedQty.toDouble().toInt()}"
                                    itemView.txtpreqty.text = mListItem.previousApproved.toDouble().toInt().toString()

                                    // The current value is read back from the row's text, not from
                                    // the model, so it is whatever was last bound. The guard keeps
                                    // a decrease from going below 0.
                                    itemView.imgminus.setOnClickListener {
                                                var qty: Int = itemView.value.text.toString().toInt()
                                                if (qty > 0) {
                                                            qty -= 1
                                                            nLoading.UpdateInQty(pos, qty, 1)
                                                }
                                    }
                                    // balanceQty is captured from this binding and becomes the
                                    // dialog's upper limit.
                                    itemView.value.setOnClickListener {
                                                crtQuantityDialog(itemView.context, itemView.value.text.toString().trim().toString(), pos, balanceQty)
                                    }

                                    // An increase is allowed only while the value is below the
                                    // balance. With a balance of 6, a value of 5 sends 6, and a
                                    // value of 6 sends nothing.
                                    itemView.imgadd.setOnClickListener {
                                                var qty: Int = itemView.value.text.toString().toInt()
                                                if (balanceQty > qty) {
                                                            qty += 1
                                                            nLoading.UpdateInQty(pos, qty, 2)
                                                }
                                    }

                        }

            }

            // Opens an entry dialog with the field focused and the keyboard shown, filled with the
            // current value unless it is 0, with the cursor at the end. Submit checks, in this
            // order: blank input, a leading zero on input longer than one character (such as 07),
            // exactly 0, then more than balanceQty. Each failure shows a toast and leaves the
            // dialog open. Only a value from 1 to balanceQty closes the dialog and is sent with
            // flag 2, so this path can never set 0, unlike the minus button.
            private fun crtQuantityDialog(context: Context, qty: String, pos: Int, balanceQty: Int) {
                        val dialog = Utils.MyCustomDialog(context, R.layout.dialog_change_quantity_view)
                        val window: Window = dialog.window!!
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                        dialog.show()
                        dialog.edtQuantity.requestFocus()
                        if (qty != "0") {
                                    dialog.edtQuantity.setText(qty)
                        }
                        dialog.edtQuantity.setSelection(dialog.edtQuantity.text.length)
                        dialog.btnCancel.setOnClickListener {
                                    dialog.dismiss()
                        }
                        dialog.btnSubmit.setOnClickListener {
                                    if (dialog.edtQuantity.text.isNullOrBlank()) {
                                                Toast.makeText(context, "Please Enter Quantity", Toast.LENGTH_SHORT).show()
                                    } else if (dialog.edtQuantity.text.toString().length > 1 && dialog.edtQuantity.text.toString().trim().toString().startsWith("0")) {
                                                Toast.makeText(context, "Oops!! Starting will not from 0.", Toast.LENGTH_SHORT).show()
                                    } else if (dialog.edtQuantity.text.toString().trim().toString().equals("0", ignoreCase = true)) {
                                                Toast.makeText(context, "Please enter more than 0 value", Toast.LENGTH_SHORT).show()
                                    } else if (dialog.edtQuantity.text.toString().trim().toString().toInt() > balanceQty) {
                                                Toast.makeText(context, "Please enter less then balance Qty or current qty", Toast.LENGTH_SHORT).show()
                                    } else {
                                                dialog.dismiss()
                                                nLoading.UpdateInQty(pos, dialog.edtQuantity.text.toString().trim().toString().toInt(), 2)
                                    }
                        }
            }


            // Stores the selected index and binds every row again.
            fun selectPosition(pos: Int) {
                        mIndex = pos
                        notifyDataSetChanged()
            }

            override fun getItemCount(): Int = mList.size
}
