package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.VehicalPlanTwo2Adapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.CenterLayoutManager
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalPlanTwo2 : BaseActivity() {
    lateinit var mData: ArrayList<ApiResponseModels.VehicalLoadCategoryGroupResponse.Response.ObjCatLst.ObjsubLst.ObjSub2>;
    lateinit var adapter: VehicalPlanTwo2Adapter;
    lateinit var mSelectedModel: ApiResponseModels.VehicalLoadCategoryGroupResponse.Response.ObjCatLst.ObjsubLst;
    var loadqtyvalue = 0
    var position: Int = 0
    var parentPosition: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_plan_two2)
        mData = ArrayList()
        val upbtn = findViewById<ImageView>(R.id.upButton)
        upbtn.setOnClickListener {
            finish();
        }
        mSelectedModel =
            intent?.getSerializableExtra("model") as ApiResponseModels.VehicalLoadCategoryGroupResponse.Response.ObjCatLst.ObjsubLst
        // mData is the entry's own list, not a copy, so item edits made in UpdateInQty change the
        // entry directly.
        mData = mSelectedModel!!.objLst
        // Starting from the entry's current loaded quantity means a submit without edits returns
        // it unchanged; "12.7" becomes 12.
        loadqtyvalue = mSelectedModel!!.loadedQty.toDouble().toInt()
        // Both indices default to -1 when absent and are only echoed back in the result.
        position = intent.getIntExtra("position", -1)
        parentPosition = intent.getIntExtra("parentPosition", -1)
        findViewById<RecyclerView>(R.id.vehicallist).layoutManager =
            CenterLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = VehicalPlanTwo2Adapter(mData, this, {

        })
        findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter

        findViewById<TextView>(R.id.txtorderqty).setText("" + mSelectedModel!!.approvedQty.toDouble().toInt())
        findViewById<TextView>(R.id.loadqty).setText("" + mSelectedModel!!.loadedQty.toDouble().toInt())
        findViewById<TextView>(R.id.txtitem).setText("" + mSelectedModel!!.loadedQty.toDouble().toInt())
        // Bounce is approved minus loaded, so approved 10 and loaded 7 show 3; it goes negative if
        // loaded exceeds approved.
        findViewById<TextView>(R.id.txtbounceqty).setText("" + (mSelectedModel!!.approvedQty.toDouble().toInt() - mSelectedModel!!.loadedQty.toDouble().toInt()))
        findViewById<TextView>(R.id.productname).setText("" + mSelectedModel!!.itemDisplayName)

        findViewById<TextView>(R.id.txtsubmit).setOnClickListener {

            // If anything here throws, the trace is printed and the screen stays open with no
            // result set.
            try {
                mSelectedModel!!.loadedQty = "" + loadqtyvalue
                mSelectedModel!!.objLst = mData
                val resultIntent = Intent()
                resultIntent.putExtra("position", position)
                resultIntent.putExtra("parentPosition", parentPosition)
                resultIntent.putExtra("model", mSelectedModel!!)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    // Updates one item's loaded quantity and refreshes the totals shown on screen
    fun UpdateInQty(pos: Int, inQty: Int, status: Int) {

        try {
            var modal = mData[pos]
            modal.loadedQty = "" + inQty
            // The item's bounce is recomputed from its new loaded value, so approved 5 and loaded
            // 2 give "3".
            modal.bouncedQty = "" + (modal.approvedQty.toDouble().toInt() - modal.loadedQty.toDouble().toInt())
            var loadqtyin = 0
            // The total is rebuilt from every item rather than adjusted by a difference, so items
            // loaded at 3 and 4 give 7.
            mData.forEach {

                loadqtyin = loadqtyin + it.loadedQty.toDouble().toInt()
            }
            loadqtyvalue = loadqtyin
            findViewById<TextView>(R.id.txtitem).setText("" + loadqtyin)
            findViewById<TextView>(R.id.loadqty).setText("" + loadqtyin)
            // Overall bounce uses the parent entry's approvedQty, not the sum of the items'
            // approvals.
            findViewById<TextView>(R.id.txtbounceqty).setText("" + (mSelectedModel!!.approvedQty.toDouble().toInt() - loadqtyin))
            // Refreshes every row so each item's recomputed bounce is shown.
            adapter.notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
