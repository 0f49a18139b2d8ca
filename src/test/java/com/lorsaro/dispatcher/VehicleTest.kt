/*
 * Drives the vehicle check-in screens from the dashboard tile against seeded server check-ins. It
 * covers the list's count and search, the vehicle-number checks, check-in with a chosen driver,
 * check-out confirmed by a driver OTP sent as SMS, a locked slider, and the transporter contact
 * actions. The tap and slide helpers clear the last toast and then wait through Login.until for a
 * condition on the top screen, so a toast read afterwards comes from that action. Server-side
 * effects are checked directly in the server store's records and outbox.
 */
package com.lorsaro.dispatcher

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.Utils.SlideToActView
import com.lorsaro.dispatcher.Views.Activities.DriverModule.SelectDriver
import com.lorsaro.dispatcher.Views.Activities.KeyContactListActivity
import com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Store
import start.Host

/** Vehicle check-in / check-out from the dashboard's check-in tile, transporter details and contacts. */
class VehicleTest : AppTest() {
    companion object {
        /** Taps the view, then runs the app until [done] holds for the screen on top (at most 30 s) and returns it. */
        fun tap(a: Activity, id: Int, done: (Activity) -> Boolean = { true }): Activity {
            // Clearing first means any toast checked afterwards came from this tap.
            ShadowToast.reset()
            a.findViewById<View>(id).performClick()
            return Login.until(a, done)
        }
        fun type(a: Activity, id: Int, s: String) = a.findViewById<TextView>(id).setText(s)
        fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
        fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        /**
         * getChildAt counts laid-out children, not adapter positions, so i only works for rows on
         * screen.
         */
        fun row(a: Activity, list: Int, i: Int, id: Int) = a.findViewById<RecyclerView>(list).getChildAt(i).findViewById<View>(id)
        fun texts(a: Activity, list: Int, id: Int) = a.findViewById<RecyclerView>(list).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() } }

        /** Runs the app until [actual] gives [expected], then checks it. */
        fun <T> sees(a: Activity, expected: T, actual: () -> T) {
            Login.until(a) { actual() == expected }
            // until stops at its time limit even when the condition never held, so the value is
            // asserted again to report the mismatch.
            assertEquals(expected, actual())
        }

        /** The child finishes; the host hands its result back to the parent. */
        fun back(child: Activity, parent: Activity) {
            child.finish()
            Host.settle(parent)
        }

        /** Drags the knob from its start to the far end, lets go and runs the app until [done]. */
        fun slide(a: Activity, done: (Activity) -> Boolean = { true }): Activity {
            ShadowToast.reset()
            val v = a.findViewById<SlideToActView>(R.id.sliderView)
            val h = v.height.toFloat()
            // A reversed slider drags from half a height inside the right edge to 0; otherwise it
            // drags from h/2 to the full width. For width 600 and height 60 that is 30 to 600.
            val (from, to) = if (v.isReversed) v.width - h / 2 to 0f else h / 2 to v.width.toFloat()
            for ((act, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to))
                // Each event has time 0 and y at mid-height; ACTION_UP at the far end completes
                // the slide.
                v.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, x, h / 2, 0))
            return Login.until(a, done)
        }

        /** The dashboard once the finished login screens stopped starting it again; its check-in tile opens VehicalList. */
        fun toList(): Activity = tap(Host.settle(Login.toDashboard()), R.id.viewCheckIn) { it is VehicalList && rows(it).size > 0 }
        fun rows(a: Activity) = texts(a, R.id.vehicallist, R.id.txtvehicalno)

        /** A vehicle number on VehicalCheckin opens VehicalCheckINPage once the driver group is known. */
        fun toCheckInPage(list: Activity = toList()): Pair<Activity, VehicalCheckINPage> {
            val check = tap(list, R.id.cardadd) { it is VehicalCheckin }
            // The number is typed in lower case; the check-in page shows it as MH12GH3456.
            type(check, R.id.editVehicalNumber, "mh12gh3456")
            return check to tap(check, R.id.imgnext) { it is VehicalCheckINPage && it.mDriverGroupSr != "0" } as VehicalCheckINPage
        }
    }

    private fun search(list: Activity, q: String, expected: List<String>) {
        type(list, R.id.edtSearchText, q)
        sees(list, expected) { rows(list) }
    }

    private fun checkOutPage(list: Activity, no: String): Activity {
        // indexOf gives -1 for an unlisted number, so getChildAt gives null and the click fails;
        // callers must pass a number in the list.
        row(list, R.id.vehicallist, rows(list).indexOf(no), R.id.lnrmain).performClick()
        return Login.until(list, VehicalCheckIOutPage::class.java)
    }

    @Test
    fun listShowsBranchCheckInsAndSearches() {
        val list = toList()
        assertEquals("Pune Depot", text(list, R.id.txtvehicalplant))
        assertEquals("3 Vehicles Checked In", text(list, R.id.txtvehicalsize))
        tap(list, R.id.imgOpenSearchView)
        // "Deccan" is in no vehicle number, so the search also matches other fields of a check-in.
        search(list, "Deccan", listOf("MH14EF9012"))
        search(list, "none such", emptyList())
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.txtEmptyView).visibility)
        // The count follows the filtered list, not the branch's total.
        assertEquals("0 Vehicles Checked In", text(list, R.id.txtvehicalsize))
    }

    @Test
    fun vehicleNumberIsRequiredAndMustBeKnown() {
        val check = tap(toList(), R.id.cardadd) { it is VehicalCheckin }
        // The done condition defaults to true, so this reads the toast raised at once for an empty
        // number.
        tap(check, R.id.imgnext)
        assertEquals("Enter Vehical Number", toast())
        type(check, R.id.editVehicalNumber, "KA01ZZ0000")
        // An unknown number keeps the same screen; tap waits for the toast because it does not
        // show at once.
        assertSame(check, tap(check, R.id.imgnext) { toast() != null })
        assertEquals("Invalid Vehicle No!", toast())
    }

    @Test
    fun checkInWithDriverAddsVehicleToList() {
        val list = toList()
        val (check, page) = toCheckInPage(list)
        assertEquals(listOf("MH12GH3456", "Swift Transport Co.", "Pune Depot"),
            listOf(R.id.txtvehicalnumber, R.id.edttransporter, R.id.edtbranch).map { text(page, it) })
        slide(page)
        // Sliding with no driver chosen is refused, and the slider stays up.
        assertEquals("Please select driver", toast())
        // Waits until both drivers are bound; row 1, the second driver, is the one picked.
        val pick = tap(page, R.id.rlDriver) { it is SelectDriver && texts(it, R.id.driverlist, R.id.txtdrivername).size == 2 }
        row(pick, R.id.driverlist, 1, R.id.rbtn).performClick()
        tap(pick, R.id.txtsave)
        // The picker's result fills the driver field on the page.
        back(pick, page)
        assertEquals("Mahesh Jadhav", text(page, R.id.edtdriver))
        slide(page) { toast() != null }
        assertEquals("Checked In Successfully.", toast())
        assertEquals(View.GONE, page.findViewById<View>(R.id.sliderView).visibility)
        val k = Host.server.store.find("checkins", "vehicleTBSr", "5004")
        // The stored check-in for vehicle 5004 holds the picked driver, the transporter and branch
        // IDs, and status 0.
        assertEquals(listOf("4002", "Mahesh Jadhav", "3001", "900", "0"),
            listOf("driverPartyAcTBSr", "driverName", "transporterPartyAcTBSr", "branchPartyAcTBSr", "statusInt").map { Store.s(k, it) })
        back(page, check)
        // Leaving the page also finishes the number screen, so the list is next.
        assertTrue(check.isFinishing)
        back(check, list)
        // Three seeded check-ins plus this one give 4.
        sees(list, "4 Vehicles Checked In") { text(list, R.id.txtvehicalsize) }
        assertTrue("MH12GH3456" in rows(list))
    }

    @Test
    fun checkOutWithDriverOtpRemovesVehicle() {
        val list = toList()
        val out = checkOutPage(list, "MH12CD5678")
        assertEquals("Dispatched", text(out, R.id.txtstatus))
        sees(out, "* Milk Tray:  5\n* Plastic Crate:  1\n") { text(out, R.id.txtCratesIssued) }
        // Waits until the OTP screen is up and the server outbox holds the SMS.
        val otp = slide(out) { it is DriverOtpActivity && Host.server.store.outbox.isNotEmpty() }
        val sms = Host.server.store.outbox.last()
        // The SMS goes to the driver's number and lists the issued crates.
        assertTrue(sms, sms.startsWith("+919822000002: ") && "Milk Tray:  5" in sms)
        val code = Regex("is (\\d{4})").find(sms)!!.groupValues[1]
        ShadowToast.reset()
        // Picks a code that differs from the real one: 2222 when the real code is 1111, otherwise
        // 1111.
        type(otp, R.id.otp_view, if (code == "1111") "2222" else "1111")
        sees(otp, "Invalid OTP.") { toast() }
        type(otp, R.id.otp_view, code)
        Login.until(otp) { otp.isFinishing }
        // The correct code closes the OTP screen with a Success result, which the check-out page
        // acts on.
        assertEquals("Success", shadowOf(otp).resultIntent.action)
        back(otp, out)
        assertEquals("Checked Out Successfully.", toast())
        // Status 4 is what check-out leaves on the record, and the list then drops that vehicle.
        assertEquals("4", Store.s(Host.server.store.find("checkins", "vehicleTBSr", "5002"), "statusInt"))
        back(out, list)
        sees(list, listOf("MH12AB1234", "MH14EF9012")) { rows(list) }
    }

    @Test
    fun checkOutSliderLockedWhileLoading() {
        // Status 2 makes the page show with the slider disabled; slide then changes nothing, and
        // the same screen stays on top.
        Host.server.store.find("checkins", "vehicleTBSr", "5002").addProperty("statusInt", "2")
        val out = checkOutPage(toList(), "MH12CD5678")
        assertFalse(out.findViewById<View>(R.id.sliderView).isEnabled)
        assertSame(out, slide(out))
    }

    @Test
    fun transporterDetailsListContactsWithActions() {
        val out = checkOutPage(toList(), "MH12AB1234")
        // Waits until the contact count is filled, so all header fields are loaded.
        val t = tap(out, R.id.rltransporter) { it is TransporterDetailsActivity && text(it, R.id.txtcount).isNotEmpty() }
        assertEquals(listOf("Swift Transport Co.", "Transporter", "3001", "Gultekdi, Pune, Maharashtra, India, 411037", "2"),
            listOf(R.id.txtUserName, R.id.txtgroupname, R.id.txterpid, R.id.txtaddress, R.id.txtcount).map { text(t, it) })
        val contacts = tap(t, R.id.relaycontact) { it is KeyContactListActivity }
        row(contacts, R.id.contactList, 1, R.id.rlmain).performClick()
        val d = ShadowDialog.getLatestDialog()
        assertEquals("Neha Kulkarni", d.findViewById<TextView>(R.id.txtname).text.toString())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each action starts an activity, and nextStartedActivity takes it off Robolectric's
        // queue, so each call sees its own intent.
        fun act(id: Int): Intent { d.findViewById<View>(id).performClick(); return app.nextStartedActivity }
        assertEquals("tel:9822100002", act(R.id.lytCall).dataString)
        assertEquals("sms:9822100002", act(R.id.lytMessage).dataString)
        // The third action addresses a chat jid built from country code 91 and the number.
        assertEquals("919822100002@s.whatsapp.net", act(R.id.lytWhatsup).getStringExtra("jid"))
        // The mail action is wrapped in a chooser, so the mail intent is inside EXTRA_INTENT.
        assertEquals("accounts@swifttransport.example",
            act(R.id.lytMail).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.schemeSpecificPart)
    }
}
