package org.cocos2dx.javascript

import android.content.ClipboardManager
import android.content.pm.PackageInfo
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.TextView
import com.hxy.snbct.R
import org.cocos2dx.javascript.Engine.await
import org.cocos2dx.javascript.Engine.call
import org.cocos2dx.javascript.Engine.sent
import org.cocos2dx.javascript.bridge.PluginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseLibraryTest {

    private lateinit var activity: PluginActivity

    @Before
    fun start() {
        activity = Engine.start()
    }

    @Test
    fun rsaEncryptsDataWithThePublicKey() {
        call("Rsa", """{"nodata":"x"}""")
        assertTrue(sent("RsaCallback").isEmpty())
        call("Rsa", """{"data":"token"}""")
        assertEquals(64, Base64.decode(await("RsaCallback"), Base64.URL_SAFE).size)
    }

    @Test
    fun showToastShowsTheText() {
        call("businessMethod", """{"function":"showToast","parameter":{"toast":"已领取"}}""")
        assertEquals("已领取", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun styledToastColoursTheContentAndShowsATitleOnlyWhenGiven() {
        call("businessMethod", """{"function":"showToastObject","parameter":{"content":"领取0.3元"}}""")
        assertNull(ShadowToast.getLatestToast())
        call("businessMethod", """{"function":"showToastObject","parameter":{"content":"领取0.3元","styles":[{"start":2,"end":6,"color":"#ff0000"}]}}""")
        assertEquals(View.GONE, ShadowToast.getLatestToast().view!!.findViewById<View>(R.id.toast_title).visibility)
        call("businessMethod", """{"function":"showToastObject","parameter":{"title":"恭喜","content":"领取0.3元","styles":[{"start":2,"end":6,"color":"#ff0000"}]}}""")
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("恭喜", view.findViewById<TextView>(R.id.toast_title).text)
        val content = view.findViewById<TextView>(R.id.toast_content).text as Spanned
        val span = content.getSpans(0, content.length, ForegroundColorSpan::class.java).single()
        assertEquals(listOf(Color.RED, 2, 6), listOf(span.foregroundColor, content.getSpanStart(span), content.getSpanEnd(span)))
    }

    @Test
    fun copyTextPutsTheContentOnTheClipboard() {
        call("copyText", """{"content":""}""")
        assertTrue(sent("copyTextCallBack").isEmpty())
        call("copyText", """{"content":"邀请码 8848"}""")
        assertEquals("""{"result":"success"}""", await("copyTextCallBack"))
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("邀请码 8848", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun checkAppInstalledAnswersForEachPackage() {
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "a.b" })
        call("checkAppInstalled", """{"pkgNames":"[\"a.b\",\"c.d\"]"}""")
        assertEquals("""{"a.b":"1","c.d":"0"}""", await("checkAppInstalledCallback"))
        call("checkAppInstalled", "{}")
        assertEquals("""{"result":"error"}""", sent("checkAppInstalledCallback").last())
    }

    @Test
    fun aDownloadThatFailsSendsTheError() {
        val info = """{"url":"file:///nowhere/missing.apk","appName":"App","packageName":"x.y","description":"d"}"""
        call("downloadStream", com.alibaba.fastjson.JSON.toJSONString(mapOf("data" to info, "taskId" to "7")))
        assertEquals("""{"result":"error"}""", await("downloadStreamCallback"))
    }
}
