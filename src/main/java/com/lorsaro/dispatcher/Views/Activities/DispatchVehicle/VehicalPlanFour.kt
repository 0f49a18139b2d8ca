/*
 * Shows a back button and a vertical list of three identical sample strings through
 * ApprovedFiveAdapter. Nothing here loads data or saves any state.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsaro.dispatcher.Adapter.ApprovedFiveAdapter
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.CenterLayoutManager
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import kotlinx.android.synthetic.main.activity_vehical_plan_four.*

class VehicalPlanFour : BaseActivity() {
    lateinit var mData: ArrayList<String>;
    lateinit var adapter: ApprovedFiveAdapter;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_plan_four)
        mData   =   ArrayList();
        mData.add("anil");
        mData.add("anil");
        mData.add("anil");
        upButton.setOnClickListener { finish(); }
        // CenterLayoutManager is set up as a vertical layout that is not reversed.
        vehicallist.layoutManager = CenterLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = ApprovedFiveAdapter(mData) {}
        vehicallist.adapter = adapter;

    }
}
