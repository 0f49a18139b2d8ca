/*
 * Shows the billed sales for one chosen day, with a summed bill count and total amount. onCreate
 * builds both view models, sets the date to today and calls initListApi. That method observes the
 * stored user record and, once it has a non-empty token, asks the sale API for that day, then
 * hands the rows to setDemandList and fills the totals. selectDate replaces the shared date and
 * calls initListApi again, and tapping a row opens DispatchedDetailsActivity.
 */
package com.lorsaro.dispatcher.Views.Activities.OutOfDelivery

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsaro.dispatcher.Adapter.BilledListAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.BilledListViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import kotlinx.android.synthetic.main.activity_billedlist.*

import java.util.Calendar

class BilledListActivity : BaseActivity() {

    lateinit var mViewModel: BilledListViewModel

    lateinit var adapter: BilledListAdapter

    lateinit var mUserDbVM: UserDetailViewModel
    /**
     * Shared by onCreate, selectDate and initListApi in dd-MMM-yyyy form; it is sent as both the
     * from and the to date, so each query covers a single day.
     */
    var date: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billedlist)

        upButton.setOnClickListener { finish() }
        txtVersion.text ="v1.3"
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(BilledListViewModel::class.java)
        mViewModel.init(this)
        date= Utils.getTodayDate("dd-MMM-yyyy")
        txtTimeToGo.text= date.toString()
        initListApi(true)
        lytTime.setOnClickListener {
            selectDate()
        }
    }

    private fun initListApi(showDialog: Boolean) {

        // Dropping this activity's earlier observers first leaves one observer on the user record
        // after each date change, so a later user-record update does not start one sale query per
        // past selection.
        mUserDbVM.mUserDetailDB!!.removeObservers(this)
        mUserDbVM.mUserDetailDB!!.observe(this) { userDetailDB ->
            AppLog.printLog(userDetailDB.appApiuserLst[0]!!.partyAcTBSr)

            // With a blank token no query is made and the list and totals keep what they showed.
            if (!userDetailDB.tokenKey.equals("", ignoreCase = true)) {
                mViewModel.initSaleApi(
                    userDetailDB.tokenKey, userDetailDB.appApiuserLst[0]!!.partyAcTBSr,
                                                "1", "100", date, date, userDetailDB.appApiuserLst[0]!!.branchPartyACTBSr)!!
                    .observe(this) { response ->

                    if (response.hasErrors || response.response == null) {
                        // On an error or a missing body only the toast is shown, and the previous
                        // rows and totals stay on screen.
                        showToast("Something went wrong. Please try Again...")

                    } else {
                        if (response.response!!.objLst != null && response.response!!.objLst.isNotEmpty()) {

                            setDemandList(response.response!!.objLst)
                            txtEmptyView.visibility = View.GONE

                            // Amounts and counts arrive as decimal strings
                            var totalamt =0
                            var totalpcs =0
                            for (data in response.response!!.objLst)
                            {
                                // Each value is parsed as a double, then cut to an int per row
                                // before adding, so "1250.75" adds 1250 and "3.0" adds 3.
                                totalamt +=data.totBillAmt.toDouble().toInt()
                                totalpcs +=data.billCount.toDouble().toInt()
                            }
                            txtbillcount.text =totalpcs.toString()
                            txttotalamt.text = totalamt.toString()
                        } else {
                            txtEmptyView.visibility = View.VISIBLE
                            txtbillcount.text = "0"
                            txttotalamt.text = "0"
                            // The empty list still replaces the adapter, so the rows of a previous
                            // date disappear; a null list becomes an empty one.
                            setDemandList(response.response!!.objLst ?: ArrayList())
                        }

                    }
                }


            }
        }
    }

    private fun setDemandList(mList: ArrayList<ApiResponseModels.GetBillSaleListResponse.Response.ObjSaleLst>) {
        vehicallist.layoutManager =
                LinearLayoutManager(this)
        // The adapter is rebuilt on every result, and its click callback receives the row position
        // used to read the extras below.
        adapter = BilledListAdapter(
                mList!!
        ) {
            po ->
            val intent = Intent(this, DispatchedDetailsActivity::class.java)
            intent.putExtra("vehiclePlanTBSr", mList[po]!!.sr)
            intent.putExtra("dispatchedDate", mList[po]!!.dispatchedDate)
            intent.putExtra("vehicleNumber", mList[po]!!.vehicleNumber)
            startActivity(intent)



        }
        vehicallist.adapter = adapter
    }

    private fun selectDate() {
        // The calendar starts at today, so the picker always opens on the current date rather than
        // on the last one picked.
        val myCalendar = Calendar.getInstance()
        val year = myCalendar[Calendar.YEAR]
        val month = myCalendar[Calendar.MONTH]
        val day = myCalendar[Calendar.DAY_OF_MONTH]

        val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    myCalendar[Calendar.YEAR] = year
                    // monthOfYear is zero-based like Calendar.MONTH, so it is stored without
                    // adjustment.
                    myCalendar[Calendar.MONTH] = monthOfYear
                    myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

                    val todayDate = Utils.date_in_yyyy_MM_dd(myCalendar.time)
                    txtTimeToGo.text=Utils.convertDateFormat("dd-MM-yyyy", "dd-MMM-yyyy", todayDate)
                    date= Utils.convertDateFormat("dd-MM-yyyy", "dd-MMM-yyyy", todayDate)!!
                    // Re-runs the query for the new date, and initListApi first removes the
                    // earlier user-record observer.
                    initListApi(true)
                }, year, month, day)
        datePickerDialog.show()


    }
}
