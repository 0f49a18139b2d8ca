package start

import android.app.Activity
import android.app.ActivityThread
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import com.lorsaro.dispatcher.ApiClient.ApiClient
import standin.StandInServer
import java.time.Duration

/** The host's part under Robolectric: the stand-in server, launching activities, running the app's services, handing back
 *  activity results, and running the main looper. */
object Host {
    private var current: StandInServer? = null
    val server: StandInServer get() = current ?: StandInServer.start(null).also { current = it }

    /** A fresh stand-in from its seed records; the app's Retrofit client is rebuilt for its address. */
    fun restart() {
        current?.stop()
        current = null
        controllers.clear()
        callers.clear()
        stopped.clear()
        services.values.forEach { it.destroy() }
        services.clear()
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
    /** For each activity started for a result: the activity that asked, and its request code. */
    private val callers = HashMap<Activity, Pair<Activity, Int>>()
    /** The activities that one started over them covers: paused and stopped until they are on top again. */
    private val stopped = HashSet<ActivityController<Activity>>()
    private val services = HashMap<String, ServiceController<Service>>()
    private var startId = 0

    /** Starts the activity of [intent] over the top one, which is paused before and stopped after, as on a phone; the top
     *  activity that started it for a result gets that result when it finishes. */
    fun start(intent: Intent): Activity {
        server
        val top = controllers.lastOrNull { !it.get().isFinishing }
        val below = top?.takeIf { stopped.add(it) }?.pause()
        val caller = top?.get()
        val code = requestCode(intent)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).also { controllers.add(it) }
        if (caller != null && code >= 0) callers[controller.get()] = caller to code
        return controller.setup().get().also { below?.stop() }
    }

    /** The person leaves the app while [activity] is on top (it is paused and stopped), [meanwhile] runs, and the person
     *  comes back to it (it is restarted and resumed). */
    fun away(activity: Activity, meanwhile: () -> Unit) {
        val c = controllers.last { it.get() === activity }
        c.pause().stop()
        meanwhile()
        c.restart().resume()
    }

    /** The request code that the app started [intent] with, as the instrumentation logged it; -1 where it wants no result. */
    private fun requestCode(intent: Intent): Int {
        val instrumentation = shadowOf((RuntimeEnvironment.getActivityThread() as ActivityThread).instrumentation)
        val logged = ShadowInstrumentation::class.java.getDeclaredField("intentRequestCodeMap").apply { isAccessible = true }
            .get(instrumentation) as Map<*, *>
        val entry = logged[Intent.FilterComparison(intent)] ?: return -1
        return entry.javaClass.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(entry)
    }

    /** Destroys the activities that have finished, as the system does: each one is paused and hands its result to its
     *  caller, the activity now on top is restarted and resumed, then the finished ones are stopped and destroyed. */
    private fun reap() {
        val done = controllers.filter { it.get().isFinishing }
        controllers.removeAll(done)
        done.forEach { c ->
            val child = (if (c in stopped) c else c.pause()).get()
            callers.remove(child)?.let { (caller, code) ->
                if (!caller.isFinishing && controllers.any { it.get() === caller })
                    shadowOf(caller).internalCallDispatchActivityResult(null, code, shadowOf(child).resultCode, shadowOf(child).resultIntent)
            }
        }
        if (done.isNotEmpty()) controllers.lastOrNull()?.takeIf { stopped.remove(it) }?.restart()?.resume()
        done.forEach { c -> (if (stopped.remove(c)) c else c.stop()).destroy() }
    }

    /** Runs a service of the app's manifest that the app started: created unless one runs, then given its start command. */
    private fun serve(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.takeIf { it.packageName == app.packageName }
            ?.let { runCatching { app.packageManager.getServiceInfo(it, 0).name }.getOrNull() } ?: return
        val running = services[name]?.takeUnless { shadowOf(it.get()).isStoppedBySelf }
        @Suppress("UNCHECKED_CAST")
        val c = running ?: Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            .also { services.put(name, it)?.destroy() }
        c.withIntent(intent).startCommand(0, ++startId)
    }

    /** Runs the main looper (and its delayed tasks) while the stand-in serves requests; runs started services and follows
     *  started activities. */
    fun settle(from: Activity, maxMillis: Long = 15000): Activity {
        var top = from
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + maxMillis
        var quiet = 0
        while (System.currentTimeMillis() < end && quiet < 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            val started = generateSequence { app.nextStartedService }.toList()
            started.forEach { serve(it) }
            if (started.isNotEmpty()) quiet = 0
            val next = app.nextStartedActivity
            if (next != null && next.component != null &&
                next.component!!.packageName == RuntimeEnvironment.getApplication().packageName) {
                top = start(next); quiet = 0; continue
            }
            // an activity that starts another and finishes is destroyed after that one starts, so the one below stays stopped
            reap()
            if (top.isFinishing) top = controllers.lastOrNull()?.get() ?: top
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
