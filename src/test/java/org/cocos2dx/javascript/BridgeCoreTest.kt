package org.cocos2dx.javascript

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import com.hxy.snbct.bus.page.BrowserManorActvity
import org.cocos2dx.javascript.Engine.await
import org.cocos2dx.javascript.Engine.call
import org.cocos2dx.javascript.Engine.sent
import org.cocos2dx.javascript.bridge.PluginActivity
import org.cocos2dx.javascript.cash.CashResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class BridgeCoreTest : BridgeTest() {

    @Test
    fun vibrateRunsForTheDurationAndNotForZero() {
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // A duration of 0 must not start the vibrator. The duration is in seconds, so 0.5 gives
        // 500 ms.
        call("businessMethod", """{"function":"vibrate","parameter":{"duration":0}}""")
        assertFalse(vibrator.isVibrating)
        call("businessMethod", """{"function":"vibrate","parameter":{"duration":0.5}}""")
        assertEquals(500, vibrator.milliseconds)
    }

    @Test
    fun pagesOpenThroughTheRouter() {
        call("businessMethod", """{"function":"homeBack"}""")
        assertTrue(started()!!.hasCategory(Intent.CATEGORY_HOME))
        call("businessMethod", """{"function":"openDrama"}""")
        assertEquals("ne://open_drama", started()!!.dataString)
        call("clipVideo")
        assertEquals("ne://clip_video", started()!!.dataString)
        call("loginWeChat")
        // loginWeChat opens the login page inside this app's package and answers
        // openWebViewCallback, not a callback of its own name.
        assertEquals("ne://login_page" to "com.hxy.snbct", started()!!.let { it.dataString to it.`package` })
        assertEquals("""{"result":"success"}""", await("openWebViewCallback"))
        call("callPhoneNetSetting")
        assertEquals(Settings.ACTION_SETTINGS, started()!!.action)
        // An empty url starts nothing, and the single openNativeViewCallback below shows it sent
        // no callback either.
        call("openNativeView", """{"url":""}""")
        assertNull(started())
        call("openNativeView", """{"url":"ne://tab_task"}""")
        assertEquals("ne://tab_task", started()!!.dataString)
        assertEquals(listOf("""{"result":"success"}"""), sent("openNativeViewCallback"))
    }

    @Test
    fun networkInfoSaysWhetherThereIsANetwork() {
        // Robolectric starts with an active network, giving "1"; after the network is cleared, the
        // answer is "0".
        call("networkInfo")
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        call("networkInfo")
        assertEquals(listOf("1", "0"), sent("networkCallback"))
    }

    @Test
    fun logoutAndTheReLoginDialogOpenTheLoginPageUnlessTheScreenIsDestroyed() {
        call("logoutApp")
        assertEquals("ne://login_page", started()!!.dataString)
        activity = Engine.start()
        call("reLoginDialog")
        // Clicking the positive button posts work to the looper, hence the idle before reading the
        // intent. The dialog path also finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        Engine.idle()
        assertEquals("ne://login_page", started()!!.dataString)
        assertTrue(activity.isFinishing)
        // Another PluginActivity is created and destroyed; after that, neither logoutApp nor
        // reLoginDialog is expected to start any page.
        Robolectric.buildActivity(PluginActivity::class.java).setup().destroy()
        call("logoutApp")
        call("reLoginDialog")
        assertNull(started())
    }

    @Test
    fun openCashListListsEachEntry() {
        // Each entry is shown as its time and amount joined by a space, so entry 1 reads 12-02
        // 1.00元.
        call("openCashList", """{"list":[{"time":"12-01","amount":"0.30元"},{"time":"12-02","amount":"1.00元"}]}""")
        val page = Robolectric.buildActivity(CashResultActivity::class.java, started()).setup().get()
        assertEquals("12-02 1.00元", (Engine.content(page) as ListView).adapter.getItem(1))
    }

    @Test
    fun openWebViewHidesTheNavBarOnlyForHideNavBar1() {
        // hideNavBar 1 must hide the action bar and 0 must keep it; either way, the page's WebView
        // loads the given URL.
        for ((hide, showing) in listOf(1 to false, 0 to true)) {
            call("openWebView", """{"url":"http://localhost/page","hideNavBar":$hide}""")
            val page = Robolectric.buildActivity(BrowserManorActvity::class.java, started()).setup().get()
            assertEquals(showing, page.actionBar!!.isShowing)
            assertEquals("http://localhost/page", shadowOf(Engine.content(page) as WebView).lastLoadedUrl)
        }
    }

    @Test
    fun getCommentInfoHidesTheBackgroundWithoutANetworkToo() {
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        call("getCommentInfo")
        // With no network, the cityName is empty and the background view is still hidden.
        assertTrue(await("cocosInitCallback")!!.contains("\"cityName\":\"\""))
        assertEquals(View.GONE, activity.background.visibility)
    }
}
