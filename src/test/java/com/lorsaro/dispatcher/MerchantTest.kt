/*
 * Robolectric tests that drive the route merchant screens against the in-process test server. Each
 * test opens the route list and taps the merchant to reach its lead details, and from there it can
 * reach the unbilled orders list and one order's item screen. The private lead and orders helpers
 * chain these steps, so each call runs the whole navigation again instead of sharing activity
 * state. Server data is read and changed through Host.server.store. Two tests delete a record
 * after its list has loaded but before the row is tapped, and then check the toast.
 */
package com.lorsaro.dispatcher

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorsaro.dispatcher.RouteTest.Companion.app
import com.lorsaro.dispatcher.RouteTest.Companion.click
import com.lorsaro.dispatcher.RouteTest.Companion.col
import com.lorsaro.dispatcher.RouteTest.Companion.copies
import com.lorsaro.dispatcher.RouteTest.Companion.merchants
import com.lorsaro.dispatcher.RouteTest.Companion.nextPage
import com.lorsaro.dispatcher.RouteTest.Companion.pick
import com.lorsaro.dispatcher.RouteTest.Companion.routes
import com.lorsaro.dispatcher.RouteTest.Companion.tap
import com.lorsaro.dispatcher.RouteTest.Companion.text
import com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes.LeadDetailsActivity
import com.lorsaro.dispatcher.Views.Activities.MyOrders.MyOrdersPersonalActivity
import com.lorsaro.dispatcher.Views.Activities.MyOrders.OrderItemListActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Host

/** A route merchant (Shree Dairy Kothrud, 5101), its balances, its unbilled orders and an order's details. */
class MerchantTest : AppTest() {
    /**
     * A getter, so each use reads Host.server.store again instead of keeping the value from when
     * the test object was built.
     */
    private val store get() = Host.server.store

    /**
     * Opens the Kothrud Route merchant list, taps the merchant row's open-deal card and casts the
     * result to LeadDetailsActivity, the class tap is told to wait for.
     */
    private fun lead(): LeadDetailsActivity =
        tap(merchants(routes(), "Kothrud Route"), R.id.rvRouteMerchantList, "Shree Dairy Kothrud", R.id.cardViewOpenDeal, LeadDetailsActivity::class.java) as LeadDetailsActivity

    /**
     * Builds a fresh lead screen, taps its unbilled block and waits with Login.until for the
     * personal orders activity, so every call repeats the full path from the routes list.
     */
    private fun orders(): MyOrdersPersonalActivity = lead().let { it.click(R.id.lytUnbilled); Login.until(it, MyOrdersPersonalActivity::class.java) as MyOrdersPersonalActivity }

    @Test
    fun merchantShowsBalancesAndOpensContactApps() {
        val a = lead()
        assertEquals("Onboarded Retailer", a.text(R.id.txtPageTitle))
        // The four balance fields in screen order: credit limit, usable, wallet and reverse. The
        // reverse figure, 2696, is the same amount the unbilled orders screen shows as its reserve
        // total.
        assertEquals(listOf("₹ 25000", "₹ 18104", "₹ 4200", "₹ 2696"),
            listOf(R.id.txtCreditLimit, R.id.txtUsableBalance, R.id.txtWalletBalance, R.id.txtReverseBalance).map { a.text(it) })
        // Clicks a view and pops the next activity recorded on the application shadow, so each
        // contact button is checked by the intent it fires and no other app is launched.
        fun next(id: Int): Intent = a.click(id).let { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL to "tel:9890010001", next(R.id.lytCall).let { it.action to it.dataString })
        assertEquals("sms:9890010001", next(R.id.lytMessage).dataString)
        // The chat intent names a fixed package and carries the number, with the 91 country prefix
        // added, in a jid extra.
        assertEquals("919890010001@s.whatsapp.net", next(R.id.lytWhatsup).apply { assertEquals("com.whatsapp", `package`) }.getStringExtra("jid"))
        // Mail goes through a chooser, so the real intent is the parcelable EXTRA_INTENT and the
        // address is the scheme-specific part of its data URI.
        assertEquals("shree.dairy@example.com", next(R.id.lytMail).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.schemeSpecificPart)
        // Login.view finds a view by its visible text; clicking Contacts opens a dialog, which is
        // then read back through ShadowDialog.
        Login.view(a, "Contacts").performClick()
        val d = ShadowDialog.getLatestDialog()
        assertEquals("Prakash Joshi" to "+91-9890010001", d.findViewById<TextView>(R.id.txtCustomerName).text.toString() to d.findViewById<TextView>(R.id.txtNumber).text.toString())
    }

    @Test
    fun balanceRefusedByTheServerIsShown() {
        val list = merchants(routes(), "Kothrud Route")
        // The merchant record is deleted after the list has loaded but before the row is tapped,
        // so the row is still on screen while the balance request fails.
        store.list("merchants").remove(store.find("merchants", "partySr", "5101"))
        // No target activity class is passed because the test expects to stay on the list and only
        // reads the toast.
        tap(list, R.id.rvRouteMerchantList, "Shree Dairy Kothrud", R.id.cardViewOpenDeal)
        assertEquals("Party not found.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unbilledOrdersFollowTheDateFilters() {
        val a = orders()
        // The title count of 1 and the reserve amount of 2696 both come from the single seeded
        // unbilled order.
        assertEquals(listOf("Reserve Orders (1)", "₹2696"), listOf(a.text(R.id.txtPageTitle), a.text(R.id.txtReserveAmt)))
        assertEquals(listOf("#SO-9001"), col(a, R.id.rvOrderHistory, R.id.txtVno))
        // The seeded order is expected under today's date, which the row shows as day and short
        // month in the US locale.
        val m = LocalDate.now()
        assertEquals(listOf(m.format(DateTimeFormatter.ofPattern("dd-MMM", Locale.US))), col(a, R.id.rvOrderHistory, R.id.txtDate))
        // The from-date text sits inside a clickable parent, and clicking that parent opens the
        // range menu.
        val dates = a.findViewById<View>(R.id.txtFromDT).parent as View
        dates.performClick(); Login.view(a, "Custom").performClick()
        // A custom range picked for yesterday leaves out the order dated today, so the title falls
        // to 0 and the empty view shows.
        pick(LocalDate.now().minusDays(1))
        Host.settle(a)
        assertEquals("Reserve Orders (0)", a.text(R.id.txtPageTitle))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.txtEmptyView).visibility)
        dates.performClick(); Login.view(a, "Month").performClick()
        // Month first opens a dialog, so the screen is settled before that dialog's positive
        // button is pressed.
        Host.settle(a)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(a)
        val f = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US)
        // The month range runs from day 1 to the month's last day. For a 30-day month that gives
        // 01 to 30, and today's order is counted again.
        assertEquals("${m.withDayOfMonth(1).format(f)} to ${m.withDayOfMonth(m.lengthOfMonth()).format(f)}", a.text(R.id.txtToDT))
        assertEquals("Reserve Orders (1)", a.text(R.id.txtPageTitle))
        dates.performClick(); Login.view(a, "WTD").performClick()
        Host.settle(a)
        // WTD puts its own label in the from-date field and still includes today's order.
        assertEquals("WTD" to "Reserve Orders (1)", a.text(R.id.txtFromDT) to a.text(R.id.txtPageTitle))
    }

    @Test
    fun unbilledOrdersLoadTheNextPageAtTheBottom() {
        // Adds 50 copies of order 9001 so the list holds more rows than one page; nextPage is
        // given the counts 50 and 51 to expect before and after the bottom load.
        copies("orders", "sr", "9001", 50)
        nextPage(orders(), R.id.rvOrderHistory, 50, 51)
    }

    @Test
    fun orderShowsItemsAndPartiesAndSharesAsText() {
        // Opens the item screen by tapping the order's card on the unbilled list and waits for
        // OrderItemListActivity.
        val a = tap(orders(), R.id.rvOrderHistory, "#SO-9001", R.id.clickCardItem, OrderItemListActivity::class.java) as OrderItemListActivity
        assertEquals(listOf("Order ID #SO-9001", "Total INR 2696"), listOf(a.text(R.id.txtOrderId), a.text(R.id.txtTotal)))
        // Both parties show their name followed by their code in brackets.
        assertEquals(listOf("Shree Dairy Kothrud (5101)", "Pune Depot (900)"), listOf(a.text(R.id.txtPartyNameFrom), a.text(R.id.txtPartyNameTo)))
        assertEquals(listOf("Toned Milk 500ml", "Curd 400g"), col(a, R.id.rvItemList, R.id.txtItemName))
        // The right toolbar icon shares the order through a chooser, and the shared text is the
        // EXTRA_TEXT of the chooser's inner intent.
        a.click(R.id.imgRightView)
        val text = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The full share text is passed as the failure message, so if any of the three expected
        // substrings is missing the whole text is printed.
        assertTrue(text, "Order ID: *#SO-9001*" in text && "*1. Toned Milk 500ml (701)*" in text && "Total Price : ₹1296" in text)
    }

    @Test
    fun orderRefusedByTheServerIsShown() {
        val list = orders()
        // This repeats the stale-row pattern for the order detail request: the order is removed
        // after the list loaded, and the tap must toast the server's refusal.
        store.list("orders").remove(store.find("orders", "sr", "9001"))
        tap(list, R.id.rvOrderHistory, "#SO-9001", R.id.clickCardItem)
        assertEquals("Order not found.", ShadowToast.getTextOfLatestToast())
    }
}
