/*
 * Shows a paged list of the user's orders for a chosen date range, together with billed,
 * cancelled, invoiced and reserved totals. Each date-range handler sets mFromDate and mToDate,
 * resets mIndex to 1 and calls initOrderApi. initOrderApi waits for stored user details that carry
 * a token, then asks MyOrderViewModel for page mIndex of 50 rows. Page 1 rebuilds the list through
 * setList, and later pages are appended to the existing adapter. A scroll listener requests
 * further pages, and onActivityResult reloads from page 1 after a filter screen or the order
 * detail screen returns.
 */
package com.lorsaro.dispatcher.Views.Activities.MyOrders

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.MyOrderPersonalAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.MonthYearPickerDialogMax
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.MyOrderViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_my_orders_personal.*

import java.text.SimpleDateFormat
import java.util.Calendar

class MyOrdersPersonalActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {
    /**
     * Supplies the stored user details whose token and first account entry go into every order
     * request.
     */
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: MyOrderViewModel
    /**
     * Set true after a successful response and cleared before a next-page request, so a scroll can
     * trigger at most one pending page load.
     */
    var isLoading = false
    lateinit var mAdapter: MyOrderPersonalAdapter
    /**
     * 1-based page number sent as the page argument. Page 1 replaces the list and any higher page
     * appends to it.
     */
    var mIndex = 1
    /**
     * These search fields start empty and are filled only by a 444 result in onActivityResult;
     * they are passed unchanged into every request.
     */
    var accountType = ""
    var searchAccount = ""
    var searchOrder = ""
    var searchAccountGroup = ""
    var searchSO = ""
    var mBillType = ""
    var mBillTo = ""
    /**
     * Row count of the last non-empty page. The scroll listener compares it with 49 to decide
     * whether another page may exist.
     */
    var mItemSizeIndex = 0
    /**
     * Sent as the access-right argument of every request and never changed here.
     */
    var mAccessRight = "3"
    var mAccessLevel = ""
    var mToDate = ""
    var mFromDate = ""
    var mOldDate = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_orders_personal)
        imgRightView.setImageResource(R.drawable.ic_filter)
        imgBack.setOnClickListener {
            finish()
        }
        imgRightView.setOnClickListener {
        }
        // Instances come straight from the factory's create call, so every onCreate builds new
        // view models rather than reusing stored ones.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(
            UserDetailViewModel::class.java
        )
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(
            MyOrderViewModel::class.java
        )
        mViewModel.init(this)
        // Both extras are required; a missing one throws at the non-null assertion before any
        // request is made.
        mBillType = intent.getStringExtra("mBillType")!!
        mBillTo = intent.getStringExtra("mBillTo")!!
        txtPageTitle.text = "My Orders"

        // A non-empty mBillTo shows this title only until the first successful response, which
        // overwrites it with a count title.
        if (mBillTo != "") {
            txtPageTitle.text = "Order History"
        }
        // The screen opens on a today-only range, with both bounds equal in dd-MMM-yyyy form.
        mFromDate = Utils.getCurrentDate("dd-MMM-yyyy")
        mToDate = Utils.getCurrentDate("dd-MMM-yyyy")
        txtToDT.text = mFromDate
        initOrderApi()

        lytTouchToHide.setOnClickListener {
            lytTouchToHide.visibility = View.GONE
        }

        // Checks the last attached child after every scroll event rather than using adapter
        // positions.
        rvOrderHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val view =
                    rvOrderHistory.getChildAt(rvOrderHistory.childCount - 1) as View
                // A diff of zero means the last attached row's bottom edge lines up exactly with
                // the visible bottom of the list.
                val diff = view.bottom - (rvOrderHistory.height + rvOrderHistory.scrollY)
                // Load the next page once the last row is fully visible and the previous page was full
                if (diff == 0 && mItemSizeIndex >= 49 && isLoading) {
                    // Cleared before the request so repeated scroll events cannot increment mIndex
                    // again until the response sets it back to true.
                    isLoading = false
                    mIndex++
                    initOrderApi()
                }
            }
        })
    }

    /**
     * Toggles the date-filter panel. Tapping the panel itself also hides it through the listener
     * set in onCreate.
     */
    fun clickOpenDateFilter(view: View) {
        if (lytTouchToHide.visibility == View.GONE) {
            lytTouchToHide.visibility = View.VISIBLE
        } else {
            lytTouchToHide.visibility = View.GONE
        }
    }

    /**
     * Every range handler follows the same order: hide the panel, set both bounds and the labels,
     * reset to page 1, then request. Resetting mIndex is what makes the response replace the list
     * instead of appending to it.
     */
    fun clickToDay1(view: View) {
        lytTouchToHide.visibility = View.GONE
        mFromDate = Utils.getCurrentDate("dd-MMM-yyyy")
        mToDate = Utils.getCurrentDate("dd-MMM-yyyy")
        txtToDT.text = mFromDate
        txtFromDT.text = "Today"
        mIndex = 1
        initOrderApi()
    }

    fun clickWTD(view: View) {
        lytTouchToHide.visibility = View.GONE
        // The week-to-date and month-to-date ranges start from the first day that Utils reports
        // and end today.
        mFromDate = Utils.getFirstDateOfWeek("dd-MMM-yyyy")!!
        mToDate = Utils.getCurrentDate("dd-MMM-yyyy")
        txtToDT.text = mFromDate + " to " + mToDate
        mIndex = 1
        txtFromDT.text = "WTD"
        initOrderApi()
    }

    fun clickMTD(view: View) {
        lytTouchToHide.visibility = View.GONE
        mFromDate = Utils.getFirstDateOfMonth("dd-MMM-yyyy")!!
        mToDate = Utils.getCurrentDate("dd-MMM-yyyy")
        txtToDT.text = mFromDate + " to " + mToDate
        mIndex = 1
        txtFromDT.text = "MTD"
        initOrderApi()
    }

    fun clickYTD(view: View) {
        lytTouchToHide.visibility = View.GONE
        // getYTD must run first because the label below reads the mFromDate it writes.
        getYTD()
        mToDate = Utils.getCurrentDate("dd-MMM-yyyy")
        txtToDT.text = mFromDate + " to " + mToDate
        mIndex = 1
        txtFromDT.text = "YTD"
        initOrderApi()
    }

    fun clickOneMonth(view: View) {
        lytTouchToHide.visibility = View.GONE
        val pd = MonthYearPickerDialogMax()
        // Registers this activity as the listener, so the chosen month arrives in onDateSet.
        pd.setListener(this, Calendar.getInstance()[Calendar.YEAR], 2000, 1)
        pd.show(supportFragmentManager, "MonthYearPickerDialog")
    }

    // Financial year starts on 1st April
    private fun getYTD() {
        // The year comes from the third dash-separated part of today's date. For example, in month
        // 02 with a year part of 2031, the start becomes 01-Apr-2030; in month 05 it stays at
        // 01-Apr-2031.
        val ydt = Utils.getCurrentDate("dd-MMM-yyyy").split("-")
        mFromDate = when (Utils.getCurrentDate("MM")) {
            "01" -> "01-Apr-" + (ydt[2].toInt() - 1)
            "02" -> "01-Apr-" + (ydt[2].toInt() - 1)
            "03" -> "01-Apr-" + (ydt[2].toInt() - 1)
            else -> "01-Apr-" + (ydt[2].toString())
        }
    }

    fun clickCustom(view: View) {
        lytTouchToHide.visibility = View.GONE
        val cal = Calendar.getInstance()
        // A single picked day becomes both bounds, so the range covers exactly that date in
        // dd-MMM-yyyy form.
        val listener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                mFromDate = (Utils.convertDateFormat(
                    "dd-MM-yyyy",
                    "dd-MMM-yyyy",
                    Utils.date_in_yyyy_MM_dd(cal.time)
                ))!!
                mToDate = (Utils.convertDateFormat(
                    "dd-MM-yyyy",
                    "dd-MMM-yyyy",
                    Utils.date_in_yyyy_MM_dd(cal.time)
                ))!!
                txtToDT.text = mFromDate
                mIndex = 1
                initOrderApi()
            }
        val mDatePickerDialog = DatePickerDialog(
            this, listener,
            cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH]
        )
        txtFromDT.text = ""
        // The picker's maximum is the moment cal was created, so days after today cannot be
        // chosen.
        mDatePickerDialog.datePicker.maxDate = cal.timeInMillis
        mDatePickerDialog.show()
    }

    /**
     * Converts the picked month into a whole-month range. The incoming month is treated as
     * 1-based, and one is subtracted for Calendar's 0-based MONTH field.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val theCalendar: Calendar = Calendar.getInstance()
        theCalendar.setTime(java.util.Date())
        // Day 1 is set before the month so that today's day number cannot roll the date forward.
        // For example, a current day of 31 combined with a 30-day month would otherwise spill into
        // the next month.
        theCalendar[java.util.Calendar.DAY_OF_MONTH] = 1
        theCalendar[java.util.Calendar.MONTH] = month - 1
        theCalendar[java.util.Calendar.YEAR] = year
        val dt = theCalendar.getTime()
        val displayDate = SimpleDateFormat("MMM-yyyy")
        mFromDate = ("01-" + displayDate.format(dt))
        val mnd = SimpleDateFormat("MM")
        val month_int = mnd.format(dt).toInt()
        val ynd = SimpleDateFormat("yyyy")
        val year_int = ynd.format(dt).toInt()
        // The end bound is that month's day count joined to the same MMM-yyyy text. A month value
        // of 9 gives 01-Sep-yyyy to 30-Sep-yyyy.
        val totalDaysInThatMonthAndYear: String =
            getMonthTotalDays(month_int, year_int).toString() + "-" + displayDate.format(dt)
        mToDate = (totalDaysInThatMonthAndYear)
        txtToDT.text = mFromDate + " to " + mToDate
        txtFromDT.text = "Month"
        mIndex = 1
        initOrderApi()
    }

    /**
     * Returns 30 for April, June, September and November and 31 for every other month. For
     * February it uses a plain divisible-by-4 check, so year 2024 gives 29 and year 2023 gives 28.
     */
    private fun getMonthTotalDays(month: Int, year: Int): Int {
        return when (month) {
            2 -> {
                if (year % 4 == 0) {
                    29
                } else 28
            }
            4, 6, 9, 11 -> 30
            else -> 31
        }
    }

    private fun initOrderApi() {
        // The flag is local to this call, so if the user-detail LiveData emits again it cannot
        // send a second request for the same call.
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this, { userDetailDB ->
            if (isSent) return@observe
            // Nothing is sent until an emission carries a non-empty token (compared
            // case-insensitively). Emissions with an empty token are skipped and the observer
            // keeps waiting.
            if (!userDetailDB.tokenKey.equals("", true)) {
                isSent = true
                // Arguments are positional: mToDate goes before mFromDate, the page size is fixed
                // at "50", and the first account entry's partyAcTBSr is passed in two positions.
                mViewModel.getLeadAndMyOrders(
                    userDetailDB.tokenKey, mBillType,
                    mToDate, mFromDate, mIndex.toString(), "50", (userDetailDB.appApiuserLst[0]!!).partyAcTBSr,
                    mAccessRight, mBillTo, userDetailDB.appApiuserLst[0]!!.partyAcTBSr, accountType, searchAccount,
                    searchOrder, searchAccountGroup, searchSO
                )!!.observe(this, { myOrderPersonalResponse ->

                    if (!myOrderPersonalResponse.hasErrors) {
                        // Re-arms the scroll listener for the next page.
                        isLoading = true
                        // Bill type "4" gets the reserve title; every other type shows the My
                        // Orders title with the server's total record count.
                        if (mBillType == "4") {
                            txtPageTitle.text =
                                "Reserve Orders (" + myOrderPersonalResponse.response.totalRecords + ")"
                        } else {
                            txtPageTitle.text =
                                "My Orders (" + myOrderPersonalResponse.response.totalRecords + ")"
                        }
                        // Each of the four totals falls back to ₹0.00 when it is null or empty;
                        // otherwise it is shown with a ₹ prefix after Utils.removeDot.
                        if (myOrderPersonalResponse.response.totalAmt != null && myOrderPersonalResponse.response.totalAmt != "") {
                            txtBilledAmt.text =
                                "₹" + Utils.removeDot(myOrderPersonalResponse.response.totalAmt)
                        } else {
                            txtBilledAmt.text =
                                "₹0.00"
                        }
                        if (myOrderPersonalResponse.response.totalCancelAmt != null && myOrderPersonalResponse.response.totalCancelAmt != "") {
                            txtCancelAmt.text =
                                "₹" + Utils.removeDot(myOrderPersonalResponse.response.totalCancelAmt)
                        } else {
                            txtCancelAmt.text =
                                "₹0.00"
                        }
                        if (myOrderPersonalResponse.response.totalInvoiceAmt != null && myOrderPersonalResponse.response.totalInvoiceAmt != "") {
                            txtInvoicedAmt.text =
                                "₹" + Utils.removeDot(myOrderPersonalResponse.response.totalInvoiceAmt)
                        } else {
                            txtInvoicedAmt.text =
                                "₹0.00"
                        }
                        if (myOrderPersonalResponse.response.totalReserveAmt != null && myOrderPersonalResponse.response.totalReserveAmt != "") {
                            txtReserveAmt.text =
                                "₹" + Utils.removeDot(myOrderPersonalResponse.response.totalReserveAmt)
                        } else {
                            txtReserveAmt.text =
                                "₹0.00"
                        }
                        // Appending through mAdapter relies on page 1 having already built it in
                        // setList.
                        if (myOrderPersonalResponse.response.objLst != null && myOrderPersonalResponse.response.objLst.size > 0) {
                            mItemSizeIndex = myOrderPersonalResponse.response.objLst.size
                            if (mIndex == 1)
                                setList(myOrderPersonalResponse.response.objLst)
                            else
                                mAdapter.addList(myOrderPersonalResponse.response.objLst)
                        } else {
                            // An empty later page leaves the rows already shown in place; only an
                            // empty first page switches to the empty view.
                            if (mIndex == 1) {
                                txtEmptyView.visibility = View.VISIBLE
                                rvOrderHistory.visibility = View.GONE
                            }
                        }
                    } else {
                        // On an error the server's error text is shown. As with an empty result,
                        // only page 1 hides the list.
                        showToast(myOrderPersonalResponse.errors)
                        if (mIndex == 1) {
                            txtEmptyView.visibility = View.VISIBLE
                            rvOrderHistory.visibility = View.GONE
                        }
                    }
                })
            }
        })
    }

    /**
     * Builds a new adapter for each first page and attaches it with a vertical, non-reversed
     * layout manager.
     */
    private fun setList(mVerticalDM: ArrayList<ApiResponseModels.MyOrderPersonalResponse.Response.ObjLst>) {
        txtEmptyView.visibility = View.GONE
        rvOrderHistory.visibility = View.VISIBLE
        val horizontalLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        // A row click opens the item list with request code 123, passing the row's sr, invoiceNo
        // and statusStr. A row with a null or empty sr shows a toast instead.
        mAdapter = MyOrderPersonalAdapter(
            mVerticalDM
        ) { pos ->
            if (mVerticalDM[pos].sr != null && mVerticalDM[pos].sr != "") {
                startActivityForResult(Intent(this, OrderItemListActivity::class.java).apply {
                    putExtra("billSr", mVerticalDM[pos].sr)
                    putExtra("invoiceNo", mVerticalDM[pos].invoiceNo)
                    putExtra("status", mVerticalDM[pos].statusStr)
                }, 123, animBundleFIO())
            } else
                showToast("Oops Something went wrong!!")
        }
        rvOrderHistory.layoutManager = horizontalLayoutManager
        rvOrderHistory.adapter = mAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 444 result applies its filters only when Status equals "done", ignoring case. All five
        // filter extras must then be present, because each is read with a non-null assertion.
        if (requestCode == 444) {
            if (data != null && data.getStringExtra("Status").equals("done", true)) {
                AppLog.printLog("Status_Success")
                accountType = data.getStringExtra("accountType")!!
                searchOrder = data.getStringExtra("searchOrder")!!
                searchAccount = data.getStringExtra("searchAccount")!!
                searchAccountGroup = data.getStringExtra("searchAccountGroup")!!
                searchSO = data.getStringExtra("searchSO")!!
                mIndex = 1
                initOrderApi()
            }
        } else if (resultCode == 123) {
            // A result code of 123, for any other request, reloads page 1 with the current dates
            // and filters.
            mIndex = 1
            initOrderApi()
        }
    }
}
