/*
 * Checks the general-purpose bridge calls: RSA encryption, toasts, clipboard, installed-app checks
 * and a failing download. Each test calls JSFunction through Engine and reads the window
 * callbacks, toasts and system services that result. Several tests pair an empty or malformed
 * argument with a valid one, showing that bad input sends nothing or an error result.
 */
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BaseLibraryTest : BridgeTest() {

    @Test
    fun rsaEncryptsDataWithThePublicKey() {
        call("Rsa", "{}")
        // Without a data field, Rsa sends no callback at all.
        assertTrue(sent("RsaCallback").isEmpty())
        call("Rsa", """{"data":"token"}""")
        // The callback is URL-safe Base64 of the ciphertext. RSA output is as long as the key's
        // modulus, so 64 bytes means a 512-bit key.
        assertEquals(64, Base64.decode(await("RsaCallback"), Base64.URL_SAFE).size)
    }

    @Test
    fun toastsShowTheTextAndTheStyledContentWithATitleOnlyWhenGiven() {
        call("businessMethod", """{"function":"showToast","parameter":{"toast":"已领取"}}""")
        assertEquals("已领取", ShadowToast.getTextOfLatestToast())
        // The span runs from index 2 to 6 (end exclusive) of 领取0.3元, which covers 0.3元. Its
        // #ff0000 colour must come back as Color.RED.
        val styles = """"content":"领取0.3元","styles":[{"start":2,"end":6,"color":"#ff0000"}]"""
        call("businessMethod", """{"function":"showToastObject","parameter":{"content":"领取0.3元"}}""")
        call("businessMethod", """{"function":"showToastObject","parameter":{$styles}}""")
        // With styles but no title, the title view is GONE.
        assertEquals(View.GONE, ShadowToast.getLatestToast().view!!.findViewById<View>(R.id.toast_title).visibility)
        call("businessMethod", """{"function":"showToastObject","parameter":{"title":"恭喜",$styles}}""")
        assertEquals(3, ShadowToast.shownToastCount())
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("恭喜", view.findViewById<TextView>(R.id.toast_title).text)
        val content = view.findViewById<TextView>(R.id.toast_content).text as Spanned
        val span = content.getSpans(0, content.length, ForegroundColorSpan::class.java).single()
        assertEquals(listOf(Color.RED, 2, 6), listOf(span.foregroundColor, content.getSpanStart(span), content.getSpanEnd(span)))
    }

    @Test
    fun copyTextPutsTheContentOnTheClipboard() {
        // Empty content leaves the clipboard empty and, as the single callback below shows, sends
        // no copyTextCallBack.
        call("copyText", """{"content":""}""")
        assertNull(activity.getSystemService(ClipboardManager::class.java).primaryClip)
        call("copyText", """{"content":"邀请码 8848"}""")
        assertEquals(listOf("""{"result":"success"}"""), sent("copyTextCallBack"))
        assertEquals("邀请码 8848", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun checkAppInstalledAnswersForEachPackage() {
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "a.b" })
        // pkgNames is a JSON array encoded as a string inside the JSON. The answer maps each name
        // to "1" if installed and "0" if not, and a missing pkgNames gives an error result.
        call("checkAppInstalled", """{"pkgNames":"[\"a.b\",\"c.d\"]"}""")
        call("checkAppInstalled", "{}")
        assertEquals(listOf("""{"a.b":"1","c.d":"0"}""", """{"result":"error"}"""), sent("checkAppInstalledCallback"))
    }

    @Test
    fun aDownloadThatFailsSendsTheError() {
        // A file: URL to a path that does not exist makes the download fail and answer error.
        val info = """{"url":"file:///nowhere/missing.apk","packageName":"x.y"}"""
        call("downloadStream", com.alibaba.fastjson.JSON.toJSONString(mapOf("data" to info)))
        assertEquals("""{"result":"error"}""", await("downloadStreamCallback"))
    }
}
