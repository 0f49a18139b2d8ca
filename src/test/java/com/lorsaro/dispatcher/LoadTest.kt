/*
 * Tests the vehicle loading flow: plans ready for loading, item choice, per-invoice load
 * quantities, crate issue, dispatch, and the demo screens reached through rlnext. The file-level
 * helpers lay out list rows, read texts, fill the quantity dialog and wait for the next screen;
 * row, text and next are internal, so DeliveryTest uses them too. The private builders one, two,
 * five and six each call the step before and tap forward, so a test can begin at any step. Plan
 * 6001 is read back from Host.server.store to check what each save wrote.
 */
package com.lorsaro.dispatcher

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.*
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import com.lorsaro.dispatcher.Views.Activities.OutOfDelivery.BilledListActivity
import com.lorsaro.dispatcher.Views.Activities.VehicalePLanDropLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Host

/** Row [pos] of the list [id] inside [v], laid out as on screen. (These row, text and next helpers serve DeliveryTest too.) */
internal fun row(v: View, id: Int, pos: Int): View {
    val rv = v.findViewById<RecyclerView>(id)
    // RecyclerView creates view holders only during layout. Measuring and laying out at 1000 by
    // 3000 px makes the rows that fit in that area exist, so findViewHolderForAdapterPosition can
    // return them; for a row beyond it the !! would throw.
    rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
    return rv.findViewHolderForAdapterPosition(pos)!!.itemView
}

/**
 * The Activity form searches from the window's decor view; a list nested inside a row is searched
 * through the View form with that row.
 */
internal fun row(a: Activity, id: Int, pos: Int) = row(a.window.decorView, id, pos)
private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
private fun View.tap(id: Int) = findViewById<View>(id).performClick()
internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
internal fun Activity.text(id: Int) = window.decorView.text(id)

/** Types [qty] into the open quantity dialog and submits it. */
private fun quantity(qty: String) = ShadowDialog.getLatestDialog().run {
    // Acts on the latest dialog, so it must follow directly the tap that opened the quantity
    // dialog; the submit runs the screen's own check on the text.
    findViewById<EditText>(R.id.edtQuantity).setText(qty); findViewById<View>(R.id.btnSubmit).performClick()
}

/** The screen after [a] once [to] shows (the stand-in may answer late). */
internal fun <T : Activity> next(a: Activity, to: Class<T>): T = to.cast(Login.until(a, to))

/** Presses Back on the top screen [a] [times] times: the screen then on top. */
internal fun pressBack(a: Activity, times: Int = 1): Activity = (1..times).fold(a) { top, _ -> top.onBackPressed().let { Host.settle(top) } }

/**
 * Looks up plan 6001 in Host.server.store again at each call.
 */
private fun plan(): JsonObject = Host.server.store.find("plans", "sr", "6001")
/**
 * first throws when the plan has no line for that billingProductTBSr.
 */
private fun line(sr: String) = plan().getAsJsonArray("lines").map { it.asJsonObject }.first { it["billingProductTBSr"].asString == sr }
/**
 * The check-in status of an attendance serial as text; for 7002 it reads 2 once loading opens and
 * 3 after dispatch.
 */
private fun checkin(sr: String) = Host.server.store.find("checkins", "attendanceTBSr", sr)["statusInt"].asString

class LoadTest : AppTest() {
    /**
     * Logs in and opens the loading list from the view_vehical_plan tile.
     */
    private fun one(): Activity = Host.settle(Login.toDashboard()).let { it.tap(R.id.view_vehical_plan); next(it, VehicalPlanOne::class.java) }

    /**
     * The first plan row's lnrmain opens VehicalPlanTwo for plan 6001.
     */
    private fun two(): Activity = one().let { row(it, R.id.vehicallist, 0).tap(R.id.lnrmain); next(it, VehicalPlanTwo::class.java) }

    /** Opens product group [g] and taps its check-all box. */
    private fun checkAll(two: Activity, g: Int) {
        // The group card is tapped first so its nested item list is shown. The check-all box is in
        // that nested list's first row.
        row(two, R.id.productlist, g).tap(R.id.cardMain)
        row(row(two, R.id.productlist, g), R.id.rvProductItems, 0).tap(R.id.checkAllBtn)
    }

    /**
     * Checks all items of the first [groups] groups before continuing: the default 2 loads both
     * groups, while 1 leaves the second group pending.
     */
    private fun five(groups: Int = 2) = two().let { t -> repeat(groups) { checkAll(t, it) }; t.tap(R.id.relayvehical); next(t, VehicalPlanFive::class.java) }

    private fun six(five: Activity = five()) = five.let { it.tap(R.id.rlnext); next(it, VehicalPlanSix::class.java) }

    @Test
    fun plansReadyForLoadingShowProgressAndOpenItems() {
        val one = one()
        // Host.texts returns the whole screen's texts in order, so this also fixes the title,
        // version label and button.
        assertEquals(listOf("Vehicle Loading", "v1.3", "MH12AB1234", "4", "0", "4", "Next"), Host.texts(one))
        row(one, R.id.vehicallist, 0).tap(R.id.lnrmain)
        val two = next(one, VehicalPlanTwo::class.java)
        assertEquals("6001", two.intent.getStringExtra("vehiclePlanTBSr"))
        assertEquals("VP-6001", two.intent.getStringExtra("vehiclePlanNumber"))
        // Opening the plan alone has set plan status 6 and check-in 7002 to status 2.
        assertEquals(listOf("6", "2"), listOf(plan()["status"].asString, checkin("7002")))
    }

    @Test
    fun checkedItemsAndGroupsSaveTheLoad() {
        val two = two()
        two.tap(R.id.relayvehical)
        // Continuing with nothing checked only shows a toast.
        assertEquals("Please select Item", ShadowToast.getTextOfLatestToast())
        row(two, R.id.productlist, 0).tap(R.id.cardMain)
        row(row(two, R.id.productlist, 0), R.id.rvProductItems, 0).tap(R.id.checkbox)
        checkAll(two, 1)
        // One item from group 0 plus both of group 1 gives 3 items. mDataPack then holds Milk Tray
        // at 5 and Plastic Crate at 3 as projectionQty.
        assertEquals("3 items", two.text(R.id.txtitem))
        assertEquals(listOf("Milk Tray" to 5.0, "Plastic Crate" to 3.0), (two as VehicalPlanTwo).mDataPack.map { it.name to it.projectionQty })
        two.tap(R.id.relayvehical)
        val five = next(two, VehicalPlanFive::class.java)
        // Checked lines store their loaded quantity, while the unchecked 90061 keeps 0 and has
        // isChecked false.
        assertEquals(listOf("60", "0", "50", "40"), listOf("90051", "90061", "90052", "90062").map { line(it)["loadedQty"].asString })
        assertEquals(false, line("90061")["isChecked"].asBoolean)
        assertTrue(Host.texts(five).containsAll(listOf("Milk Tray", "5", "Plastic Crate", "3")))
    }

    @Test
    fun savingLoadOfRemovedPlanShowsServerError() {
        val two = two()
        // Removing the plan after the screen has loaded it makes the save fail on the server, and
        // the server's message reaches a toast.
        Host.server.store.list("plans").remove(plan())
        checkAll(two, 0)
        two.tap(R.id.relayvehical)
        Host.settle(two)
        assertEquals("Vehicle plan not found.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadedQuantityPerInvoiceReturnsAndBouncedAsksFirst() {
        val two = two()
        fun product() = row(row(two, R.id.productlist, 0), R.id.rvProductItems, 0)
        checkAll(two, 0)
        product().tap(R.id.txtloadqty)
        // Submitting the per-invoice screen unchanged keeps the full quantity of 60.
        next(two, VehicalPlanTwo2::class.java).tap(R.id.txtsubmit)
        Host.settle(two)
        assertEquals("60", product().text(R.id.txtloadqty))
        product().tap(R.id.txtloadqty)
        val t2 = next(two, VehicalPlanTwo2::class.java)
        assertEquals("Toned Milk 500ml", t2.text(R.id.productname))
        row(t2, R.id.vehicallist, 0).tap(R.id.value)
        // 70 is above the order quantity of 60 and is refused with a toast, so the dialog is
        // filled again.
        quantity("70")
        assertEquals("Load Qty should not be more then Order Qty", ShadowToast.getTextOfLatestToast())
        quantity("50")
        // 50 is accepted, and the remaining 60 - 50 = 10 is shown as bounced.
        assertEquals(listOf("50", "10"), listOf(t2.text(R.id.loadqty), t2.text(R.id.txtbounceqty)))
        t2.tap(R.id.txtsubmit)
        assertTrue(t2.isFinishing)
        Host.settle(two)
        two.tap(R.id.relayvehical)
        val ask = ShadowDialog.getLatestDialog()
        // A bounced quantity makes continuing ask first, quoting the 10.
        assertEquals("You have bounced 10 qty. Are you sure want to proceed with this?", ask.findViewById<TextView>(R.id.txtAlertMessage).text.toString())
        ask.findViewById<View>(R.id.btnyes).performClick()
        next(two, VehicalPlanFive::class.java)
        // Product 90051 stores both the 50 loaded and the 10 bounced.
        assertEquals(listOf("50", "10"), listOf("loadedQty", "bouncedQty").map { line("90051")[it].asString })
    }

    @Test
    fun issuedCratesChangedAndSavedForReview() {
        val five = five()
        // Row 0 is raised by one with imgadd, and row 1 is set to 5 through the quantity dialog.
        row(five, R.id.vehicallist, 0).tap(R.id.imgadd)
        row(five, R.id.vehicallist, 1).tap(R.id.value)
        quantity("5")
        val six = six(five)
        // Crate issues saved for plan 6001, keyed by masterPackTBSr: 802 with 11 and 801 with 5.
        assertEquals(mapOf("802" to "11", "801" to "5"), Host.server.store.list("crateIssues").map { it.asJsonObject }
            .filter { it["vehiclePlanTBSr"].asString == "6001" }.associate { it["masterPackTBSr"].asString to it["issuedQty"].asString })
        @Suppress("UNCHECKED_CAST")
        val pack = six.intent.getSerializableExtra("mDataPack") as ArrayList<com.lorsaro.dispatcher.ApiClient.ApiResponseModels.PaccakingMaterialModel>
        // The same quantities reach VehicalPlanSix in the serialized mDataPack extra: Milk Tray
        // 11, Plastic Crate 5.
        assertEquals(listOf("Milk Tray" to 11.0, "Plastic Crate" to 5.0), pack.map { it.name to it.projectionQty })
    }

    @Test
    fun crateSaveRefusedForExpiredSessionTellsTheUser() {
        val five = five()
        // Emptying the token map ends every session, so the crate save is rejected and the app
        // shows its something_went_wrong string.
        Host.server.store.map("tokens").run { keySet().toList().forEach { remove(it) } }
        five.tap(R.id.rlnext)
        Host.settle(five)
        assertEquals(five.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadedVehicleDispatchedAndListedOutForDelivery() {
        val six = six()
        assertTrue(Host.texts(six).containsAll(listOf("Swift Transport Co.", "Pending Items", "0", "INR 10180")))
        six.tap(R.id.rlnext)
        assertEquals("Are you sure want to Dispatch?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The completion dialog appears only after the server answers, so until polls for a dialog
        // that has txtloadingid.
        Login.until(six) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.txtloadingid) != null }
        val done = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Loading ID #VP-6001", "MH12AB1234"), listOf(R.id.txtloadingid, R.id.txtdriverno).map { done.findViewById<TextView>(it).text.toString() })
        done.findViewById<View>(R.id.btnok).performClick()
        val main = next(six, MainActivity::class.java)
        // Dispatch moves the plan to status 7 and check-in 7002 to status 3.
        assertEquals(listOf("7", "3"), listOf(plan()["status"].asString, checkin("7002")))
        main.tap(R.id.dipatchview)
        val billed = next(main, BilledListActivity::class.java)
        // The dispatched plan VP-6001 is now listed beside the existing VP-6002.
        assertTrue(Host.texts(billed).containsAll(listOf("VP-6001", "MH12AB1234", "VP-6002")))
    }

    @Test
    fun partialLoadListsDropsLoadedAndPendingItemsAndHoldsDispatch() {
        // Only group 0 is loaded, so two items are left pending.
        val six = six(five(1))
        assertTrue(Host.texts(six).containsAll(listOf("Pending Items", "2")))
        six.tap(R.id.rlnext)
        // With items pending, continuing does not show the dispatch confirmation.
        assertNotEquals("Are you sure want to Dispatch?", ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message })
        // Opens screen [c] from six, reads it, and presses Back, so six is on top again for the
        // next call.
        fun open(b: Int, c: Class<out Activity>, read: (Activity) -> List<String>) = six.tap(b).let { next(six, c) }.let { l -> read(l).also { pressBack(l) } }
        fun names(l: Activity) = (0..1).map { row(l, R.id.productlist, it).text(R.id.txtitemname) }
        assertTrue(open(R.id.rldroploc, VehicalePLanDropLocation::class.java, Host::texts).containsAll(listOf("Invoice No : #SO-9005", "Invoice No : #SO-9006")))
        // Loaded items come first and pending ones after, two rows from each screen.
        assertEquals(listOf("Toned Milk 500ml", "Full Cream Milk 1L", "Paneer 200g", "Butter 100g"),
            open(R.id.rlitemplanned, DispatchLoadedItemActivity::class.java, ::names) + open(R.id.rlpending, DispatchLoadedPendingItem::class.java, ::names))
    }

    @Test
    fun noIssuedCratesRefuseDispatchAndSaveExitGoesHome() {
        val five = five()
        // Taps minus on each crate row until its value reads 0, leaving no crate issued.
        for (p in 0..1) while (row(five, R.id.vehicallist, p).text(R.id.value) != "0") row(five, R.id.vehicallist, p).tap(R.id.imgminus)
        val six = six(five)
        six.tap(R.id.rlnext)
        // Dispatch is refused while no crates are issued.
        assertEquals("The Issue Crates quantity should be above to 0.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        six.tap(R.id.relayexit)
        next(six, MainActivity::class.java)
        // Save and exit keeps the plan at status 6 and sets isSaveAndExit to true.
        assertEquals(listOf("6", "true"), listOf(plan()["status"].asString, plan()["isSaveAndExit"].asString))
    }

    @Test
    fun demoLoadingScreensShowListsAndMoveOn() {
        // The application shadow records started activities, so a launch can be checked without
        // waiting for the screen.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val one = one()
        one.tap(R.id.rlnext)
        val second = next(one, VehicalPlanSecond::class.java)
        assertEquals(listOf("Milk Tond", "1 Items", "Full Cream", "1 Items", "Chhachh", "1 Items", "Paneer", "1 Items", "Back", "Next"), Host.texts(second))
        // A click on the first row leaves the second screen in place. The lnrproduct tap on the
        // second row starts VehicalPlanTwo2, which is checked by class name only.
        row(second, R.id.vehicallist, 0).performClick()
        row(second, R.id.vehicallist, 1).tap(R.id.lnrproduct)
        assertEquals(VehicalPlanTwo2::class.java.name, app.nextStartedActivity.component!!.className)
        second.tap(R.id.layoutNext)
        val three = next(second, VehicalPlanThree::class.java)
        assertEquals(3, three.findViewById<RecyclerView>(R.id.vehicallist).adapter!!.itemCount)
        three.tap(R.id.rlnext)
        // rlnext on the third screen starts VehicalPlanFive, again checked only through the
        // recorded intent.
        assertEquals(VehicalPlanFive::class.java.name, app.nextStartedActivity.component!!.className)
        row(three, R.id.vehicallist, 0).tap(R.id.lnrnext)
        val four = next(three, VehicalPlanFour::class.java)
        // Each of the fourth screen's three rows shows anil in android.R.id.text1.
        assertEquals(listOf("anil", "anil", "anil"), (0..2).map { row(four, R.id.vehicallist, it).text(android.R.id.text1) })
    }
}
