/*
 * Robolectric tests that drive the delivery side of the app from a logged-in dashboard: the list
 * of dispatched vehicles and its date filter, one vehicle's bills and the web slip they open, a
 * single bill receipt, and unloading a returning vehicle. Each test logs in with
 * Login.toDashboard. It then taps a dashboard tile or starts an activity itself, and follows the
 * screens with next, row and Host.settle, which let the app's background work finish before a view
 * is read. Expected texts and counts match records in Host.server.store, and several tests read
 * that store afterwards to see what the app wrote.
 */
package com.lorsaro.dispatcher

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Activities.OutOfDelivery.BilledListActivity
import com.lorsaro.dispatcher.Views.Activities.OutOfDelivery.DispatchedDetailsActivity
import com.lorsaro.dispatcher.Views.Activities.OutOfDelivery.DisptachedRecieptActivity
import com.lorsaro.dispatcher.Views.Activities.UnloadVehicle.UnloadingSelectVehical
import com.lorsaro.dispatcher.Views.Activities.UnloadVehicle.UnloadingVehical
import com.lorsaro.dispatcher.Views.Activities.WebActivityNew
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Host

class DeliveryTest : AppTest() {
    /**
     * Logs in, taps the dashboard view [tile] and waits until an activity of class [to] is on top;
     * next casts it, so callers get the concrete activity type.
     */
    private fun open(tile: Int, to: Class<out Activity>) = Host.settle(Login.toDashboard()).let { it.findViewById<View>(tile).performClick(); next(it, to) }

    private fun receipt(billSr: String) = Host.settle(Login.toDashboard()).let {
        // Starts the receipt screen with an explicit Intent instead of through a dashboard tile,
        // passing the bill serial under billSr and a fixed vehicle number. The dashboard is still
        // reached first, so the receipt opens after a completed login.
        Host.settle(Host.start(Intent(it, DisptachedRecieptActivity::class.java).putExtra("billSr", billSr).putExtra("vehicleNumber", "MH12CD5678")))
    }

    @Test
    fun dispatchedVehiclesListedByDate() {
        val billed = open(R.id.dipatchview, BilledListActivity::class.java)
        // Reads five columns of the first vehicle row. row() lays the list out before the lookup,
        // so the view holder at position 0 exists when its TextViews are read.
        assertEquals(listOf("1", "VP-6002", "MH12CD5678", "2", "2466"), listOf(R.id.txtsr, R.id.txtplanno, R.id.txtvehicleno, R.id.txtbillcount, R.id.txtamt)
            .map { row(billed, R.id.vehicallist, 0).findViewById<TextView>(it).text.toString() })
        // The summary fields repeat the bill count and amount shown in the row above.
        assertEquals(listOf("2", "2466"), listOf(billed.text(R.id.txtbillcount), billed.text(R.id.txttotalamt)))
        // Tapping lytTime opens a DatePickerDialog, which ShadowDialog.getLatestDialog then
        // returns.
        billed.findViewById<View>(R.id.lytTime).performClick()
        val day = LocalDate.now().minusDays(1)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePickerDialog counts months from zero, so monthValue - 1 is passed; for example
            // March, monthValue 3, is set as 2. The positive button applies the date.
            updateDate(day.year, day.monthValue - 1, day.dayOfMonth); getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Changing the date reloads the list, and settling lets that finish before the label,
        // empty view and totals are checked.
        Host.settle(billed)
        // Locale.US makes the MMM month abbreviation English whatever the JVM default locale is,
        // so the label compares equal.
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US)), billed.text(R.id.txtTimeToGo))
        assertEquals(View.VISIBLE, billed.findViewById<View>(R.id.txtEmptyView).visibility)
        assertEquals(0, billed.findViewById<RecyclerView>(R.id.vehicallist).adapter!!.itemCount)
        // With no vehicle on yesterday's date, the empty view shows, the adapter is empty and both
        // totals read 0.
        assertEquals(listOf("0", "0"), listOf(billed.text(R.id.txtbillcount), billed.text(R.id.txttotalamt)))
    }

    @Test
    fun dispatchedVehicleBillsOpenTheirDispatchSlip() {
        val billed = open(R.id.dipatchview, BilledListActivity::class.java)
        // The row's lnrmain container is the click target that opens DispatchedDetailsActivity for
        // that vehicle's bills.
        row(billed, R.id.vehicallist, 0).findViewById<View>(R.id.lnrmain).performClick()
        val bills = next(billed, DispatchedDetailsActivity::class.java)
        assertEquals(listOf("Swift Transport Co.", "2466", "3", "2"), listOf(R.id.txtUserName, R.id.txttotalamount, R.id.txttotalqty, R.id.txtcount).map { bills.text(it) })
        // containsAll checks the slip number, party and amount of both bills without fixing their
        // order on screen.
        assertTrue(Host.texts(bills).containsAll(listOf("#DS-6203", "Shree Dairy Kothrud", "1278", "#DS-6204", "Hadapsar Fresh Mart", "1188")))
        row(bills, R.id.vehicallist, 0).findViewById<View>(R.id.lnrmain).performClick()
        val web = next(bills, WebActivityNew::class.java)
        // single() also asserts that the store holds exactly one token after the one login. That
        // key must appear as the a query parameter of the slip URL.
        val token = Host.server.store.map("tokens").keySet().single()
        assertEquals("https://erp.example/finance/sale-order/view-dispatch-slip/6203/1001?a=$token", web.intent.getStringExtra("webUrl"))
        assertEquals("Order Details", web.intent.getStringExtra("webTitle"))
    }

    @Test
    fun billReceiptShowsPartiesItemsAndTotals() {
        val r = receipt("9007")
        // Item : 2 matches the two adapter rows checked next, and Amt and Amount both show 1348.00
        // with two decimals.
        assertEquals(listOf("SO-9007", "BILL FROM Pune Depot", "Bill To Shree Dairy Kothrud", "Tel: +9890010001", "Item : 2", "QTY : 44", "Amt : 1348.00", "Amount : 1348.00"),
            listOf(R.id.txtinvoiceno, R.id.txtfrompartyname, R.id.txtbillto, R.id.txtbilltomob, R.id.txtitemcount, R.id.txttotalqty, R.id.txttotalAmount, R.id.txtamt).map { r.text(it) })
        assertEquals(2, r.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
    }

    @Test
    fun unknownBillReceiptShowsServerError() {
        // No order has bill serial 1, so the server's error message is shown to the user as a
        // toast.
        receipt("1")
        assertEquals("Order not found.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun returningVehiclesSearchedAndOnePickedForUnloading() {
        val pick = open(R.id.viewunloading, UnloadingSelectVehical::class.java)
        val list = pick.findViewById<RecyclerView>(R.id.vehicallist)
        // Two returning vehicles are listed before any filtering.
        assertEquals(2, list.adapter!!.itemCount)
        // Continuing without a chosen vehicle only shows a toast and opens no screen.
        pick.findViewById<View>(R.id.relayvehical).performClick()
        assertEquals("Please select vehicle", ShadowToast.getTextOfLatestToast())
        pick.findViewById<View>(R.id.imgOpenSearchView).performClick()
        // The search box appears only after imgOpenSearchView is tapped; EF90 matches MH14EF9012
        // alone.
        pick.findViewById<EditText>(R.id.edtSearchText).setText("EF90")
        // The filter may apply after the text change, so until settles repeatedly until one row is
        // left.
        Login.until(pick) { list.adapter!!.itemCount == 1 }
        assertEquals("MH14EF9012", row(pick, R.id.vehicallist, 0).findViewById<TextView>(R.id.txtvehicalnumber).text)
        row(pick, R.id.vehicallist, 0).findViewById<View>(R.id.rlmain).performClick()
        val unload = next(pick, UnloadingVehical::class.java)
        // The chosen vehicle's attendance, transporter and contact serials are passed to
        // UnloadingVehical as intent extras.
        assertEquals(listOf("7001", "3002", "2303"), listOf("attendanceTBSr", "transporterPartyAcTBSr", "transporterContactPersonTBSr").map { unload.intent.getStringExtra(it) })
        assertEquals(listOf("Deccan Carriers", "MH14EF9012", "10", "10", "2 items"),
            listOf(R.id.txtUserName, R.id.txtvehicalno, R.id.txtopeningbal, R.id.txtclosingbalance, R.id.txtitem).map { unload.text(it) })
    }

    @Test
    fun returnedPackagingSubmittedUnloadsVehicle() {
        val pick = open(R.id.viewunloading, UnloadingSelectVehical::class.java)
        // Row 1 of the unfiltered list is MH14EF9012, attendance 7001 and transporter 3002; it is
        // the vehicle the search test showed.
        row(pick, R.id.vehicallist, 1).findViewById<View>(R.id.rlmain).performClick()
        val unload = next(pick, UnloadingVehical::class.java)
        // imgadd raises the first item by one; tapping value on the second row opens the quantity
        // dialog.
        row(unload, R.id.vehicallist, 0).findViewById<View>(R.id.imgadd).performClick()
        row(unload, R.id.vehicallist, 1).findViewById<View>(R.id.value).performClick()
        val qty = ShadowDialog.getLatestDialog()
        qty.findViewById<View>(R.id.btnSubmit).performClick()
        // An empty quantity is refused with a toast and the dialog stays open, so the same dialog
        // is filled and submitted again.
        assertEquals("Please Enter Quantity", ShadowToast.getTextOfLatestToast())
        qty.findViewById<EditText>(R.id.edtQuantity).setText("3")
        qty.findViewById<View>(R.id.btnSubmit).performClick()
        // Worked numbers: 1 from the plus tap plus 3 typed gives a total of 4, and the closing
        // balance then reads 6.
        assertEquals(listOf("4", "6"), listOf(unload.text(R.id.txttotalqty), unload.text(R.id.txtclosingbalance)))
        unload.findViewById<View>(R.id.txtunloadsubmit).performClick()
        assertEquals("Are you sure want to unload this Vehicle?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The success message appears only after the server answers, so until polls for a dialog
        // whose message starts with Vehicle unloaded.
        Login.until(unload) { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("Vehicle unloaded") }
        assertEquals("Vehicle unloaded successfully. 4 packaging items received (UL-10001).", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        val done = ShadowAlertDialog.getLatestAlertDialog()
        // Runs initUpdateUser from a new UserDetailViewModel on the user stored in the activity's
        // user view model, and joins its job so it has finished before the screen is settled.
        runBlocking { UserDetailViewModel(RuntimeEnvironment.getApplication()).initUpdateUser(unload.mUserDbVM.mUserDetailDB!!.value!!).join() }
        Host.settle(unload)
        // The submit stored exactly one unloading record.
        assertEquals(1, Host.server.store.list("unloadings").size())
        // Confirming the success dialog finishes the screen with RESULT_OK, which returns control
        // to the vehicle picker.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(unload)
        assertTrue(unload.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(unload).resultCode)
        val st = Host.server.store
        // The check-in for attendance 7001 now has statusInt 1, and both packaging balance rows of
        // party 3002 read 3.
        assertEquals("1", st.find("checkins", "attendanceTBSr", "7001")["statusInt"].asString)
        assertEquals(listOf("3", "3"), st.list("packagingBalances").map { it.asJsonObject }.filter { it["partyAcTBSr"].asString == "3002" }.map { it["qty"].asString })
        assertEquals("4", st.list("unloadings")[0].asJsonObject["totalQty"].asString)
        val list = pick.findViewById<RecyclerView>(R.id.vehicallist)
        // The picker reloads after the result, and once the unloaded vehicle drops out only
        // MH12AB1234 is left.
        Login.until(pick) { list.adapter!!.itemCount == 1 }
        assertEquals("MH12AB1234", row(pick, R.id.vehicallist, 0).findViewById<TextView>(R.id.txtvehicalnumber).text)
    }
}
