/*
 * Shows a vertical list of three identical strings through ApprovedFiveAdapter, with an up button
 * that closes this screen and a next row that opens ApprovedSix.
 */
package com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.ApprovedFiveAdapter
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.CenterLayoutManager
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import java.util.ArrayList

class ApprovedFive : BaseActivity() {
    lateinit var adapter: ApprovedFiveAdapter
    lateinit var mData: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approved_five)
        // mData must be filled before the adapter is built below, because the adapter is given
        // this list.
        mData = ArrayList()
        mData.add("tester")
        mData.add("tester")
        mData.add("tester")
        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }
        // The layout manager is set on the list before the adapter is attached.
        findViewById<RecyclerView>(R.id.vehicallist).layoutManager = CenterLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        adapter = ApprovedFiveAdapter(mData) { pos: Int ->

        }
        findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter
        findViewById<RelativeLayout>(R.id.rlnext).setOnClickListener {
            // This screen does not finish here, so it stays on the back stack and going back from
            // ApprovedSix returns here.
            startActivity(Intent(this, ApprovedSix::class.java))

        }

    }
}
