/*
 * Lets the user edit approved quantities for one item's sub-rows and send the edited item back to
 * the calling screen. The item arrives in the "model" intent extra and a date string in "mDate".
 * The item's objLst becomes mData, and UpdateInQty keeps the totals on screen in step with it.
 * Pressing next writes the plan total and the list back into the model and returns it with result
 * code 205.
 */
package com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.ApprovedFourProductDetailsAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CategoryGroupResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.CenterLayoutManager
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import java.util.ArrayList

class ApprovedFourProductDetails : BaseActivity() {
    lateinit var adapter: ApprovedFourProductDetailsAdapter
    lateinit var mData: ArrayList<CategoryGroupResponse.Response.ObjCatLst.ObjsubLst.ObjSub2>
    lateinit var mSelectedModel: CategoryGroupResponse.Response.ObjCatLst.ObjsubLst
    var mDate = ""
    var planqty = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approved_four_product_details)
        mData = ArrayList()
        // getStringExtra returns null when the extra is absent, and !! then throws, so callers
        // must always send "mDate".
        mDate = intent.getStringExtra("mDate")!!
        mSelectedModel = intent.getSerializableExtra("model") as CategoryGroupResponse.Response.ObjCatLst.ObjsubLst
        findViewById<TextView>(R.id.productname).text = "" + mSelectedModel.itemName
        findViewById<TextView>(R.id.txtunit).text = "" + mSelectedModel.unit
        // Kotlin assignment does not copy, so mData is the model's own list and edits through
        // mData change objLst too.
        mData = mSelectedModel.objLst
        planqty = mSelectedModel.approvedQty.toDouble().toInt()
        findViewById<TextView>(R.id.txtplanqty).text = "" + planqty
        findViewById<TextView>(R.id.txtitem).text = "" + planqty
        findViewById<TextView>(R.id.txtTimeToGo).text = "" + mDate
        findViewById<TextView>(R.id.txtorderqty).text = "" + mSelectedModel.qty.toDouble().toInt()
        findViewById<TextView>(R.id.txtprevoisqty).text =
            "" + mSelectedModel.previousApproved.toDouble().toInt()
        // Pending is ordered minus planned. For example, qty "10" with planqty 4 shows 6, and the
        // result can go negative.
        findViewById<TextView>(R.id.txtpandingqty).text =
            "" + (mSelectedModel.qty.toDouble().toInt() - planqty)

        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rlnext).setOnClickListener {
            mSelectedModel.approvedQty = "" + planqty
            mSelectedModel.objLst = mData
            val intent = Intent()
            intent.putExtra("model", mSelectedModel)
            // The caller gets code 205 with the edited model under "model".
            setResult(205, intent)
            finish()
        }
        findViewById<RecyclerView>(R.id.vehicallist).layoutManager = CenterLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        adapter = ApprovedFourProductDetailsAdapter(mData, this) { pos: Int ->

        }
        findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter
    }

    // Stores the item's new approved quantity and recomputes the plan and pending totals.
    fun UpdateInQty(pos: Int, inQty: Int, status: Int) {
        // Any failure, such as a pos out of range or a non-numeric quantity, is only printed. A
        // row already changed before the failure keeps its new value.
        try {
            val sub = mData.get(pos)
            sub.approvedQty = "" + inQty
            mData.set(pos, sub)
            var approvedQty = 0
            // planqty is rebuilt as the sum over all rows rather than adjusted by the change. For
            // example, rows 3, 5 and 2 give 10.
            for (i in mData.indices) {
                approvedQty += mData.get(i).approvedQty.toDouble().toInt()
            }
            planqty = approvedQty
            findViewById<TextView>(R.id.txtitem).text = "" + planqty
            findViewById<TextView>(R.id.txtplanqty).text = "" + planqty
            findViewById<TextView>(R.id.txtpandingqty).text =
                "" + (mSelectedModel.qty.toDouble().toInt() - planqty)
            // Redraws every row so the list matches the updated quantities.
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
