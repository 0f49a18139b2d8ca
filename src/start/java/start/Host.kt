package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lorsaro.dispatcher.ApiClient.ApiClient
import standin.StandInServer
import java.time.Duration

/** The host's part under Robolectric: the stand-in server, launching activities, and running the main looper. */
object Host {
    private var current: StandInServer? = null
    val server: StandInServer get() = current ?: StandInServer.start(null).also { current = it }

    /** A fresh stand-in from its seed records; the app's Retrofit client is rebuilt for its address. */
    fun restart() {
        current?.stop()
        current = null
        controllers.clear()
        server
        ApiClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.set(ApiClient, null)
    }

    /** Resolves the launcher entry of the manifest and starts that activity. */
    fun launch(): Activity {
        server
        val app = RuntimeEnvironment.getApplication()
        // every device has an Android id; Robolectric's has none until one is set
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return settle(start(main.setClassName(app, info.name)))
    }

    private val controllers = ArrayList<ActivityController<Activity>>()

    fun start(intent: Intent): Activity {
        server
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()
    }

    /** Destroys the activities that have finished, as the system does. */
    private fun reap() {
        controllers.filter { it.get().isFinishing }.forEach { controllers.remove(it); it.pause().stop().destroy() }
    }

    /** Runs the main looper (and its delayed tasks) while the stand-in serves requests; follows started activities. */
    fun settle(from: Activity, maxMillis: Long = 15000): Activity {
        var top = from
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + maxMillis
        var quiet = 0
        while (System.currentTimeMillis() < end && quiet < 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            reap()
            val next = app.nextStartedActivity
            if (next != null && next.component != null &&
                next.component!!.packageName == RuntimeEnvironment.getApplication().packageName) {
                top = start(next); quiet = 0; continue
            }
            Thread.sleep(30)
            quiet = if (server.busy()) 0 else quiet + 1
        }
        return top
    }

    /** The texts a person sees on the activity's screen, top to bottom. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
