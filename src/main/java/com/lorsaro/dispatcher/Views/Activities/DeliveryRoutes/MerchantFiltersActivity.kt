/*
 * Lets the user pick one of three ordered-status filters ("All", "Ordered", "NotOrdered") and
 * returns the choice to the calling screen. onCreate restores the incoming choice by clicking the
 * matching radio button. The click handlers keep orderedStatus and the radio states in step, and
 * applyFilters sends the current value back; back and cancel finish with no result set.
 */
package com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_mmerchant_filters.*

class MerchantFiltersActivity : BaseActivity() {

    // Current selection, which applyFilters returns under the same extra key it is read from in
    // onCreate.
    var orderedStatus: String = "All"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mmerchant_filters)
        imgBack.setOnClickListener{
            finish()
        }
        txtPageTitle.text = "Filters"
        txtClearFilters.setOnClickListener {
            orderedStatus = "All"
            radioOrderedAll.performClick()

        }

        // The !! throws if the caller did not supply an orderedStatus extra.
        orderedStatus = intent.getStringExtra("orderedStatus")!!

        // An empty or unrecognised value clicks no radio button, so none appears checked while
        // orderedStatus keeps that value.
        if (orderedStatus != ""){
            if (orderedStatus == "All"){
                radioOrderedAll.performClick()

            }else if (orderedStatus == "Ordered"){
                radioOrdered.performClick()

            }else if (orderedStatus == "NotOrdered"){
                radioNotOrdered.performClick()
            }
        }
    }

    fun applyFilters(view: View) {
        val intent = Intent()
        intent.putExtra("orderedStatus",orderedStatus)
        // The caller receives result code 1021 with the orderedStatus extra.
        setResult(1021, intent)
        finish()
    }

    fun cancelFilter(view: View) {

        finish()
    }

    // Each click handler sets orderedStatus and checks only its own radio, unchecking the other
    // two so exactly one stays selected.
    fun clickOrderedAll(view: View) {
        orderedStatus = "All"
        radioOrderedAll.isChecked = true
        radioOrdered.isChecked = false
        radioNotOrdered.isChecked = false
    }

    fun clickOrdered(view: View) {
        orderedStatus = "Ordered"
        radioOrderedAll.isChecked = false
        radioOrdered.isChecked = true
        radioNotOrdered.isChecked = false
    }

    fun clickNonOrdered(view: View) {
        orderedStatus = "NotOrdered"
        radioOrderedAll.isChecked = false
        radioOrdered.isChecked = false
        radioNotOrdered.isChecked = true
    }

    fun clickDealStage(view: View) {

    }

}
