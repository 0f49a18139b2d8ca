/*
 * Tests the driver screens reached from the vehicle check-in page: picking a transporter's driver,
 * checking a new driver's mobile, adding a driver and editing one. Each test starts at
 * VehicleTest.toCheckInPage and opens SelectDriver through the rlDriver row. It then uses
 * VehicleTest's companion helpers to tap, type, read list texts and go back, and finally checks
 * the list shown and the party saved in Host.server.store.
 */
package com.lorsaro.dispatcher

import android.app.Activity
import com.lorsaro.dispatcher.VehicleTest.Companion.back
import com.lorsaro.dispatcher.VehicleTest.Companion.row
import com.lorsaro.dispatcher.VehicleTest.Companion.sees
import com.lorsaro.dispatcher.VehicleTest.Companion.tap
import com.lorsaro.dispatcher.VehicleTest.Companion.text
import com.lorsaro.dispatcher.VehicleTest.Companion.texts
import com.lorsaro.dispatcher.VehicleTest.Companion.toast
import com.lorsaro.dispatcher.VehicleTest.Companion.type
import com.lorsaro.dispatcher.Views.Activities.DriverModule.*
import org.junit.Assert.*
import org.junit.Test
import standin.Store
import start.Host

/** Drivers of a transporter, picked, added and edited from the check-in page. */
class DriverTest : AppTest() {
    private fun names(a: Activity) = texts(a, R.id.driverlist, R.id.txtdrivername)
    /**
     * The wait needs SelectDriver on top and its list filled as well, so every test starts with
     * the driver names already loaded.
     */
    private fun toSelect() = tap(VehicleTest.toCheckInPage().second, R.id.rlDriver) { it is SelectDriver && names(it).isNotEmpty() }

    @Test
    fun selectDriverListsTransporterDriversAndNeedsAChoice() {
        val pick = toSelect()
        assertEquals(listOf("Suresh Patil", "Mahesh Jadhav"), names(pick))
        // Saving with no driver chosen only toasts, and the screen stays open.
        tap(pick, R.id.txtsave)
        assertEquals("Please select driver", toast())
        assertFalse(pick.isFinishing)
    }

    @Test
    fun addDriverMobileIsChecked() {
        val m = tap(toSelect(), R.id.imgadd) { it is AddDriverCheckMobile }
        // Each pair is a typed number and the toast it must give: empty, 5 digits, 11 digits, a
        // leading 4, and 9822000001, the number the details test shows for the first listed
        // driver.
        for ((no, msg) in listOf("" to "Enter Mobile Number", "98220" to "Enter 10 digit mobile Number", "98220000111" to "Enter 10 digit mobile Number",
                "4822000009" to "Mobile Number should not start with 4", "9822000001" to "Mobile Number already registered")) {
            type(m, R.id.editMobileNumber, no)
            // assertSame proves the tap leaves the same screen on top; the wait ends once any
            // toast is shown.
            assertSame(m, tap(m, R.id.btnGoOtp) { toast() != null })
            assertEquals(msg, toast())
        }
    }

    @Test
    fun addedDriverShowsInSelectDriver() {
        val pick = toSelect()
        val m = tap(pick, R.id.imgadd) { it is AddDriverCheckMobile }
        type(m, R.id.editMobileNumber, "9822000099")
        val add = tap(m, R.id.btnGoOtp) { it is AddDriver }
        // The checked number is carried to AddDriver with the +91 prefix.
        assertEquals("+91 9822000099", text(add, R.id.edtMobileNumber))
        tap(add, R.id.btnSave)
        assertEquals("Please enter Name", toast())
        type(add, R.id.edtName, "Ganesh More")
        tap(add, R.id.btnSave) { add.isFinishing }
        // back steps down from each finished screen to the one below it. sees then waits until the
        // list shows the new driver after the two existing ones.
        back(add, m)
        back(m, pick)
        sees(pick, listOf("Suresh Patil", "Mahesh Jadhav", "Ganesh More")) { names(pick) }
        val p = Host.server.store.find("parties", "partyAcName", "Ganesh More")
        // The new party is stored under group 61 and transporter 3001, with the mobile in its
        // first contact.
        assertEquals(listOf("61", "3001", "9822000099"),
            listOf(Store.s(p, "groupTBSr"), Store.s(p, "transporterSr"), Store.s(p.getAsJsonArray("objContactLst")[0].asJsonObject, "mobile")))
    }

    @Test
    fun driverDetailsUpdateDriver() {
        val pick = toSelect()
        row(pick, R.id.driverlist, 0, R.id.relay).performClick()
        val d = Login.until(pick, DriverDetailsPage::class.java)
        assertEquals("91-9822000001", text(d, R.id.edtMobileNumber))
        type(d, R.id.edtName, "Suresh B. Patil")
        type(d, R.id.edtEmailid, "suresh@example.com")
        tap(d, R.id.btnSave) { d.isFinishing }
        back(d, pick)
        sees(pick, listOf("Suresh B. Patil", "Mahesh Jadhav")) { names(pick) }
        // Party sr 4001 is the first listed driver, and the saved email is in its first contact.
        assertEquals("suresh@example.com", Store.s(Host.server.store.find("parties", "sr", "4001").getAsJsonArray("objContactLst")[0].asJsonObject, "emailID"))
    }
}
