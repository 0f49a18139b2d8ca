/*
 * Shows the splash screen and waits two seconds after the stored user record arrives. It then
 * opens MainActivity when that record has a non-empty tokenKey, and otherwise opens
 * CheckNumberActivity in login mode. The observer, onStart and onStop share pendingHandler and
 * pendingRunnable: each emission replaces the scheduled navigation, onStop cancels it and onStart
 * posts it again.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.ViewModel.SplashViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class SplashActivity : BaseActivity() {
    private lateinit var mViewModel: SplashViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    private var pendingHandler: Handler? = null
    private var pendingRunnable: Runnable? = null

    override fun onStart() {
        super.onStart()
        // Re-posts with the full 2000 ms, not the time left; on the first start nothing is pending
        // yet, so this does nothing.
        pendingRunnable?.let { pendingHandler?.postDelayed(it, 2000) }
    }

    override fun onStop() {
        super.onStop()
        // Stops the navigation from firing while the screen is not visible.
        pendingRunnable?.let { pendingHandler?.removeCallbacks(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        hideSystemUI()
        hideKeyboard()
        // To get data from DB and Api Response
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(
            application
        ).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(SplashViewModel::class.java)
        mViewModel.initSplash(this)

        // Observer for DB to get user details
        mUserDbVM.getDbUser().observe(this) {
        }
        // Live data to receive DB user data
        mUserDbVM.mUserDetailDB!!.observe(this, androidx.lifecycle.Observer {
            // A newer emission cancels the navigation that an earlier one scheduled.
            pendingRunnable?.let { pendingHandler?.removeCallbacks(it) }
            val handler = Handler()
            val runnable = Runnable {
                // For example, tokenKey "abc" opens MainActivity, while a null record or tokenKey
                // "" opens CheckNumberActivity with ViewType "Login" and an empty Email;
                // ignoreCase has no effect when comparing with "".
                if (it != null && !it.tokenKey.equals("", true)) {
                    val mIntent = Intent(this, MainActivity::class.java)
                    startActivity(mIntent)
                    finish()
                } else {
                    val mIntent = Intent(this, CheckNumberActivity::class.java)
                    mIntent.putExtra("ViewType", "Login")
                    mIntent.putExtra("Email", "")
                    startActivity(mIntent)
                    finish()
                }
            }
            // Kept so that onStop and the next emission can cancel this exact runnable.
            pendingHandler = handler
            pendingRunnable = runnable
            handler.postDelayed(runnable, 2000)

        })
    }
}
