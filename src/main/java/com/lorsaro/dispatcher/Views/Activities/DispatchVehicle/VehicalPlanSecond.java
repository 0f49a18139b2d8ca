/*
 * Shows four fixed product names in a vertical list. Back closes the screen, Next opens
 * VehicalPlanThree, and ViewProductDetails, public for callers holding this activity, opens
 * VehicalPlanTwo2.
 */
package com.lorsaro.dispatcher.Views.Activities.DispatchVehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaro.dispatcher.Adapter.VehicalPlanSecondAdapter;
import com.lorsaro.dispatcher.R;

import java.util.ArrayList;

public class VehicalPlanSecond extends AppCompatActivity {
    RecyclerView vehicallist;
    VehicalPlanSecondAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehical_plan_second);
        // This must run after setContentView, because before the layout is set findViewById finds
        // no view.
        vehicallist = findViewById(R.id.vehicallist);

        findViewById(R.id.layoutBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing pops this screen, returning to whichever activity started it.
                VehicalPlanSecond.this.finish();
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        vehicallist.setLayoutManager(mLayoutManager);
        vehicallist.setItemAnimator(new DefaultItemAnimator());
        // The list is built here from hard-coded names rather than loaded from data.
        final ArrayList<String> array = new ArrayList<>();
        array.add("Milk Tond");
        array.add("Full Cream");
        array.add("Chhachh");
        array.add("Paneer");
        VehicalPlanSecond activity=this;
         // The same activity instance is passed as both the first and second argument.
         adapter = new VehicalPlanSecondAdapter(activity,this, array);
         vehicallist.setAdapter(adapter);
        findViewById(R.id.layoutNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so pressing Back in VehicalPlanThree returns
                // to it.
                Intent intent = new Intent(VehicalPlanSecond.this,VehicalPlanThree.class);
                startActivity(intent);
            }
        });
    }

    public void ViewProductDetails() {
        startActivity(new Intent(this, VehicalPlanTwo2.class));
    }


}
