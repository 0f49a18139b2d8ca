/*
 * Tests the login screens: the mobile number check, country picker, phone-number hint, OTP typed,
 * resent or read from SMS, account choice, password and Google sign-in. Most tests drive the real
 * screens through the Login helper, which reads each OTP from the outbox in Host.server.store.
 * DeviceSmsRetriever is a Robolectric shadow that lets the app start its SMS retriever on the JVM.
 * Failures are checked by the toast or dialog text they leave and by the screen that stays on top.
 */
package com.lorsaro.dispatcher

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.Views.Activities.CheckNumberActivity
import com.lorsaro.dispatcher.Views.Activities.ChooseAccountActivity
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import com.lorsaro.dispatcher.Views.Activities.OtpActivity
import com.lorsaro.dispatcher.Views.Activities.PasswordActivity
import com.lorsaro.dispatcher.Views.Activities.SelectCountryActivity
import com.mukesh.OtpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Host
import java.time.Duration

/** The device's Play services: they accept the app's startSmsRetriever (SmsRetriever.getClient's implementation). */
@Implements(className = "com.google.android.gms.internal.auth-api-phone.zzab", isInAndroidSdk = false)
class DeviceSmsRetriever {
    @Implementation
    fun startSmsRetriever(): Task<Void> = Tasks.forResult(null)
}

class LoginTest : AppTest() {
    /**
     * Settles [a] until any toast has appeared, then returns that toast's text.
     */
    private fun toast(a: Activity) = Login.until(a) { ShadowToast.getTextOfLatestToast() != null }.let { ShadowToast.getTextOfLatestToast() }
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun emptyOrShortNumberIsRefused() {
        val a = Login.launch()
        // Both an empty and a five-digit number are refused on the device: a toast and no
        // confirmation dialog.
        for (n in listOf("", "98765")) {
            a.findViewById<TextView>(R.id.editMobileNumber).text = n
            Login.view(a, "Next").performClick()
            assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast())
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null)
        }
    }

    @Test
    fun unknownNumberIsNotFound() {
        // With CheckNumberActivity as target, number() returns as soon as that screen is on top,
        // and the server's not-found message then arrives as a toast.
        val a = Login.number(Login.launch(), "9000000000", CheckNumberActivity::class.java)
        assertEquals("Failed! Mobile not found.", toast(a))
        assertTrue(a is CheckNumberActivity)
    }

    @Test
    fun knownNumberOpensOtpScreenWithNumberAndCountry() {
        val a = Login.launch()
        a.findViewById<TextView>(R.id.editMobileNumber).text = "9876543210"
        Login.view(a, "Next").performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        // The confirmation shows the code and number in the + 91 - form.
        assertTrue(shadowOf(confirm).message.contains("+ 91 - 9876543210"))
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val otp = Login.until(a, OtpActivity::class.java)
        // The OTP screen gets number, country code and country name as intent extras.
        assertEquals(listOf("9876543210", "91", "India"), listOf("number", "countryCode", "countryName").map { otp.intent.getStringExtra(it) })
    }

    @Test
    fun hintPickerPutsPickedNumberInField() {
        val a = Login.launch()
        // The launch asks for a phone-number hint through an IntentSender; its request code routes
        // the result back to the screen.
        val hint = shadowOf(a).lastIntentSenderRequest
        shadowOf(a).callOnActivityResult(hint.requestCode, Activity.RESULT_OK,
            Intent().putExtra(Credential.EXTRA_KEY, Credential.Builder("+919123456780").build()))
        // A Credential with id +919123456780 fills the field without the 91 code.
        assertEquals("9123456780", text(a, R.id.editMobileNumber))
    }

    @Test
    fun countryPickerSearchesAndReturnsCountry() {
        val a = Login.launch()
        val india = a.findViewById<ImageView>(R.id.imgCountryFlag).drawable
        (Login.view(a, "+91 India").parent as View).performClick()
        val pick = Login.until(a, SelectCountryActivity::class.java)
        val rv = pick.findViewById<RecyclerView>(R.id.rvCountries)
        // The full list holds more than 200 countries, and typing nep narrows it to Nepal alone.
        assertTrue(rv.adapter!!.itemCount > 200)
        pick.findViewById<TextView>(R.id.editSearchCountry).text = "nep"
        Host.settle(pick)
        assertEquals(1, rv.adapter!!.itemCount)
        assertTrue(Host.texts(pick).containsAll(listOf("Nepal", "+977")))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(pick.isFinishing)
        Host.settle(a)
        assertEquals("+977 Nepal", text(a, R.id.txtCountryNameCode))
        // A different flag drawable shows the image changed with the chosen country.
        assertNotSame(india, a.findViewById<ImageView>(R.id.imgCountryFlag).drawable)
    }

    @Test
    fun typedOtpOpensAccountList() {
        val a = Login.accounts()
        assertTrue(a is ChooseAccountActivity)
        // The two account names for the default number.
        assertTrue(Host.texts(a).containsAll(listOf("ravi.kumar", "ravi.kumar.nashik")))
    }

    @Test
    fun resendAfterTimerSendsNewOtp() {
        val a = Login.otpScreen()
        val resend = a.findViewById<TextView>(R.id.txtResendOtp)
        // Resend stays disabled until 30 s pass on the main looper's clock; idleFor moves that
        // clock forward without real waiting.
        assertFalse(resend.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(resend.isEnabled)
        resend.performClick()
        // A second outbox entry marks the resent SMS, and Login.otp reads the newest one, so the
        // new code is typed.
        Login.until(a) { Host.server.store.outbox.size == 2 }
        a.findViewById<OtpView>(R.id.otp_view).setText(Login.otp())
        assertTrue(Login.until(a, ChooseAccountActivity::class.java) is ChooseAccountActivity)
    }

    @Test
    @Config(shadows = [DeviceSmsRetriever::class])
    fun otpSmsIsReadAndVerified() {
        val a = Login.otpScreen()
        // Broadcasts an SMS retriever result to the app's own package, using the outbox text after
        // its first ': ' as the message.
        a.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(a.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, Host.server.store.outbox.last().substringAfter(": ")))
        assertTrue(Login.until(a, ChooseAccountActivity::class.java) is ChooseAccountActivity)
        // The code read from the broadcast is in the OTP view, and it verified to reach the
        // account list.
        assertEquals(Login.otp(), text(a, R.id.otp_view))
    }

    @Test
    fun wrongOtpShowsServerError() {
        val a = Login.otpScreen()
        // Picks a code that differs from the one sent.
        a.findViewById<OtpView>(R.id.otp_view).setText(if (Login.otp() == "0000") "1111" else "0000")
        assertEquals("Invalid OTP.", toast(a))
    }

    @Test
    fun workingAccountOpensPassword() {
        val a = Login.accounts()
        // Next stays disabled until an account is picked.
        assertFalse(a.findViewById<View>(R.id.btnNext).isEnabled)
        val p = Login.pick(a, 0)
        assertTrue(p is PasswordActivity)
        assertEquals(listOf("Hi Ravi Kumar", "ravi.kumar"), listOf(text(p, R.id.txtName), text(p, R.id.txtEmail)))
    }

    @Test
    fun expiredAccountShowsExpiredDialog() {
        // Account row 1 is expired: the account list stays on top and a dialog explains why.
        val a = Login.pick(Login.accounts(), 1)
        assertTrue(a is ChooseAccountActivity)
        val d = ShadowDialog.getLatestDialog()
        assertEquals("Your account has expired. Please contact customer care.", d.findViewById<TextView>(R.id.txtDialogMsg).text.toString())
    }

    @Test
    fun wrongPasswordShowsError() {
        // Waits for a toast instead of the dashboard, because a wrong password leaves
        // PasswordActivity on top.
        val p = Login.password(Login.pick(Login.accounts(), 0), "Ravi@124") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid password.", ShadowToast.getTextOfLatestToast())
        assertTrue(p is PasswordActivity)
    }

    @Test
    fun passwordLoginStoresUserAndOpensDashboard() {
        val main = Login.toDashboard()
        assertTrue(main is MainActivity)
        assertTrue(Host.texts(main).containsAll(listOf("Ravi Kumar (1001)", "+ 91-9876543210", "Pune Depot")))
        // The number is kept in preferences as code-number.
        assertEquals("91-9876543210", AppPreference.getMobileNo(main))
        // The server records a login log for user 1001.
        assertTrue(Host.server.store.list("loginLogs").any { it.asJsonObject["userId"].asString == "1001" })
    }

    @Test
    fun googleSignInOpensDashboard() {
        val a = Login.launch()
        Login.view(a, "Sign in with Google").performClick()
        // Takes the sign-in request and also drains the next started intent before the result is
        // returned.
        val request = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).nextStartedActivity
        // The result carries a Google account under the googleSignInAccount extra.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account("anita.desai@example.com", "com.google"))))
        val main = Login.until(a, MainActivity::class.java)
        // That email belongs to Anita Desai, user 1003, on the server.
        assertTrue(Host.texts(main).contains("Anita Desai (1003)"))
    }
}
