/*
 * Robolectric tests for the profile, edit-profile, profile picture and logout flows, run against
 * party 1001 on the test server. profile() logs in to the dashboard and runs an optional hook that
 * can change server data before the profile loads. It then opens the profile through the given
 * view. editor() grants every permission the app's package requests before opening the editor, so
 * the permission prompt does not appear. Tests change the party or the tokens in
 * Host.server.store, then check the screen, the toast, the stored party and the app's preferences
 * and local databases.
 */
package com.lorsaro.dispatcher

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.DashboardTest.Companion.open
import com.lorsaro.dispatcher.DashboardTest.Companion.picture
import com.lorsaro.dispatcher.Room.CanDatabase
import com.lorsaro.dispatcher.Views.Activities.CheckNumberActivity
import com.lorsaro.dispatcher.Views.Activities.EditProfileActivity
import com.lorsaro.dispatcher.Views.Activities.ImagePreviewActivity
import com.lorsaro.dispatcher.Views.Activities.MyProfile
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Host

class ProfileTest : AppTest() {
    /**
     * Read through getters on each use; party looks up party 1001 again every time, so writes made
     * by the server since the last read are seen.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val party get() = Host.server.store.find("parties", "sr", "1001")
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * before runs after login but before the profile opens, so any server change it makes is what
     * the profile then fetches.
     */
    private fun profile(via: Int = R.id.navAccount, before: () -> Unit = {}) = Login.toDashboard().let { before(); open(it, it.findViewById(via)) }
    /**
     * Grants every permission listed in the app's own package info, spread into the varargs call.
     */
    private fun grant() = shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
    private fun editor(p: Activity): Activity { grant(); return open(p, Login.view(p, "Edit Profile")) }

    @Test
    fun myProfileShowsDetailsRefreshedFromServer() {
        // Opens the profile through view_container after changing the designation on the server,
        // so the screen has to show the refreshed value and not one cached at login.
        val p = profile(R.id.view_container) { party.addProperty("designation", "Senior Dispatcher") }
        assertEquals(listOf("Ravi Kumar (1001)", "ravi.kumar@example.com", "+ 91-9876543210", "1001", "1001", "Senior Dispatcher",
            "Delivery Address", "Hadapsar Industrial Estate, Pune - 411013"),
            listOf(R.id.txtUserName, R.id.txtUserEmail, R.id.txtUserNumber, R.id.txtErpId, R.id.txtAliasName, R.id.txtBusinessName,
                R.id.addressTitle, R.id.txtAddress).map { text(p, it) })
        // The refreshed designation is also written back to preferences.
        assertEquals("Senior Dispatcher", AppPreference.getDesignation(app))
    }

    @Test
    fun editProfileOpensOnlyOnceStoragePermissionIsGranted() {
        val p = profile()
        Login.view(p, "Edit Profile").performClick()
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(p).nextStartedActivity.action)
        val req = shadowOf(p).lastRequestedPermission
        // An array with -1 for every permission denies them all, and the editor must not open.
        p.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { -1 })
        assertNull(shadowOf(p).nextStartedActivity)
        // A zero-filled array marks every permission granted, which is what opens the editor.
        p.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size))
        assertEquals(EditProfileActivity::class.java.name, shadowOf(p).nextStartedActivity.component!!.className)
    }

    @Test
    fun editedDetailsAreSavedAndShownOnProfile() {
        val p = profile()
        val e = editor(p)
        e.findViewById<TextView>(R.id.edtName).text = "Ravi K"
        e.findViewById<TextView>(R.id.edtEmail).text = "ravi.k@example.com"
        e.findViewById<View>(R.id.rbFemale).performClick()
        e.findViewById<View>(R.id.txtDob).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 12) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the date listener fill in the date text before save is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle()
        e.findViewById<View>(R.id.btnSave).performClick()
        // Waits until the editor finishes, which happens once the save response has arrived.
        Login.until(e) { e.isFinishing }
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast())
        val c = party["objContactLst"].asJsonArray[0].asJsonObject
        // doa is saved empty, which gives the double space, and the female choice is stored as
        // contactGender 2.
        assertEquals("Ravi K 12-May-1990  ravi.k@example.com 2", "${party["partyAcName"].asString} ${party["dob"].asString} " +
            "${party["doa"].asString} ${c["emailID"].asString} ${c["contactGender"].asString}")
        // Settling the profile lets it reload and show the saved name and email.
        Host.settle(p)
        assertEquals("Ravi K (1001) ravi.k@example.com", text(p, R.id.txtUserName) + " " + text(p, R.id.txtUserEmail))
    }

    @Test
    fun editorRefusesEmptyNameAndInvalidEmail() {
        val e = editor(profile())
        // A single space is refused as an empty name.
        e.findViewById<TextView>(R.id.edtName).text = " "
        e.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast())
        e.findViewById<TextView>(R.id.edtName).text = "Ravi"
        e.findViewById<TextView>(R.id.edtEmail).text = "ravi@"
        e.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast())
        // Neither refusal sends anything to the server, so the stored name is unchanged.
        assertEquals("Ravi Kumar", party["partyAcName"].asString)
    }

    @Test
    fun updateRefusedByTheServerIsShownToTheUser() {
        val e = editor(profile())
        e.findViewById<TextView>(R.id.edtName).text = "Ravi K"
        // Removing every token from the server store makes the update request fail, and the
        // generic error string is shown.
        Host.server.store.map("tokens").run { keySet().toList().forEach { remove(it) } }
        e.findViewById<View>(R.id.btnSave).performClick()
        Host.settle(e)
        assertEquals(e.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals("Ravi Kumar", party["partyAcName"].asString)
    }

    @Test
    fun chosenPictureIsUploadedToBlobStorageAndShownOnProfile() {
        val p = profile()
        val e = editor(p)
        e.findViewById<View>(R.id.imgProfilePic).performClick()
        val pick = shadowOf(e).nextStartedActivityForResult.intent
        assertEquals("android.intent.action.GET_CONTENT image/*", "${pick.action} ${pick.type}")
        // These bytes are served under the URI through the shadow content resolver, and the upload
        // must store them unchanged.
        val img = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)
        val uri = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(img))
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        // Waits until the editor sets result code 105, which it does once the upload has finished.
        Login.until(e) { shadowOf(e).resultCode == 105 }
        val url = AppPreference.getProfilePic(app)
        val key = url.substringAfter("/blob/")
        // The blob key follows a fixed path that includes party 1001, and the file name ends in a
        // numeric suffix.
        assertTrue(url, key.matches(Regex("dispatchstore/100/1001/Gallery/profile_\\d+\\.jpg")))
        assertArrayEquals(img, Host.server.store.blobs[key])
        assertEquals(url, party["imgUrl"].asString)
        assertEquals("Updated Successfully!", ShadowToast.getTextOfLatestToast())
        e.findViewById<View>(R.id.imgBack).performClick()
        Host.settle(p)
        // After going back, the profile's image view has loaded the same uploaded URL.
        assertEquals(url, picture(p.findViewById(R.id.imgProfilePic)))
    }

    @Test
    fun profilePictureOpensFullScreen() {
        // The URL points at the test server's blob route on whatever port the server is using.
        val url = "http://127.0.0.1:${Host.server.port()}/blob/dispatchstore/100/1001/Gallery/me.jpg"
        party.addProperty("imgUrl", url)
        Host.server.store.blobs[url.substringAfter("/blob/")] = byteArrayOf(1)
        val p = profile()
        val v = open(p, p.findViewById(R.id.imgProfilePic))
        assertEquals(ImagePreviewActivity::class.java, v.javaClass)
        val pager = v.findViewById<ViewPager>(R.id.pagerView)
        // The preview pager holds exactly one page, the profile picture.
        assertEquals(1, pager.adapter!!.count)
        assertEquals(url, picture(pager.getChildAt(0)))
    }

    @Test
    fun logoutClearsUserDataAndOpensLogin() {
        val p = profile()
        // A last-update row is inserted so the test can see that logout clears it.
        AsSqlLite(app).insertLastUpdate("17-Dec-2026")
        Login.view(p, "Logout").performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val i = shadowOf(p).nextStartedActivity
        // Logout opens the number check screen in Login mode with an empty Email extra, which
        // gives the double space, and with flags that start a new, cleared task.
        assertEquals("${CheckNumberActivity::class.java.name} Login  ${Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK}",
            "${i.component!!.className} ${i.getStringExtra("ViewType")} ${i.getStringExtra("Email")} ${i.flags}")
        // The login screen is started and settled before the local data is checked.
        Host.settle(Host.start(i))
        // The last-update table, the stored mobile number and the saved login rows must all be
        // empty.
        assertEquals(0, AsSqlLite(app).getLastUpdate()!!.count)
        assertEquals("", AppPreference.getMobileNo(app))
        assertEquals(0, CanDatabase.getDatabase(app, GlobalScope).userLoginDataDao().getGetUserSingle().subscribeOn(Schedulers.io()).blockingGet().size)
    }
}
