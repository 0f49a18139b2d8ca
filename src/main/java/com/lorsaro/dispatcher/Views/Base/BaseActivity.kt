package com.lorsaro.dispatcher.Views.Base

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.lorsaro.dispatcher.Utils.Utils

open class BaseActivity : AppCompatActivity() {

    private var mProgressDialog: ProgressDialog? = null

    companion object {
        const val fadeIn = 1
        const val fadeInOut = 2
        const val bottomToUp = 3
    }

    /** Values travel as toString() (the constant name) in the "viewType" extra. */
    enum class ViewType { Leads, ChannelLead, OnBoarded, ChannelOnBoard, ConsumerLead, ConsumerOnBoard, DropLead }

    // Enter and exit animation of each type: bottomToUp slides up, the others fade.
    private fun anims(type: Int) = if (type == bottomToUp)
        intArrayOf(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_slide_out_top)
    else intArrayOf(android.R.anim.fade_in, android.R.anim.fade_out)

    fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    fun hideKeyboard() {
        val view = currentFocus ?: View(this)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    // For the field that was just focused.
    fun showKeyboard() {
        currentFocus?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    // The layout draws under a transparent status bar.
    fun hideStatusProperty() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun changeStatusBarTextColorBlack() {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun animBundleFIO(): Bundle? = anims(fadeInOut).let {
        ActivityOptionsCompat.makeCustomAnimation(this, it[0], it[1]).toBundle()
    }

    fun animBundleBTU(): Bundle? = anims(bottomToUp).let {
        ActivityOptionsCompat.makeCustomAnimation(this, it[0], it[1]).toBundle()
    }

    fun animateView(view: View, type: Int) {
        view.startAnimation(AnimationUtils.loadAnimation(this, anims(type)[0]))
    }

    // Call right after startActivity or finish.
    fun initActivityTransaction(type: Int) {
        val anim = anims(type)
        overridePendingTransition(anim[0], anim[1])
    }

    // A null message (e.g. a response without errors text) shows nothing.
    fun showToast(msg: String?) {
        if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    // One progress dialog at a time; a second call while it shows keeps it.
    fun showDialog() {
        if (mProgressDialog?.isShowing != true) mProgressDialog = Utils.showProgressDialog1(this)
    }

    // Safe to call when no dialog is showing.
    fun dismissDialog() {
        if (mProgressDialog?.isShowing == true) mProgressDialog!!.dismiss()
        mProgressDialog = null
    }

    fun showSuccessPopup(title: String, msg: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(msg)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }.show()
    }
}
