/*
 * Robolectric tests that walk the vehicle-plan wizard from the dashboard. The steps are: pick a
 * checked-in vehicle and a date, then routes, then orders, then quantities per product, then the
 * confirm screen. Each step helper takes the previous screen as a default argument, built by
 * calling the helper for the step before it. So six() runs the whole chain, while a test can pass
 * in a screen it reached by pressing back and resume from there. After each step the tests read
 * the plan for check-in 7001 from the server store and compare its routes, orders and lines arrays
 * with what was picked. Taps are followed by Host.settle so that server calls and dialogs finish
 * before anything is checked.
 */
package com.lorsaro.dispatcher

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedExpandActivity
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedFive
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedFourProductDetails
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedOne
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedSix
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedThree
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedTwo
import com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanPlannedList
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import com.lorsaro.dispatcher.Views.Activities.VehicalePLanDropLocation
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Store
import start.Host

/** Creating a vehicle plan for check-in 7001 (MH14EF9012), steps 1 to 5. */
class PlanTest : AppTest() {
    /**
     * Measures the RecyclerView and lays it out in a 1000 by 4000 box so that view holders exist,
     * then returns the item view at position i. The within argument lets the search start inside
     * another row for nested lists.
     */
    private fun row(a: Activity, list: Int, i: Int, within: View = a.window.decorView): View {
        val r = within.findViewById<RecyclerView>(list).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        return r.findViewHolderForAdapterPosition(i)!!.itemView
    }
    /**
     * Clicks the view and then settles the activity, returning what Host.settle returns. Tests use
     * that return value to see which screen is current after the tap.
     */
    private fun tap(a: Activity, v: View) = v.performClick().let { Host.settle(a) }
    private fun tap(a: Activity, id: Int) = tap(a, a.findViewById<View>(id))
    private fun tapRow(a: Activity, list: Int, i: Int, id: Int) = tap(a, row(a, list, i).findViewById<View>(id))
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Looks the plan up by check-in sr 7001 on every call, so it reflects the latest server writes
     * and gives null once the plan has been deleted.
     */
    private fun plan() = Host.server.store.find("plans", "attendanceTBSr", "7001")
    /**
     * Collects one string field from each object of the plan's named array, in array order; the
     * plan must exist or this throws.
     */
    private fun ids(kind: String, key: String) = plan()!!.getAsJsonArray(kind).map { it.asJsonObject[key].asString }

    /**
     * Clicks the view and waits until an activity of class to is current, then returns that
     * activity.
     */
    private fun go(a: Activity, v: View, to: Class<out Activity>) = v.performClick().let { Login.until(a, to) }
    /** The dashboard once the finished splash screen's late second MainActivity has come up too. */
    private fun one() = Host.settle(Login.toDashboard()).let { go(it, it.findViewById(R.id.cardapproved), ApprovedOne::class.java) }
    /**
     * Tapping the first vehicle row moves on to route selection; by default it starts from a
     * freshly opened step one.
     */
    private fun two(one: Activity = one()) = go(one, row(one, R.id.vehicallist, 0).findViewById(R.id.rlmain), ApprovedTwo::class.java)
    private fun three(two: Activity = two()) =
        tapRow(two, R.id.vehicallist, 0, R.id.chkbox).let { go(two, two.findViewById(R.id.rlnext), ApprovedThree::class.java) }
    private fun expand(three: Activity = three()) =
        tap(three, R.id.chkAll).let { go(three, three.findViewById(R.id.rlnext), ApprovedExpandActivity::class.java) }
    /** Opens the Milk group and its first product (Toned Milk 500ml, 48 ordered on SO-9001). */
    private fun four(exp: Activity) = tapRow(exp, R.id.productlist, 0, R.id.cardMain).let {
        // The product row sits in a list nested inside the first group row. So after the group
        // card is tapped open, row is called with that group row as the search root.
        go(exp, row(exp, R.id.rvProductItems, 0, row(exp, R.id.productlist, 0)).findViewById(R.id.lnrproduct), ApprovedFourProductDetails::class.java)
    }
    /** Sets the plan quantity of the product's invoice row to [qty] in the quantity dialog. */
    private fun setQty(four: Activity, qty: String) {
        // Tapping the value cell of the first invoice row opens the quantity dialog whose edit
        // text and submit button are used below.
        tapRow(four, R.id.vehicallist, 0, R.id.value)
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.edtQuantity).setText(qty)
        d.findViewById<View>(R.id.btnSubmit).performClick()
    }
    /** Next on the product screen, its result handed back to the group list. */
    private fun back(exp: Activity, four: Activity) {
        // The product screen is settled first and then the group list, so the group list has
        // received and applied the returned result before any check.
        tap(four, R.id.rlnext)
        Host.settle(exp)
    }
    private fun six(): Activity {
        val exp = expand()
        val four = four(exp)
        // Plans 12 of the first product only and leaves every other product line at 0; the vehicle
        // screen is then opened from the group list.
        setQty(four, "12")
        back(exp, four)
        return go(exp, exp.findViewById(R.id.relayvehical), ApprovedSix::class.java)
    }

    @Test
    fun pickingVehicleAndDateStartsPlan() {
        val one = one()
        assertTrue(Host.texts(one).contains("MH14EF9012"))
        tap(one, R.id.lytTime)
        // Two days ahead. DatePickerDialog months are zero-based, hence monthValue - 1 in the
        // updateDate call.
        val day = LocalDate.now().plusDays(2)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
            .getButton(BUTTON_POSITIVE).performClick()
        Host.settle(one)
        // The step-one label uses digit-only day, month and year. The step-two extra and the saved
        // fromDate use the short month name in the US locale.
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(one, R.id.txtTimeToGo))
        val two = two(one)
        val date = day.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US))
        // The plan already exists on the server when step two opens, so its sr and number can be
        // matched against the extras step two received.
        assertEquals(plan()!!["sr"].asString, two.intent.getStringExtra("VehicalPlanSr"))
        assertEquals(plan()!!["planNumber"].asString, two.intent.getStringExtra("VehicalPlanNumber"))
        assertEquals(date, two.intent.getStringExtra("mDate"))
        assertEquals(date, plan()!!["fromDate"].asString)
    }

    @Test
    fun vehiclePlannedBySomeoneElseIsRefused() {
        // A plan for the same check-in, owned by another user id, is seeded before step one loads
        // its vehicle list.
        Host.server.store.list("plans").add(Store.obj("sr", "6009", "planNumber", "VP-6009", "attendanceTBSr", "7001", "status", "2",
            "isSaveAndExit", "false", "userID", "1003", "userName", "Anita Desai"))
        val one = one()
        // The row shows that user's name and the plan number with the surrounding spaces the
        // screen adds.
        assertTrue(Host.texts(one).containsAll(listOf("Anita Desai ", " VP-6009")))
        // Tapping the taken vehicle keeps step one on top and shows a refusal toast instead of
        // opening routes.
        assertTrue(tapRow(one, R.id.vehicallist, 0, R.id.rlmain) is ApprovedOne)
        assertEquals("Already selected by Someone", toast())
    }

    @Test
    fun selectedRoutesAreSavedForOrders() {
        val two = two()
        assertTrue(Host.texts(two).containsAll(listOf("Kothrud Route", "Hadapsar Route")))
        tapRow(two, R.id.vehicallist, 0, R.id.chkbox)
        // Ticking the first route shows how many orders it holds, 2, which are the two orders
        // listed on step three.
        assertEquals("2 Orders", text(two, R.id.txtitem))
        val three = go(two, two.findViewById(R.id.rlnext), ApprovedThree::class.java)
        // Only the first route was ticked, so 301 is both the sr handed to step three and the only
        // route saved on the plan.
        assertEquals("301", three.intent.getStringExtra("DeliveryrouteSr"))
        assertEquals(listOf("301"), ids("routes", "deliveryRouteTBSr"))
    }

    @Test
    fun selectAllAfterPickingOneRouteSavesEveryRoute() {
        val two = two()
        tapRow(two, R.id.vehicallist, 0, R.id.chkbox)
        // Select-all after one route is already ticked still has to save both routes, 301 and 302,
        // and not switch the ticked one off.
        tap(two, R.id.chkAll)
        go(two, two.findViewById(R.id.rlnext), ApprovedThree::class.java)
        assertEquals(listOf("301", "302"), ids("routes", "deliveryRouteTBSr"))
    }

    @Test
    fun uncheckedSavedRouteIsRemoved() {
        // three() saves route 301, and two presses of back return to step one. A fresh step two
        // then loads with 301 already ticked from the saved plan.
        val two = two(pressBack(three(), 2))
        tapRow(two, R.id.vehicallist, 0, R.id.chkbox)
        // Unticking row 0 and ticking row 1 leaves only 302, and the saved routes must shrink to
        // match.
        tapRow(two, R.id.vehicallist, 1, R.id.chkbox)
        assertEquals("302", go(two, two.findViewById(R.id.rlnext), ApprovedThree::class.java).intent.getStringExtra("DeliveryrouteSr"))
        assertEquals(listOf("302"), ids("routes", "deliveryRouteTBSr"))
    }

    @Test
    fun unloadRemovesThePlan() {
        val two = two()
        tap(two, R.id.txtunload)
        // Unload asks for confirmation first; after yes the plan is deleted and step two finishes
        // with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        Host.settle(two)
        assertNull(plan())
        assertEquals(Activity.RESULT_OK, shadowOf(two).resultCode)
        assertTrue(two.isFinishing)
    }

    @Test
    fun selectedOrdersAreSavedForProducts() {
        val three = three()
        // Both orders of the chosen route are listed by their invoice number.
        assertTrue(Host.texts(three).containsAll(listOf("Invoice No : SO-9001", "Invoice No : SO-9002")))
        val exp = expand(three)
        assertEquals("2 of 2 orders Selected", text(three, R.id.txtselectedroute))
        assertEquals("9001,9002", exp.intent.getStringExtra("mBillingSrs"))
        // The extra carries the saved order rows' orderPlanSr values joined by commas, in the same
        // order as the plan's orders array.
        assertEquals(ids("orders", "orderPlanSr").joinToString(","), exp.intent.getStringExtra("vehiclePlanOrdersTBSr"))
        assertEquals(listOf("9001", "9002"), ids("orders", "billingTBSr"))
    }

    @Test
    fun uncheckedSavedOrderIsRemoved() {
        // expand() saves both orders, and three presses of back return to step one. Fresh screens
        // for steps two and three then load the saved selection.
        val two = two(pressBack(expand(), 3))
        val three = go(two, two.findViewById(R.id.rlnext), ApprovedThree::class.java)
        // Unticking the second order leaves only 9001, both in the next screen's extra and on the
        // plan.
        tapRow(three, R.id.vehicallist, 1, R.id.chkbox)
        assertEquals("9001", go(three, three.findViewById(R.id.rlnext), ApprovedExpandActivity::class.java).intent.getStringExtra("mBillingSrs"))
        assertEquals(listOf("9001"), ids("orders", "billingTBSr"))
    }

    @Test
    fun productQuantityReturnsToGroupList() {
        val exp = expand()
        val four = four(exp)
        // 48 ordered with 12 planned leaves 36 pending, which are the three values the product
        // screen shows.
        assertEquals("48", text(four, R.id.txtorderqty))
        setQty(four, "12")
        assertEquals("12", text(four, R.id.txtplanqty))
        assertEquals("36", text(four, R.id.txtpandingqty))
        back(exp, four)
        // Back on the group list, the group counts one planned item with a total of 12.
        assertEquals("1 Items", text(exp, R.id.txtitem))
        assertEquals("12", text(exp, R.id.txtplanqty))
    }

    @Test
    fun quantityAboveBalanceIsRefused() {
        val four = four(expand())
        // 60 is more than the 48 ordered, so the dialog refuses it and the plan quantity stays 0.
        setQty(four, "60")
        assertEquals("Please enter less then balance Qty or current qty", toast())
        assertEquals("0", text(four, R.id.txtplanqty))
    }

    @Test
    fun approvedQuantitiesAreSaved() {
        six()
        // Maps each saved line's billing product sr to its approved quantity. All four product
        // lines of both orders are saved, and only the edited one is non-zero.
        val lines = plan()!!.getAsJsonArray("lines").associate { it.asJsonObject["billingProductTBSr"].asString to it.asJsonObject["approvedQty"].asString }
        assertEquals(mapOf("90011" to "12", "90012" to "0", "90021" to "0", "90022" to "0"), lines)
    }

    @Test
    fun confirmingCreatesPlanAndReturnsToDashboard() {
        val six = six()
        // The confirm screen shows the transporter with its rate and a drop-location count of 2;
        // the drop screen then lists one invoice per selected order.
        assertTrue(Host.texts(six).containsAll(listOf("Deccan Carriers", "@ INR 324")))
        assertEquals("2", text(six, R.id.txtdroplocation))
        val drops = go(six, six.findViewById(R.id.rldroploc), VehicalePLanDropLocation::class.java)
        assertTrue(Host.texts(drops).containsAll(listOf("Invoice No : #SO-9001", "Invoice No : #SO-9002")))
        pressBack(drops)
        tap(six, R.id.rlnext)
        // Confirming asks yes or no. After yes the plan's status is saved as 5 and a dialog shows
        // the loading id built from planNumber.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        Host.settle(six)
        val done = ShadowDialog.getLatestDialog()
        assertEquals("Loading ID #" + plan()!!["planNumber"].asString, done.findViewById<TextView>(R.id.txtloadingid).text.toString())
        assertEquals("5", plan()!!["status"].asString)
        // OK on the final dialog returns to the dashboard's MainActivity.
        done.findViewById<View>(R.id.btnok).performClick()
        assertTrue(Login.until(six, MainActivity::class.java) is MainActivity)
    }

    @Test
    fun plannedAndPendingItemsAreListed() {
        val six = six()
        val planned = go(six, six.findViewById(R.id.rlitemplanned), VehicalPlanPlannedList::class.java)
        // The planned list is told which mode to show through the intent type.
        assertEquals("Planned", planned.intent.type)
        assertTrue(Host.texts(planned).contains("Toned Milk 500ml"))
        pressBack(planned)
        val pending = Host.texts(go(six, six.findViewById(R.id.lytPendingItems), VehicalPlanPlannedList::class.java))
        // The pending list holds the three products left at 0 and leaves out the one that was
        // planned.
        assertTrue(pending.containsAll(listOf("Full Cream Milk 1L", "Curd 400g", "Paneer 200g")) && !pending.contains("Toned Milk 500ml"))
    }

    @Test
    fun approvedFiveListsItsRows() {
        // ApprovedFive is started directly, without the wizard, and its three rows all read
        // tester.
        val five = Host.settle(Host.start(Intent(RuntimeEnvironment.getApplication(), ApprovedFive::class.java)))
        assertEquals(listOf("tester", "tester", "tester"), Host.texts(five).filter { it == "tester" })
    }

    @Test
    fun nextWithoutSelectionIsRefused() {
        val two = two()
        // Next is pressed on each step with nothing chosen, and each press must toast and leave
        // the screen in place.
        tap(two, R.id.rlnext)
        assertEquals("Please select Delivery route", toast())
        val three = three(two)
        tap(three, R.id.rlnext)
        assertEquals("Please Select Orders", toast())
        val exp = expand(three)
        // The vehicle button on the group list is refused while no product has a plan quantity.
        tap(exp, R.id.relayvehical)
        assertEquals("Please enter Plan QTY", toast())
        assertTrue(Host.settle(exp) is ApprovedExpandActivity)
    }

    @Test
    fun planRemovedMeanwhileShowsServerError() {
        val two = two()
        // The plan is deleted after step two has loaded, so saving the route selection fails on
        // the server and step two stays on top.
        Host.server.store.list("plans").remove(plan())
        tapRow(two, R.id.vehicallist, 0, R.id.chkbox)
        assertTrue(tap(two, R.id.rlnext) is ApprovedTwo)
        assertEquals("Vehicle plan not found.", toast())
    }
}
