/*
 * Shows a vertical list of three fixed placeholder entries. Tapping any row opens VehicalPlanFour,
 * the next button opens VehicalPlanFive, and the up arrow closes this screen; neither launch
 * passes extras or waits for a result.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.VehicalPlanThreeAdapter
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.CenterLayoutManager
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class VehicalPlanThree : BaseActivity() {
    lateinit var mData: ArrayList<String>;
    lateinit var adapter: VehicalPlanThreeAdapter;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_plan_three)
        // The list is filled before the adapter is built, so the adapter starts with exactly three
        // rows.
        mData = ArrayList()
        mData.add("sample")
        mData.add("sample")
        mData.add("sample")
        val upbtn = findViewById<ImageView>(R.id.upButton)
        upbtn.setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.vehicallist).layoutManager = CenterLayoutManager(this, RecyclerView.VERTICAL, false)

        adapter = VehicalPlanThreeAdapter(mData,{
            val i = Intent(this, VehicalPlanFour::class.java)
            startActivity(i)

        })
        findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter

        // This path skips VehicalPlanFour and goes straight to VehicalPlanFive, leaving this
        // screen on the back stack.
        findViewById<RelativeLayout>(R.id.rlnext).setOnClickListener {
            val i = Intent(this, VehicalPlanFive::class.java)
            startActivity(i)

        }
    }
}
