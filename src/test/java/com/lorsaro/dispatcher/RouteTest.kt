/*
 * Drives the delivery-route screens through their views under Robolectric, against seeded server
 * data. It covers the route list (day totals, search, date pick and paging) and a route's
 * merchants (the first account sync dialog, the skip-to-online path, row details, search, paging
 * and the ordered filter). Tests change server records with copies or find plus addProperty before
 * opening a screen, so the app fetches the changed data. The companion helpers share one pattern:
 * find a RecyclerView, scroll each row into view so it is bound, then read or tap a child view.
 * routes() and merchants() chain these helpers to reach each screen from the login.
 */
package com.lorsaro.dispatcher

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes.DeliveryRoutesActivity
import com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes.MerchantFiltersActivity
import com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes.RouteMerchantsListActivity
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Host

/** Delivery routes and their merchants from the dashboard tile (seed: Ravi's Kothrud Route 301 and Hadapsar Route 302). */
class RouteTest : AppTest() {
    @Test
    fun routesOfADayShowTotalsAndFollowSearchAndDate() {
        val a = routes()
        // The values follow totals(): target count, order count, order amount, pending count.
        assertEquals(listOf("4", "3", "INR 4028", "1"), totals(a))
        assertEquals(listOf("Kothrud Route", "Hadapsar Route"), col(a, R.id.rvDeliveryRouteList, R.id.txtRouteName))
        a.click(R.id.imgOpenSearchView)
        // Each query is sent with the go button. "none" matches no route, which leaves the empty
        // view showing for the check after the loop.
        for ((q, shown) in listOf("hadap" to listOf("Hadapsar Route"), "none" to listOf())) {
            a.findViewById<EditText>(R.id.edtSearchTextGo).setText(q)
            a.click(R.id.imgSearchGO)
            Host.settle(a)
            assertEquals(shown, col(a, R.id.rvDeliveryRouteList, R.id.txtRouteName))
        }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.txtEmptyView).visibility)
        a.click(R.id.imgBackSearch)
        a.click(R.id.txtDashboardDate)
        // Tomorrow's data changes only the amount; the counts and both routes stay.
        pick(LocalDate.now().plusDays(1))
        Host.settle(a)
        assertEquals(listOf("4", "3", "INR 9582", "1"), totals(a))
        assertEquals(2, col(a, R.id.rvDeliveryRouteList, R.id.txtRouteName).size)
    }

    @Test
    fun routesLoadTheNextPageAtTheBottom() {
        // Thirty copies of route 302 make 32 routes. The first page holds 30, so reaching row 29
        // must fetch the other 2.
        copies("routes", "deliveryRouteTBSr", "302", 30)
        nextPage(routes(), R.id.rvDeliveryRouteList, 30, 32)
    }

    @Test
    fun firstSyncStoresAllAccountsLaterSyncsChangedOnes() {
        val r = routes()
        // With sync = false the helper returns once the dialog shows and before the sync runs, so
        // the device count still reads 0.
        val list = merchants(r, "Kothrud Route", sync = false)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("On Device : 0", dialog.findViewById<TextView>(R.id.txtAccountCountOnDevice).text)
        // Settling lets the sync finish. The dialog then closes and all six accounts are on the
        // device.
        Host.settle(list)
        assertFalse(dialog.isShowing)
        assertEquals(6, AsSqlLite(app).getAccountsCount())
        assertTrue(AppPreference.getIsAccountsOnline(app))
        // Renaming merchant 5102 and raising its update time marks it as changed for the next
        // sync.
        Host.server.store.find("merchants", "partySr", "5102")!!.run { addProperty("erpName", "Annapurna Mart"); addProperty("uDt", System.currentTimeMillis()) }
        pressBack(list)
        val again = merchants(r, "Kothrud Route")
        // The count stays 6, so the changed merchant replaced its stored row instead of being
        // added. The new name in the second row shows it reached the device.
        assertEquals(6, AsSqlLite(app).getAccountsCount())
        assertEquals(listOf("Shree Dairy Kothrud", "Annapurna Mart"), col(again, R.id.rvRouteMerchantList, R.id.txtUserName))
    }

    @Test
    fun skippingTheSyncListsMerchantsOnline() {
        val r = routes()
        val list = merchants(r, "Kothrud Route", sync = false)
        // Skipping the sync switches the app to online mode and lists the merchants from the
        // server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.Skipcounts).performClick()
        Host.settle(list)
        assertTrue(AppPreference.isForceToUseOnline(app))
        assertEquals(listOf("Shree Dairy Kothrud", "Annapurna Stores"), col(list, R.id.rvRouteMerchantList, R.id.txtUserName))
        pressBack(list)
        // No next class is passed to waitForSync here; tap waits for the merchant screen directly,
        // because no sync dialog is expected after a skip.
        val next = tap(r, R.id.rvDeliveryRouteList, "Kothrud Route", R.id.lnbackground, RouteMerchantsListActivity::class.java)
        assertFalse(syncShowing())
        assertFalse(AppPreference.getIsAccountsOnline(app))
        assertEquals("Order Count : 1", col(next, R.id.rvRouteMerchantList, R.id.txtOrderCount)[0])
    }

    @Test
    fun syncThatEndsWhileTheAppIsAwayLoadsTheMerchantsOnReturn() {
        val list = merchants(routes(), "Kothrud Route", sync = false)
        val dialog = ShadowDialog.getLatestDialog()
        // The sync is left to finish inside Host.away. The settle after it must still close the
        // dialog and bind the list.
        Host.away(list) { Host.settle(list) }
        Host.settle(list)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("Shree Dairy Kothrud", "Annapurna Stores"), col(list, R.id.rvRouteMerchantList, R.id.txtUserName))
    }

    @Test
    fun eachMerchantRowShowsItsOwnDetails() {
        // A stageRating of the text "null" must still let the row bind.
        Host.server.store.find("merchants", "partySr", "5101")!!.addProperty("stageRating", "null")
        // Twelve copies give 14 merchants, all on the first page, with keys 7000 to 7011.
        copies("merchants", "partySr", "5102", 12)
        val list = merchants(routes(), "Kothrud Route", sync = false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.Skipcounts).performClick()
        Host.settle(list)
        // The address joins its parts with commas and puts the postal code after a hyphen.
        assertEquals("12 Paud Road, Kothrud, Pune, Maharashtra, India-411038", col(list, R.id.rvRouteMerchantList, R.id.txtAddress)[0])
        // The copies show no amount, although they copy the merchant showing INR 900, so each
        // row's amount follows its own key and not the copied fields.
        assertEquals(listOf("INR 1348", "INR 900") + List(12) { "" }, col(list, R.id.rvRouteMerchantList, R.id.txtAmount))
    }

    @Test
    fun routeMerchantsComeFromTheDeviceWithTheirOrdersAndSearch() {
        // sync defaults to true, so this list is read after the sync has put the merchants on the
        // device.
        val a = merchants(routes(), "Hadapsar Route")
        assertEquals("Route Merchants (2)", a.text(R.id.txtPageTitle))
        assertEquals(listOf("Order Amount : ₹ 1188", "Order Amount : ₹ 1492"), col(a, R.id.rvRouteMerchantList, R.id.txtOrderAmount))
        a.click(R.id.imgOpenSearchView)
        // There is no go button here: the list filters as the text changes, and "om sai" matching
        // "Om Sai Provisions" shows case is ignored.
        a.findViewById<EditText>(R.id.edtSearchText).setText("om sai")
        assertEquals(listOf("Om Sai Provisions"), col(a, R.id.rvRouteMerchantList, R.id.txtUserName))
    }

    @Test
    fun routeMerchantsLoadTheNextPageAtTheBottom() {
        // Thirty-four copies plus the route's 2 merchants give 36: 30 show first and 6 load at the
        // bottom.
        copies("merchants", "partySr", "5103", 34)
        nextPage(merchants(routes(), "Hadapsar Route"), R.id.rvRouteMerchantList, 30, 36)
    }

    @Test
    fun orderedFilterKeepsMerchantsWithRouteOrders() {
        val a = merchants(routes(), "Kothrud Route")
        // Each pass reopens the filter screen, picks one radio button and applies it; the title
        // count must follow the filtered list.
        for ((radio, shown) in listOf(R.id.radioOrdered to "Shree Dairy Kothrud", R.id.radioNotOrdered to "Annapurna Stores")) {
            a.click(R.id.imgSyncData)
            val f = Login.until(a, MerchantFiltersActivity::class.java)
            f.click(radio)
            Login.view(f, "Apply").performClick()
            Host.settle(a)
            assertEquals(listOf(shown), col(a, R.id.rvRouteMerchantList, R.id.txtUserName))
            assertEquals("Route Merchants (1)", a.text(R.id.txtPageTitle))
        }
    }

    companion object {
        /**
         * The app is read at each use, so every test gets the application Robolectric built for
         * it; !! gives a non-null type.
         */
        val app get() = RuntimeEnvironment.getApplication()!!

        fun Activity.click(id: Int) = findViewById<View>(id).performClick()
        fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
        /**
         * Depth-first search that returns the first view, the root included, for which p holds, or
         * null.
         */
        fun find(v: View, p: (View) -> Boolean): View? =
            if (p(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

        fun totals(a: Activity) = listOf(R.id.txtTargetCount, R.id.txtOrderCount, R.id.txtOrderAmount, R.id.txtPendingCount).map { a.text(it) }

        /** Adds n copies of a seed record under new keys. */
        fun copies(list: String, key: String, of: String, n: Int) = repeat(n) {
            // Copy keys run 7000, 7001 and on. deepCopy leaves the seed record itself unchanged.
            Host.server.store.list(list).add(Host.server.store.find(list, key, of)!!.deepCopy().apply { addProperty(key, "${7000 + it}") })
        }

        /** Scrolls the list to row i, as a person does, and returns the row. */
        fun row(rv: RecyclerView, i: Int): View {
            rv.scrollToPosition(i)
            // Idling the main looper for 50 ms lets the list lay out and bind the row. Without it
            // findViewHolderForAdapterPosition gives null and the !! throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            return rv.findViewHolderForAdapterPosition(i)!!.itemView
        }

        /** The list shows [before] rows; scrolling to the last one loads the next page, and it shows [after]. */
        fun nextPage(a: Activity, list: Int, before: Int, after: Int) {
            val rv = a.findViewById<RecyclerView>(list)
            assertEquals(before, rv.adapter!!.itemCount)
            // Reaching the last loaded row is what makes the list ask for the next page.
            row(rv, before - 1)
            Host.settle(a)
            assertEquals(after, rv.adapter!!.itemCount)
        }

        /** The text of one view of each row of a shown list. */
        fun col(a: Activity, list: Int, view: Int): List<String> {
            val rv = a.findViewById<RecyclerView>(list)
            // A hidden list reads as empty, so a search with no match gives an empty list, not
            // rows still held by the adapter.
            return if (!rv.isShown) emptyList() else (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(view).text.toString() }
        }

        /** The row of the list that shows the text. */
        fun rowOf(a: Activity, list: Int, text: String): View = a.findViewById<RecyclerView>(list).let { rv ->
            (0 until rv.adapter!!.itemCount).asSequence().map { row(rv, it) }.first { find(it) { v -> v is TextView && v.text.toString() == text } != null } }

        /** Taps the view `target` in the row showing the text; returns the top screen then. */
        fun tap(a: Activity, list: Int, text: String, target: Int, next: Class<out Activity>? = null): Activity {
            rowOf(a, list, text).findViewById<View>(target).performClick()
            // With no next class, the same activity is returned after settling. With one, the
            // helper waits until that screen is on top.
            return if (next == null) Host.settle(a) else Login.until(a, next)
        }

        fun pick(d: LocalDate) = (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePickerDialog months count from 0, so May (5) is passed as 4.
            updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        /**
         * The sync dialog is recognised by its Skipcounts view. No dialog, or one that is closed,
         * gives false.
         */
        fun syncShowing() = ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.Skipcounts) != null } == true

        /** The dashboard's route tile after a login (settled once more: the finished splash's late start of the dashboard comes first). */
        fun routes(): DeliveryRoutesActivity {
            val main = Host.settle(Login.toDashboard())
            // The tile starts the route screen, and Login.until waits for it to be on top.
            main.click(R.id.deliveryroute)
            return Login.until(main, DeliveryRoutesActivity::class.java) as DeliveryRoutesActivity
        }

        /** The route's merchants after the sync that the host runs; without [sync], as they first show: the sync dialog up, the sync not yet run. */
        fun merchants(routes: Activity, route: String, sync: Boolean = true): RouteMerchantsListActivity {
            rowOf(routes, R.id.rvDeliveryRouteList, route).findViewById<View>(R.id.lnbackground).performClick()
            // The tap only records the start; Host.start builds the recorded activity.
            val a = Host.start(shadowOf(app).nextStartedActivity)
            val end = System.currentTimeMillis() + 30000
            // Polls for up to 30 s, idling the looper and sleeping so that background work can
            // post to the main thread. If the dialog never shows, the loop just ends and the
            // helper goes on.
            while (!syncShowing() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
            if (sync) Host.settle(a)
            return a as RouteMerchantsListActivity
        }
    }
}
