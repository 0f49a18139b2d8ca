/*
 * Shows the details of one order and lets the user share them as text. onCreate reads the bill
 * serial, invoice number and status from the launching intent, then observes the user detail
 * LiveData. Each user record that has a token starts an order request through MyOrderViewModel. A
 * successful response is cached in mResponseModel, copied into the string fields and mOrderList,
 * and then drawn by bindUI (totals, cancellation, payment and both party cards) and setList (the
 * item list). The share icon builds a text summary from the cached response and opens the system
 * chooser, and a child result code of 123 is passed on to the caller.
 */
package com.lorsaro.dispatcher.Views.Activities.MyOrders

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsaro.dispatcher.Adapter.OrdersHistoryListAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.OrderDetailsResponse
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.MyOrderViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_order_item_list.*

class OrderItemListActivity : BaseActivity() {

    // Items of the latest successful response; it is cleared before each refill, so repeated
    // emissions do not stack duplicate rows.
    val mOrderList = ArrayList<OrderDetailsResponse.Response.ObjItem>()
    lateinit var mViewModel: MyOrderViewModel
    // Taken from the first item of the first non-empty response only; reading it before that
    // throws UninitializedPropertyAccessException.
    lateinit var mItemData: OrderDetailsResponse.Response.ObjItem
    lateinit var mUserDbVM: UserDetailViewModel
    // Stays null until a response without errors arrives; the share click checks it so the !!
    // reads in shareOrder do not fail.
    var mResponseModel: OrderDetailsResponse.Response? = null

    var totalAmt: Double = 0.0
    var mCancelType = ""
    var billDate = ""
    var orderTimeStr = ""
    var billSr = ""
    var invoiceNo = ""
    var acceptedDateStr = ""
    var approvedDate = ""
    var deliveryDateStr = ""
    var mAcceptedBy = ""
    var mDeliveredBy = ""
    var mDispatchBy = ""
    var mDispatchDate = ""
    var mApprovedBy = ""
    var mOrderTakenBy = ""
    var fromPartyAcTBSr = ""
    var toPartyAcTBSr = ""
    var mDistributor = ""
    var status = ""
    // Defaults to "0" and is replaced by the response's groupType only when that field is
    // non-null.
    var mIsDirect = "0"
    // Guards mItemData so later responses do not overwrite the first item chosen.
    var itsFirstVisit = true
    var mSellerGrouSr = "0"
    var mDirectCustomer = "0"
    var mSellerPartySr = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_item_list)

        imgBack.setOnClickListener {
            finish()
        }
        txtPageTitle.setText("Order Detail")
        imgRightView.setImageResource(R.drawable.ic_share)
        // Taps on the share icon are ignored until the order response has been cached.
        imgRightView.setOnClickListener {
            if (mResponseModel != null) {
                shareOrder()
            }
        }

        // All three extras are required: the !! throws NullPointerException if the launching
        // intent lacks any of them.
        billSr = intent.getStringExtra("billSr")!!
        invoiceNo = intent.getStringExtra("invoiceNo")!!
        status = intent.getStringExtra("status")!!

        txtOrderStatus.setText("Status : " + status)


        // AndroidViewModelFactory.create builds a new instance on every onCreate instead of one
        // kept in the activity's ViewModelStore, so nothing carries over across recreation.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java)

        mViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(MyOrderViewModel::class.java)
        // Must run before getOrderDetails, which asks this view model for the order request.
        mViewModel.init(this)

        getOrderDetails()

        // The order request is asynchronous, so this title is set before any response has arrived.
        txtOrderId.setText("Order ID #$invoiceNo")
    }

    private fun getOrderDetails() {
        // Nested observers: every emission of the user record starts a new order request and
        // attaches a new observer, both tied to this activity's lifecycle.
        mUserDbVM.mUserDetailDB!!.observe(this, Observer {
            // Case-insensitive equality with "" is just an emptiness test; a record with an empty
            // token sends no request.
            if (!it.tokenKey.equals("", true)) {
                // Uses the party serial of the first user entry, so an empty appApiuserLst throws
                // IndexOutOfBoundsException.
                mViewModel.getOrderDetailsNew(
                    it.tokenKey, billSr,
                    it.appApiuserLst[0].partyAcTBSr
                )!!.observe(this, Observer {
                    if (!it.hasErrors) {
                        mResponseModel = it.response

                        // Each field is copied only when non-null; otherwise the field keeps its
                        // earlier value or its "" default.
                        if (it.response.orderDateStr != null) {
                            billDate = it.response.orderDateStr
                        }

                        if (it.response.orderTimeStr != null) {
                            // The leading ", " lets bindUI append the time straight after the
                            // converted date, giving "Order Dt <date>, <time>"; when the time is
                            // missing, nothing is appended.
                            orderTimeStr = ", " + it.response.orderTimeStr
                        }

                        if (it.response.deliveryDateStr != null) {
                            deliveryDateStr = (it.response.deliveryDateStr)
                        }

                        if (it.response.acceptedDateStr != null) {
                            acceptedDateStr = (it.response.acceptedDateStr)
                        }

                        if (it.response.approvedDate != null) {
                            approvedDate = (it.response.approvedDate)
                        }

                        if (it.response.checkedByName != null) {
                            mAcceptedBy = (it.response.checkedByName)
                        }

                        if (it.response.deliveredByName != null) {
                            mDeliveredBy = (it.response.deliveredByName)
                        }

                        if (it.response.deliveredByName != null) {
                            mDispatchBy = (it.response.deliveredByName)
                        }

                        if (it.response.groupType != null) {
                            mIsDirect = (it.response.groupType)
                        }

                        if (it.response.approvedByName != null) {
                            mApprovedBy = (it.response.approvedByName)
                        }

                        if (it.response.cByName != null) {
                            // Wraps the name in <b> tags; the other copied fields are stored as
                            // plain text.
                            mOrderTakenBy = "by <b>" + it.response.cByName + "</b>"
                        }

                        // The bill-to party's serial goes into toPartyAcTBSr and the bill-from
                        // party's into fromPartyAcTBSr.
                        if (it.response.objBillTo != null && it.response.objBillTo.partyAcSr != null) {
                            toPartyAcTBSr = (it.response.objBillTo.partyAcSr)
                        }

                        if (it.response.objBillFrom != null && it.response.objBillFrom.partyAcSr != null) {
                            fromPartyAcTBSr = (it.response.objBillFrom.partyAcSr)
                        }

                        if (it.response.objBillFrom != null && it.response.objBillFrom.partyName != null) {
                            mDistributor = (it.response.objBillFrom.partyName)
                        }


                        // Cleared on every successful response, even when the new one has no
                        // items.
                        mOrderList.clear()

                        // bindUI and setList run only when the response has items; an empty or
                        // null list hides the items header and leaves totals and party cards from
                        // any earlier binding.
                        if (it.response.objItems != null && it.response.objItems.size > 0) {
                            mOrderList.addAll(it.response.objItems)

                            // Only the first response with items sets mItemData.
                            if (itsFirstVisit) {
                                mItemData = it.response.objItems.get(0)
                                itsFirstVisit = false
                            }

                            bindUI(it.response)
                            setList(it.response.objItems)
                        } else {
                            txtOtherItemsView.visibility = View.GONE
                        }

                    } else {
                        // On an error response, the previous mResponseModel and screen contents
                        // stay as they are.
                        showToast(it.errors)
                    }
                })
            }
        })
    }

    private fun bindUI(mData: OrderDetailsResponse.Response) {
        // Reformats billDate from "dd-MMM-yyyy" to "EEE, dd MMM yyyy"; billDate is still "" if no
        // response has carried orderDateStr.
        var inputDateStr = Utils.convertDateFormat(
            "dd-MMM-yyyy", "EEE, dd MMM yyyy",
            billDate
        )
        txtOrderDate.setText("Order Dt " + inputDateStr + orderTimeStr)
        txtTotal.setText("Total INR " + Utils.removeDot(mData.totalAmt))


        // The cancellation row is shown only when both quantity and amount are non-null and not
        // "", "0" or "0.0". For example, qty "2" with amount "0" hides the row.
        if (mData.cancelQty != null && mData.cancelQty != ""
            && mData.cancelQty != "0"
            && mData.cancelQty != "0.0"
            && mData.cancelAmt != null
            && mData.cancelAmt != ""
            && mData.cancelAmt != "0"
            && mData.cancelAmt != "0.0"
        ) {
            lytCancelQtyAmt.visibility = View.VISIBLE
            txtCancelQty.setText(("Total Cancelled Amount"))
            txtCancelQTYAmt.setText("- INR " + Utils.removeDot(mData.cancelAmt))
        } else {
            // The hidden row is still reset, so a later hide after a show leaves no stale amount
            // in it.
            txtCancelQty.setText(("Total Cancelled Amount"))
            txtCancelQTYAmt.setText("- INR 00")
            lytCancelQtyAmt.visibility = View.GONE
        }

        // The payment row is hidden when the mode text is null or empty.
        if (mData.payModeStr != null && mData.payModeStr != "") {
            rytPaymentMode.visibility = View.VISIBLE
            txtPaymentMode.setText(mData.payModeStr)
        } else {
            rytPaymentMode.visibility = View.GONE
        }

        // When the discount or round-off is blank, the view is left as it is rather than cleared.
        if (mData.totalDiscount != null && mData.totalDiscount != "") {
            txtDiscount.setText("INR " + Utils.removeDot(mData.totalDiscount))
        }

        if (mData.roundOffAmt != null && mData.roundOffAmt != "") {
            txtRoundUpAmt.setText("INR " + Utils.removeDot(mData.roundOffAmt))
        }

        txtPaidAmt.setText("INR " + Utils.removeDot(mData.inclusiveGrossAmt))

        // The bill-to party fills the "From" card and the bill-from party fills the "To" card.
        bindOrderFrom(mData.objBillTo)
        bindOrderTo(mData.objBillFrom)
    }


    // Creates a new layout manager and adapter on each call, replacing the previous ones, so each
    // response redraws the list from scratch; the adapter's click callback does nothing.
    private fun setList(mData: ArrayList<OrderDetailsResponse.Response.ObjItem>) {
        if (mData.size > 0) {
            txtOtherItemsView.visibility = View.VISIBLE
        } else {
            txtOtherItemsView.visibility = View.GONE
        }
        rvItemList.layoutManager = LinearLayoutManager(this)
        val adapter = OrdersHistoryListAdapter(mData) {

        }
        rvItemList.adapter = adapter
    }

    // The name and serial are concatenated without a null check, so a null value shows as the text
    // "null". Every optional row below is shown only when its value is non-null and non-empty, and
    // is hidden otherwise.
    private fun bindOrderFrom(mData: OrderDetailsResponse.Response.ObjBillTo) {
        txtPartyNameFrom.setText(mData.partyName + " (" + mData.partyAcSr + ")")


        txtAddressFrom.setText(mData.partyAcAddress)

        if (mData.partyAliasID != null && mData.partyAliasID != "") {
            txtAliasFrom.setText((mData.partyAliasID))
            lytAliasFrom.visibility = View.VISIBLE
        } else {
            lytAliasFrom.visibility = View.GONE
        }

        if (mData.partyGroupName != null && mData.partyGroupName != "") {
            txtGroupFrom.setText((mData.partyGroupName))
            lytGroupFrom.visibility = View.VISIBLE
        } else {
            lytGroupFrom.visibility = View.GONE
        }

        if (mData.partyDivName != null && mData.partyDivName != "") {
            txtDivisionFrom.setText((mData.partyDivName))
            lytDivisionFrom.visibility = View.VISIBLE
        } else {
            lytDivisionFrom.visibility = View.GONE
        }

        if (mData.partyEmailID != null && mData.partyEmailID != "") {
            txtEmailFrom.setText((mData.partyEmailID))
            lytEmailFrom.visibility = View.VISIBLE
        } else {
            lytEmailFrom.visibility = View.GONE
        }

        if (mData.partyMobile != null && mData.partyMobile != "") {
            txtMobileFrom.setText((mData.partyMobile))
            lytMobileFrom.visibility = View.VISIBLE
        } else {
            lytMobileFrom.visibility = View.GONE
        }

        if (mData.gstNo != null && mData.gstNo != "") {
            txtGstFrom.setText((mData.gstNo))
            lytGSTFrom.visibility = View.VISIBLE
        } else {
            lytGSTFrom.visibility = View.GONE
        }

        if (mData.panNo != null && mData.panNo != "") {
            txtPanFrom.setText((mData.panNo))
            lytPanFrom.visibility = View.VISIBLE
        } else {
            lytPanFrom.visibility = View.GONE
        }
    }

    // Same layout rules as bindOrderFrom, applied to the bill-from party and the "To" views.
    private fun bindOrderTo(mData: OrderDetailsResponse.Response.ObjBillFrom) {
        txtPartyNameTo.setText(mData.partyName + " (" + mData.partyAcSr + ")")
        txtAddressTo.setText(mData.partyAcAddress)

        if (mData.partyAliasID != null && mData.partyAliasID != "") {
            txtAliasTo.setText((mData.partyAliasID))
            lytAliasTo.visibility = View.VISIBLE
        } else {
            lytAliasTo.visibility = View.GONE
        }

        if (mData.partyGroupName != null && mData.partyGroupName != "") {
            txtGroupTo.setText((mData.partyGroupName))
            lytGroupTo.visibility = View.VISIBLE
        } else {
            lytGroupTo.visibility = View.GONE
        }

        if (mData.partyDivName != null && mData.partyDivName != "") {
            txtDivisionTo.setText((mData.partyDivName))
            lytDivisionTo.visibility = View.VISIBLE
        } else {
            lytDivisionTo.visibility = View.GONE
        }

        if (mData.partyEmailID != null && mData.partyEmailID != "") {
            txtEmailTo.setText((mData.partyEmailID))
            lytEmailTo.visibility = View.VISIBLE
        } else {
            lytEmailTo.visibility = View.GONE
        }

        if (mData.partyMobile != null && mData.partyMobile != "") {
            txtMobileTo.setText((mData.partyMobile))
            lytMobileTo.visibility = View.VISIBLE
        } else {
            lytMobileTo.visibility = View.GONE
        }

        if (mData.gstNo != null && mData.gstNo != "") {
            txtGstTo.setText((mData.gstNo))
            lytGSTTo.visibility = View.VISIBLE
        } else {
            lytGSTTo.visibility = View.GONE
        }

        if (mData.panNo != null && mData.panNo != "") {
            txtPanTo.setText((mData.panNo))
            lytPanTo.visibility = View.VISIBLE
        } else {
            lytPanTo.visibility = View.GONE
        }
    }

    // Builds the message in a fixed order: header, order facts, the bill-to party, numbered items,
    // then the bill-from party. The Date line holds the moment of sharing, not the order date. Any
    // exception, such as a null nested object, is printed and the share is skipped.
    fun shareOrder() {
        try {
            var mShareText = "*Order Details from Dispatch App*" + "\n\n"
            mShareText += "Order ID: *#" + mResponseModel!!.invoiceNo + "*" + "\n"
            mShareText += "Date: *" + Utils.getCurrentDate("dd-MM-yyyy HH:mm") + "*" + "\n"
            mShareText += "Order By: *" + mResponseModel!!.cByName + "*" + "\n"

            // Counts every entry in objItems.
            mShareText += "No. of items: *" + mResponseModel!!.objItems.size + "*" + "\n"
            mShareText += "Order Amt: *" + "\u20B9" + Utils.removeDot(mResponseModel!!.totalAmt) + "*" + "\n\n"
            mShareText += "Order From:-" + "\n" + "*" + mResponseModel!!.objBillTo.partyName + " (" + mResponseModel!!.objBillTo.partyAcSr + ")*" + "\n"
            mShareText += mResponseModel!!.objBillTo.partyAcAddress + "\n"
            mShareText += "Mobile: " + mResponseModel!!.objBillTo.partyMobile + "\n"
            mShareText += "Division: " + mResponseModel!!.objBillTo.partyDivName + "\n\n"
            mShareText += "List of items:- \n"

            // Item numbers start at 1 because i is incremented before use.
            var i = 0
            // An item serial that is the literal text "null" or is empty is left out of the item's
            // title line.
            for (items in mResponseModel!!.objItems) {
                i++
                if (items.itemTbSr != "null" && items.itemTbSr.isNotEmpty()) {
                    mShareText += "\n*" + i + ". " + items.itemName + " (" + items.itemTbSr + ")" + "*" + "\n"
                } else {
                    mShareText += "\n*" + i + ". " + items.itemName + "*" + "\n"
                }

                mShareText += "Qty : " + Utils.removeDotQty(items.qty) + "\n"
                mShareText += "Price : " + "\u20B9" + Utils.removeDot(items.salePrice) + "\n"
                mShareText += "Total Price : " + "\u20B9" + Utils.removeDot(items.billAmount) + "\n"
            }

            mShareText += "\nOrder To:-" + "\n" + "*" + mResponseModel!!.objBillFrom.partyName + " (" + mResponseModel!!.objBillFrom.partyAcSr + ")*" + "\n"
            mShareText += mResponseModel!!.objBillFrom.partyAcAddress + "\n"
            mShareText += "Mobile: " + mResponseModel!!.objBillFrom.partyMobile + "\n"
            mShareText += "Division: " + mResponseModel!!.objBillFrom.partyDivName

            // The subject goes into EXTRA_SUBJECT and the text into EXTRA_TEXT of a plain-text
            // ACTION_SEND.
            shareText("Order Report", mShareText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Wrapping the intent in a chooser lets the user pick the target app each time; any exception
    // while starting it is swallowed, so a failed share shows nothing.
    private fun shareText(subject: String, body: String) {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, body)
            startActivity(Intent.createChooser(sharingIntent, "Share"))
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A child result of 123 is passed back to this activity's caller, which then closes too;
        // other results are ignored.
        if (resultCode == 123) {
            setResult(123)
            finish()
        }
    }
}
