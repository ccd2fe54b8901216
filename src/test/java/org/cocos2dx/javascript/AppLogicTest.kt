/*
 * Drives JSFunction's app-level bridge methods through Engine.call and checks what each does in
 * the Robolectric Android world. It reads back callbacks from the logged window scripts, and also
 * checks started intents, toasts, dialogs, content-resolver writes and reports that reach the
 * GameServer over HTTP. Each test gets a fresh PluginActivity from BridgeTest. Tests change the
 * shadow package manager or permissions mid-test to take the code down its other branch. Server
 * traffic runs off the main thread, so checks on server.reports wait with Engine.idle and a
 * condition instead of asserting right after the call.
 */
package org.cocos2dx.javascript

import android.Manifest
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.widget.ProgressBar
import com.alibaba.fastjson.JSON
import com.android.base.BaseApp
import com.hxy.snbct.R
import com.hxy.snbct.bus.page.BrowserManorActvity
import org.cocos2dx.javascript.Engine.await
import org.cocos2dx.javascript.Engine.call
import org.cocos2dx.javascript.Engine.idle
import org.cocos2dx.javascript.Engine.sent
import org.cocos2dx.javascript.Engine.server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class AppLogicTest : BridgeTest() {

    /**
     * Registers the package with Robolectric's package manager so the bridge sees it as installed;
     * the WeChat, QQ and launch tests need this to reach their installed-app branch.
     */
    private fun install(pkg: String) = shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    @Test
    fun getCommentInfoSendsTheDeviceInfoAndTheServersCityThenReusesTheStoredCity() {
        call("getCommentInfo")
        val info = JSON.parseObject(await("cocosInitCallback"))
        // The first answer carries the percent-encoded cityName expected from the server, and
        // "default" as the blackBox value.
        assertEquals(listOf("android", "%E5%8C%97%E4%BA%AC", "default"), listOf(info["os"], info["cityName"], info["blackBox"]))
        com.hxy.snbct.a.b.a.b.E("stored")
        call("getCommentInfo")
        call("callBackInfo", "given")
        // The three cocosInitCallback values come in call order: the first getCommentInfo, then
        // the second one after the stored value was set, then callBackInfo, whose cityName is the
        // argument it was given.
        assertEquals(listOf("%E5%8C%97%E4%BA%AC", "stored", "given"), sent("cocosInitCallback").map { JSON.parseObject(it)["cityName"] })
        call("getTDBlackBox")
        call("tDBlackBox")
        // getTDBlackBox and tDBlackBox are each expected to answer tdBlackBoxCallback once, with
        // the same "default" result.
        assertEquals(List(2) { """{"result":"default"}""" }, sent("tdBlackBoxCallback"))
    }

    @Test
    fun calendarRemindersNeedBothPermissions() {
        val resolver = shadowOf(BaseApp.instance.contentResolver)
        // The stubbed Calendars cursor makes the lookup find a row whose id column reads 3, which
        // is the CALENDAR_ID the inserted event must carry.
        resolver.setCursor(Calendars.CONTENT_URI, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getLong(column: Int) = 3L
            override fun close() {}
        })
        val event = """{"id":10057,"title":"签到领金币","time":1765000000000}"""
        call("addEventCalendar", event)
        call("removeEventCalendar")
        // Without READ_CALENDAR and WRITE_CALENDAR, neither call writes to the resolver or shows a
        // toast.
        assertTrue(resolver.insertStatements.isEmpty())
        assertNull(ShadowToast.getLatestToast())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        call("addEventCalendar", event)
        // single() fails if the event was inserted zero times or more than once.
        val values = resolver.insertStatements.single { it.uri == Events.CONTENT_URI }.contentValues
        assertEquals(listOf("签到领金币", 3L), listOf(values[Events.TITLE], values[Events.CALENDAR_ID]))
        call("removeEventCalendar")
        // removeId strips the trailing id, so the one deleted URI must be a single event's URI
        // under Events.CONTENT_URI, not the whole table.
        assertEquals(Events.CONTENT_URI, ContentUris.removeId(resolver.deletedUris.single()))
        assertEquals("签到提醒已关闭", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun setNoNewUserAsksForTheCalendarOnlyForANewUser() {
        call("setNoNewUser")
        assertFalse(com.hxy.snbct.a.b.e_2.b.x())
        // Index 1 of the requested permissions must be WRITE_CALENDAR, so a new user is asked for
        // the calendar on this first call.
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(activity).lastRequestedPermission.requestedPermissions[1])
        // A fresh activity has no recorded permission request, so the null below shows that
        // setNoNewUser, called again in the same test, asked for nothing.
        activity = Engine.start()
        call("setNoNewUser")
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun sensorHitAndWithdrawReportReachTheServer() {
        // Three hits are sent: an empty event name, a page view and an element click. Only the
        // last two are expected to reach the server, with the click reported as type AppClick.
        call("sensorHit", """{"event":"","paramJson":{"page_name":"hit-1"}}""")
        call("sensorHit", """{"event":"WebPageView","paramJson":{"page_name":"hit-1"}}""")
        call("sensorHit", """{"event":"ElementClick","paramJson":{"element_page":"hit-1"}}""")
        call("businessMethod", """{"function":"withdrawReport"}""")
        // Collects the type of every report whose JSON text contains hit-1. It is a lambda so that
        // it reads the list afresh each time, because reports arrive from the server thread.
        val hits = { server.reports.filter { it.toString().contains("hit-1") }.map { it["type"] } }
        idle(5000) { hits().size >= 2 && server.reports.any { it["type"] == "withdrawal" } }
        // Idles a further 300 ms with no exit condition, so a late extra report would show up and
        // fail the count of two.
        idle(300) { false }
        assertEquals(setOf("WebPageView", "AppClick"), hits().toSet())
        assertEquals(2, hits().size)
    }

    @Test
    fun shareWeChatSendsTheInviteToAChatOrToMoments() {
        install("com.tencent.mm")
        call("shareWeChat", """{"url":"ne://wx-share"}""")
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", started()!!.component!!.className)
        call("shareWeChat", """{"url":"https://share.page/1"}""")
        val moment = started()!!
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moment.component!!.className)
        assertEquals(activity.getString(R.string.invite_text), moment.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun nativePagesOpenFromTheSettings() {
        for ((url, setting) in listOf("ne://agreement" to R.string.agreement_url, "ne://privacy" to R.string.privacy_url, "ne://go_kefu" to R.string.kefu_url)) {
            call("openNativeView", """{"url":"$url"}""")
            val page = started()!!
            assertEquals(BrowserManorActvity::class.java.name to activity.getString(setting), page.component!!.className to page.getStringExtra("url"))
            assertEquals(url, started()!!.dataString)
        }
        // Waits up to five seconds for a report containing that text, since it arrives over HTTP
        // off the main thread.
        idle(5000) { server.reports.any { it.toString().contains("隐私政策") } }
        install("com.tencent.mobileqq")
        call("openNativeView", """{"url":"ne://joinQQGroup"}""")
        // With QQ installed, joinQQGroup opens an mqqopensdkapi URI.
        assertTrue(started()!!.dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="))
        call("openNativeView", """{"url":"ne://invite_friend"}""")
        // invite_friend shows a system chooser and answers inviteFriendCallback with success.
        assertEquals(Intent.ACTION_CHOOSER, started()!!.action)
        assertEquals("""{"result":"success"}""", await("inviteFriendCallback"))
    }

    @Test
    fun downloadStreamDownloadsWithProgressOrOpensAnInstalledApp() {
        // A 20000-byte file served through a file: URI takes the place of the APK download.
        val apk = File.createTempFile("game", ".apk").apply { writeBytes(ByteArray(20000)) }
        val info = """{"url":"${apk.toURI()}","appName":"小游戏","packageName":"dl.app","description":"好玩"}"""
        // The download info is itself a JSON string, nested as the data field beside a taskId.
        val json = JSON.toJSONString(mapOf("data" to info, "taskId" to "9"))
        call("downloadStream", json)
        assertEquals("""{"result":"success"}""", await("downloadStreamCallback"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // After the download, the dialog titled with appName is dismissed and its ProgressBar
        // reads 100.
        assertEquals(listOf("小游戏", false, 100), listOf(shadowOf(dialog).title, dialog.isShowing, (shadowOf(dialog).view as ProgressBar).progress))
        // The file is copied into cacheDir under its own name, with all 20000 bytes.
        assertEquals(20000L, File(activity.cacheDir, apk.name).length())
        // The download is also reported to the server as type INNER_DRAINAGE, with the package
        // name as data.
        idle(5000) { server.reports.any { it["type"] == "INNER_DRAINAGE" && it["data"] == "dl.app" } }
        install("dl.app")
        val main = ComponentName("dl.app", "dl.app.Main")
        // The package gets a MAIN/LAUNCHER activity so its launch intent resolves; with it
        // installed, downloadStream starts the app instead of downloading.
        shadowOf(activity.packageManager).addActivityIfNotPresent(main)
        shadowOf(activity.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        call("downloadStream", json)
        assertEquals(main, started()!!.component)
        call("downloadStream", """{"data":"not json"}""")
        // Data that is not JSON yields an error result. Index 1 is the second
        // downloadStreamCallback sent in this test, after the first call's success.
        assertEquals("""{"result":"error"}""", sent("downloadStreamCallback")[1])
    }
}
