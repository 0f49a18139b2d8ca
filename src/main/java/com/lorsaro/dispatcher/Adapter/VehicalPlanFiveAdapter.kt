/*
 * Lists item categories for the plan-five dispatch screen, showing each item's name, issued
 * quantity and projection quantity as whole numbers. The minus button, the plus button and a tap
 * on the quantity each produce a new count. That count goes to the owning VehicalPlanFive activity
 * through UpdateInQty, together with the row position and a flag: 1 for a decrement, 2 for an
 * increment or a typed value. The row handlers leave mList itself unchanged.
 */
package com.lorsaro.dispatcher.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalLoadView3Response
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanFive
import com.skydoves.elasticviews.ElasticButton
import kotlinx.android.synthetic.main.item_vehical_plan_five.view.*

class VehicalPlanFiveAdapter(
    var mActivity: VehicalPlanFive,
    var mList: ArrayList<VehicalLoadView3Response.Response.ObjCatLst>,
    var itemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<VehicalPlanFiveAdapter.MyHolder>() {

    var mOldDate = ""
    var mIndex = -1

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(
            mListItem: VehicalLoadView3Response.Response.ObjCatLst,
            pos: Int
        ) {

            itemView.txtitemname.text = "" + mListItem.itemName
            itemView.value.text = "" + mListItem.issuedQty.toDouble().toInt()
            itemView.totalqty.text = "" + mListItem.projectionQty.toDouble().toInt()

            itemView.imgminus.setOnClickListener {
                // The new count starts from the text on screen, not from the model. At 0 the tap
                // does nothing, so a negative value is never sent.
                var minus = itemView.value.text.toString().toInt()
                if (minus > 0) {
                    minus -= 1
                    mActivity.UpdateInQty(pos, minus, 1)
                }
            }

            itemView.value.setOnClickListener {
                // Opens the typed-entry dialog seeded with the currently displayed count.
                crtQuantityDialog(itemView.context,itemView.value.text.toString().trim(),pos,mListItem.projectionQty.toDouble().toInt())

            }

            itemView.imgadd.setOnClickListener {
                // No upper limit is checked here; the count is not compared with projectionQty
                // before it is sent.
                var minus = itemView.value.text.toString().toInt()
                minus += 1
                mActivity.UpdateInQty(pos, minus, 2)

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vehical_plan_five, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mObj = mList[position]
        // The position is passed in and captured by the click listeners set during binding.
        holder.bindData(mObj,position)
    }

    fun addList(mObj: ArrayList<VehicalLoadView3Response.Response.ObjCatLst>) {
        val preSize = mList.size
        mList.addAll(mObj)
        notifyItemRangeChanged(preSize, mList.size)
    }

    // Shows a quantity entry dialog for row pos. If the entered text passes the checks below, it
    // is parsed to an Int and sent to the activity with flag 2.
    private fun crtQuantityDialog(
        context: Context,
        qty: String,
        pos: Int,
         totalQty: Int
    ) {

        val dialog =
            Utils.MyCustomDialog(context, R.layout.dialog_change_quantity_view)
        // Requests the soft keyboard so typing can begin at once, together with the focus request
        // below.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()

        dialog.findViewById<EditText>(R.id.edtQuantity).requestFocus()
        // A displayed 0 leaves the field empty. Any other count is prefilled, and the next step
        // puts the cursor after its last digit.
        if (qty != "0") {
            dialog.findViewById<EditText>(R.id.edtQuantity).setText(qty)
        }
        dialog.findViewById<EditText>(R.id.edtQuantity).setSelection(dialog.findViewById<EditText>(R.id.edtQuantity).text!!.length)
        dialog.findViewById<ElasticButton>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<ElasticButton>(R.id.btnSubmit).setOnClickListener {
            // Blank input shows a message and keeps the dialog open.
            if (dialog.findViewById<EditText>(R.id.edtQuantity).text!!.isBlank()) {
                Toast.makeText(context, "Please Enter Quantity", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Entries longer than one character that start with 0, such as "05" or "00", are
            // rejected. A single "0" falls through to the check below.
            if (dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().length > 1) {
                if (dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().trim()
                        .startsWith("0")
                ) {
                    Toast.makeText(
                        context,
                        "Oops!! Starting will not from 0.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }

            // Exactly "0" keeps the dialog open with a message. Any other accepted text closes the
            // dialog and is sent as the new count with flag 2.
            if (dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().trim()
                    .equals("0", ignoreCase = true)
            ) {

                Toast.makeText(
                    context, "Please enter more than 0 value", Toast.LENGTH_SHORT
                ).show()
            } else {
                dialog.dismiss()
                mActivity.UpdateInQty(
                    pos,
                    dialog.findViewById<EditText>(R.id.edtQuantity).text.toString().trim()
                        .toInt(),
                    2
                )

            }
        }

    }

    // Stores pos in mIndex and rebinds every row.
    fun selectPosition(pos: Int) {
        mIndex = pos
        notifyDataSetChanged()
    }

    override fun getItemCount() = mList.size
}
