package com.lorsaro.dispatcher

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.Views.Activities.CheckNumberActivity
import com.lorsaro.dispatcher.Views.Activities.ChooseAccountActivity
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import com.lorsaro.dispatcher.Views.Activities.OtpActivity
import com.mukesh.OtpView
import org.robolectric.shadows.ShadowAlertDialog
import start.Host

/** Logs in through the real login screens against the stand-in. */
object Login {
    /** Settles [a] again and again (a slow machine may answer late) until [done] holds for the top screen, at most 30 s. */
    fun until(a: Activity, done: (Activity) -> Boolean): Activity {
        var top = Host.settle(a, 3000)
        val end = System.currentTimeMillis() + 30000
        while (!done(top) && System.currentTimeMillis() < end) top = Host.settle(top, 3000)
        return top
    }

    fun until(a: Activity, screen: Class<out Activity>) = until(a) { screen.isInstance(it) }

    /** The shown view whose text is [text]. */
    fun view(a: Activity, text: String): View {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(a.window.decorView) ?: error("no \"$text\" on ${a.javaClass.simpleName}: ${Host.texts(a)}")
    }

    /** The last OTP the stand-in sent by SMS. */
    fun otp() = Regex("""SignIn is: (\d+)""").find(Host.server.store.outbox.last())!!.groupValues[1]

    /** Launches the app (Host gives the device its Android id) and waits for the login screen. */
    fun launch(): Activity = until(Host.launch(), CheckNumberActivity::class.java)

    /** On the number screen: types the number, taps Next and OK in the confirmation; waits for [next]. */
    fun number(a: Activity, number: String, next: Class<out Activity> = OtpActivity::class.java): Activity {
        a.findViewById<TextView>(R.id.editMobileNumber).text = number
        view(a, "Next").performClick()
        ShadowAlertDialog.getLatestAlertDialog()?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        return until(a, next)
    }

    /** The OTP screen for [number], once its SMS is out. */
    fun otpScreen(number: String = "9876543210") = until(number(launch(), number)) { Host.server.store.outbox.isNotEmpty() }

    /** Number, then the OTP from the outbox typed into the OTP view: the account list. */
    fun accounts(number: String = "9876543210"): Activity {
        val a = otpScreen(number)
        a.findViewById<OtpView>(R.id.otp_view).setText(otp())
        return until(a, ChooseAccountActivity::class.java)
    }

    /** Taps account [row] and Next. */
    fun pick(a: Activity, row: Int): Activity {
        a.findViewById<RecyclerView>(R.id.rvAccountList).findViewHolderForAdapterPosition(row)!!
            .itemView.findViewById<View>(R.id.cardViewAccount).performClick()
        view(a, "Next").performClick()
        return Host.settle(a)
    }

    /** Types the password, taps Log In and waits for [done]. */
    fun password(a: Activity, password: String, done: (Activity) -> Boolean = { it is MainActivity }): Activity {
        a.findViewById<TextView>(R.id.edtPassword).text = password
        view(a, "Log In").performClick()
        return until(a, done)
    }

    fun toDashboard(): Activity = password(pick(accounts(), 0), "Ravi@123")
}
