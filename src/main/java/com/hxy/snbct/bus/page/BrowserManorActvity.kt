/*
 * Shows a URL in a full-screen WebView with JavaScript enabled. The companion's d and e start it
 * with the url and the nav-bar flag as extras, and d always shows the bar.
 */
package com.hxy.snbct.bus.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 网页
 */
class BrowserManorActvity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag counts as true, so only an explicit false hides the action bar.
        if (!intent.getBooleanExtra("showNavBar", true)) actionBar?.hide()
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        // Setting a plain client makes links load inside this WebView rather than open in another
        // app.
        web.webViewClient = WebViewClient()
        setContentView(web)
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun d(activity: Activity, url: String?) = e(activity, url, true)

        /** The nav bar is the action bar, hidden when [showNavBar] is false. */
        fun e(activity: Activity, url: String?, showNavBar: Boolean) =
            activity.startActivity(Intent(activity, BrowserManorActvity::class.java).putExtra("url", url).putExtra("showNavBar", showNavBar))
    }
}
