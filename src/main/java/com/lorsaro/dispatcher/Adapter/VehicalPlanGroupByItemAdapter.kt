/*
 * Shows one row per sub-product of a load category, with its name, unit, approved and loaded
 * quantities and a checkbox. It turns taps into typed events for the onClickView listener. Rows,
 * quantity cells, the checkbox and the check-all button each report the row position together with
 * a type string. The listener must be registered through setOnClickListener before any tap. The
 * check-all icon follows the isCheckAll field, which only the owner changes, and addList swaps out
 * the whole data set.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.VehicalLoadCategoryGroupResponse.Response.ObjCatLst.ObjsubLst
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanTwo
import kotlinx.android.synthetic.main.item_subproduct_vehicalplan.view.*

class VehicalPlanGroupByItemAdapter(
    var activity: VehicalPlanTwo,
    var isCheckAll: Boolean,
    var mList: ArrayList<ObjsubLst>,
    var itemClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<VehicalPlanGroupByItemAdapter.MyHolder>() {

    // This is lateinit, so tapping a row before setOnClickListener has run throws
    // UninitializedPropertyAccessException.
    lateinit var onClick: onClickView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        var holder = MyHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subproduct_vehicalplan, parent, false)
        )
        // Holders are marked as not recyclable, so RecyclerView does not return them to its pool
        // for reuse at other positions.
        holder.setIsRecyclable(false)
        return holder
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }


    // Contents are replaced in place and clear runs before addAll, so passing mList itself would
    // leave the list empty. Every row is then rebound.
    fun addList(mUpdateList: ArrayList<ObjsubLst>) {
        mList.clear()
        mList.addAll(mUpdateList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int = mList.size

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(mListItem: ObjsubLst) {
            // Tapping the product area or either quantity cell sends the same "Next" event with
            // the current adapter position.
            itemView.rlproduct.setOnClickListener {
                onClick.onClickView(adapterPosition, "Next")
            }
            itemView.txtorderqty.setOnClickListener {
                onClick.onClickView(adapterPosition, "Next")
            }
            itemView.txtloadqty.setOnClickListener {
                onClick.onClickView(adapterPosition, "Next")
            }
            // Items already loaded by another user are shown checked and locked
            if(mListItem.loadedBy>0 && mListItem.loadedBy!=activity.userID.toInt()){
                itemView.checkbox.isChecked = true
                itemView.checkbox.isEnabled = false
            }else {
                itemView.checkbox.isChecked = mListItem.isChecked
                itemView.checkbox.isEnabled = true
            }
            // The event type comes from isCheckAll as it stands now. The adapter never changes
            // that flag, so the icon only flips once the owner updates it and the rows are
            // rebound.
            itemView.checkAllBtn.setOnClickListener {
                if(isCheckAll){
                    onClick.onClickView(adapterPosition, "UnCheckAll")
                }else{
                    onClick.onClickView(adapterPosition, "CheckAll")
                }
                notifyDataSetChanged()
            }

            // The type sent depends on the checkbox state as read inside the listener, after the
            // tap. The model's isChecked is not changed here, and the rebind redraws every row
            // from the list.
            itemView.checkbox.setOnClickListener {
                if (itemView.checkbox.isChecked) {
                    onClick.onClickView(adapterPosition, "UnCheck")
                } else {
                    onClick.onClickView(adapterPosition, "Check")
                }
                notifyDataSetChanged()
            }

            AppLog.printLog("isCheckAll",isCheckAll)
            if (isCheckAll) itemView.checkAllBtn.setImageResource(R.drawable.ic_check_box) else itemView.checkAllBtn.setImageResource(R.drawable.ic_uncheck_box)
            itemView.checkbox.isChecked=mListItem.isChecked
            // A row locked above for another user's load stays checked.
            if (!itemView.checkbox.isEnabled) itemView.checkbox.isChecked = true
            itemView.productname.text = mListItem.itemName
            itemView.txtunit.text = mListItem.unit
            itemView.txtsizename.text = ""
            itemView.txtorderqty.text = "" + mListItem.approvedQty.toDouble().toInt()
            itemView.txtloadqty.text = "" + mListItem.loadedQty.toDouble().toInt()
            // Only the row at position 0 shows the lnrup section, and every other row hides it.
            if (adapterPosition == 0) {
                itemView.lnrup.visibility = View.VISIBLE
            } else {
                itemView.lnrup.visibility = View.GONE
            }
        }

    }

    // Multiplies price by qty in Double arithmetic and returns the Double's string form, so 2.5
    // and 4 give "10.0".
    fun getAmount(price: Double, qty: Long): String {
        var mfinalamt: Double = 0.0
        mfinalamt = price * qty
        return mfinalamt.toString()
    }

    // This must run before any row is tapped, because onClick is lateinit.
    fun setOnClickListener(onClickListener: onClickView) {
        onClick = onClickListener
    }

    interface onClickView {
        fun onClickView(position: Int, type: String)
    }

}
