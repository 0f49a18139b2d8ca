/*
 * Displays one web page in a WebView, taking its URL and title from the webUrl and webTitle
 * extras. onCreate stores them, configures the settings, attaches a progress handler and loads the
 * URL. The back key steps through the WebView's history before leaving the screen.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import kotlinx.android.synthetic.main.activity_web_new.*

class WebActivityNew : AppCompatActivity() {
    // These values live in the companion object, so one copy is shared by every instance and each
    // onCreate overwrites it.
    companion object {
        var webUrl = ""
        var webTitle = ""
        const val MAX_PROGRESS = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_new)

        // Both extras are required, because a missing one makes the !! throw.
        webUrl = intent.getStringExtra("webUrl")!!
        webTitle = intent.getStringExtra("webTitle")!!
        AppLog.printLog(webUrl)
        initWebView()
        setWebClient()
        handlePullToRefresh()
        loadUrl(webUrl)
    }

    private fun initWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
        }
    }

    private fun setWebClient() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress

                // For example, progress 30 with the bar hidden shows it, progress 100 hides it,
                // and values in between leave it visible.
                if (newProgress < MAX_PROGRESS && progressBar.visibility == ProgressBar.GONE) {
                    progressBar.visibility = ProgressBar.VISIBLE
                }

                if (newProgress == MAX_PROGRESS) {
                    progressBar.visibility = ProgressBar.GONE
                }
            }
        }
    }

    private fun handlePullToRefresh() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key so the activity stays open; with no history, the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun loadUrl(pageUrl: String) {
        webView.loadUrl(pageUrl)
    }
}
