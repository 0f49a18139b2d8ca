/*
 * Tests the dashboard reached through Login.toDashboard, each from fresh seed records set by
 * AppTest. Server records are changed through Host.server.store before or between steps to steer
 * the app. Most checks click a view and inspect the Intent that was started without starting it.
 * open and row instead start the next screen through Host and settle it, so a test can walk
 * several screens deep.
 */
package com.lorsaro.dispatcher

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.Room.CanDatabase
import com.lorsaro.dispatcher.Views.Activities.CheckNumberActivity
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import com.lorsaro.dispatcher.Views.Activities.MyProfile
import com.lorsaro.dispatcher.Views.Activities.WebActivityNew
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Host

class DashboardTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Returns null when the click starts nothing; the drawer test relies on this for the dashboard
     * item.
     */
    private fun opened(a: Activity, id: Int): Intent? = a.findViewById<View>(id).performClick().let { shadowOf(a).nextStartedActivity }
    /**
     * Clicks the first row of the vehicallist list; the !! fails when the list has no laid-out
     * first row.
     */
    private fun row(a: Activity) = open(a, a.findViewById<RecyclerView>(R.id.vehicallist).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.lnrmain))

    companion object {
        /** Clicks [v] and shows the screen it starts. (Host.settle would also follow what the finished splash, never destroyed here, starts.) */
        fun open(a: Activity, v: View): Activity { v.performClick(); return Host.start(shadowOf(a).nextStartedActivity).also { Host.settle(it) } }

        /** What Glide was asked to show in the view: a drawable id or a URL. */
        fun picture(v: View): Any = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
            .let { r -> r.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(r) }
    }

    @Test
    fun dashboardShowsDateUserAndTilesOpenTheirScreens() {
        val a = Login.toDashboard()
        // The first six texts in screen order, starting with today's date as the dashboard formats
        // it.
        assertEquals(listOf(SimpleDateFormat("dd MMM yyyy").format(Date()), "v1.3", "Ravi Kumar (1001)", "Dispatcher",
            "+ 91-9876543210", "Pune Depot"), Host.texts(a).take(6))
        // The drawer header writes the version as "v 1.3", with a space, unlike the dashboard.
        assertEquals("Ravi Kumar + 91-9876543210 v 1.3", listOf(R.id.txtNavUserName, R.id.txtNavUserEmail, R.id.txtAppVersion)
            .joinToString(" ") { a.findViewById<TextView>(it).text })
        // This user has no stored or server picture, so the dummy drawable is asked for.
        assertEquals(R.drawable.ic_user_dummy, picture(a.findViewById(R.id.imgProfilePic)))
        val route = opened(a, R.id.deliveryroute)!!
        assertEquals("DeliveryRoutesActivity 1 1", "${route.component!!.className.substringAfterLast('.')} " +
            "${route.getStringExtra("accountStatus")} ${route.getStringExtra("leadStatus")}")
        // The tiles are told apart by class simple name only; since opened never starts them, each
        // click happens on the same dashboard.
        assertEquals(listOf("ApprovedOne", "UnloadingSelectVehical", "VehicalList", "VehicalPlanOne", "BilledListActivity"),
            listOf(R.id.cardapproved, R.id.viewunloading, R.id.viewCheckIn, R.id.view_vehical_plan, R.id.dipatchview)
                .map { opened(a, it)!!.component!!.className.substringAfterLast('.') })
    }

    @Test
    fun pictureIsStoredPictureBeforeServerPictureBeforeGenderDrawable() {
        // The port is read from the running server because it changes with each restart.
        val url = "http://127.0.0.1:${Host.server.port()}/blob/dispatchstore/100/1003/Gallery/me.jpg"
        Host.server.store.find("parties", "sr", "1003").addProperty("imgUrl", url)
        val a = Login.password(Login.pick(Login.accounts("9123456780"), 0), "Anita#2024")
        // A server picture wins over the gender drawable.
        assertEquals(url, picture(a.findViewById(R.id.imgProfilePic)))
        // The "?v=2" suffix tells the stored preference apart from the server value, so the check
        // proves the stored one wins.
        AppPreference.setProfilePic(app, "$url?v=2")
        val b = Host.settle(Host.start(Intent(app, MainActivity::class.java)))
        assertEquals("$url?v=2", picture(b.findViewById(R.id.imgNavProfilePic)))
    }

    @Test
    fun drawerDashboardStaysAndAccountOrHeaderOpensProfile() {
        val a = Login.toDashboard()
        a.findViewById<View>(R.id.imgMenuNav).performClick()
        assertNull(opened(a, R.id.navDashboard))
        assertEquals(MyProfile::class.java.name, opened(a, R.id.navAccount)!!.component!!.className)
        assertEquals(MyProfile::class.java.name, opened(a, R.id.view_container)!!.component!!.className)
    }

    @Test
    fun syncAccountCountsStoresServerCount() {
        val a = Login.toDashboard()
        // Waits until the stored count is no longer "0".
        Login.until(a) { AppPreference.getAccountsCounts(app) != "0" }
        assertEquals("6", AppPreference.getAccountsCounts(app))
    }

    @Test
    fun newerServerVersionForcesUpdateThroughStore() {
        // A version code of 5 on the server makes the app ask for an update.
        Host.server.store.map("settings").getAsJsonObject("appInfo").addProperty("updateAppVersionCode", "5")
        val a = Login.toDashboard()
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        assertEquals("Version No : 1.3", d.findViewById<TextView>(R.id.txtVersionName).text)
        // The hidden Cancel button makes the update forced; Update opens the store page and
        // finishes the dashboard.
        assertEquals(View.GONE, d.findViewById<View>(R.id.btnCancel).visibility)
        d.findViewById<View>(R.id.btnUpdate).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.lorsaro.dispatcher", shadowOf(a).nextStartedActivity.dataString)
        assertTrue(a.isFinishing)
    }

    @Test
    fun currentVersionShowsNoUpdateDialog() {
        Login.toDashboard()
        // Dialogs are filtered by the presence of btnUpdate, so other dialogs do not count.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.btnUpdate) != null })
    }

    @Test
    fun userBlockedOnServerIsLoggedOutToLogin() {
        val a = Login.toDashboard()
        // The first round trip to the profile lands back on the same dashboard, so the second
        // differs only in the server flag.
        assertSame(a, pressBack(open(a, a.findViewById(R.id.navAccount))))
        Host.server.store.find("users", "userID", "501").addProperty("isWorking", false)
        val login = Login.until(pressBack(open(a, a.findViewById(R.id.navAccount))), CheckNumberActivity::class.java)
        // Expects ViewType "Login", an empty Email (hence the two spaces) and flags that clear the
        // task.
        assertEquals("Login  ${Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK}",
            "${login.intent.getStringExtra("ViewType")} ${login.intent.getStringExtra("Email")} ${login.intent.flags}")
        assertEquals("", AppPreference.getMobileNo(app))
        // The user table is read on the io scheduler and must be empty after logout.
        assertTrue(CanDatabase.getDatabase(app, GlobalScope).userLoginDataDao().getGetUserSingle().subscribeOn(Schedulers.io()).blockingGet().isEmpty())
    }

    @Test
    fun storageSettingsAreFetchedOnce() {
        Login.toDashboard()
        val n = AppPreference.getAzureConnectionString(app)
        // The string is shown when the check fails; it must name the account and end at the
        // server's blob path.
        assertTrue(n, n.startsWith("DefaultEndpointsProtocol=http;AccountName=dispatchstore;") && n.endsWith(":${Host.server.port()}/blob/dispatchstore"))
        assertEquals("dispatchstore", AppPreference.getAzureAccountName(app))
        Host.server.store.map("settings").addProperty("azureAccountName", "other")
        // After the server's account name changes and the dashboard starts again, the stored
        // string must be unchanged.
        Host.settle(Host.start(Intent(app, MainActivity::class.java)))
        assertEquals(n, AppPreference.getAzureConnectionString(app))
    }

    @Test
    fun dispatchSlipOpensAsWebPage() {
        val a = Login.toDashboard()
        // Opens the dispatch list, then a first row twice: the list's row, then the first row of
        // the screen it opens.
        val w = row(row(open(a, a.findViewById(R.id.dipatchview))))
        assertEquals(WebActivityNew::class.java, w.javaClass)
        // The first key of the server's tokens map is expected, URL-encoded, as the a parameter of
        // the slip URL.
        val token = Host.server.store.map("tokens").keySet().first()
        val url = shadowOf(w.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, Regex("https://erp\\.example/finance/sale-order/view-dispatch-slip/\\d+/1001\\?a=" +
            URLEncoder.encode(token)).matches(url))
        assertTrue(w.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled)
    }
}
