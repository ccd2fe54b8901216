package org.cocos2dx.javascript

import android.Manifest
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.provider.CalendarContract
import android.view.View
import com.android.base.BaseApp
import com.hxy.snbct.R
import com.hxy.snbct.bus.page.BrowserManorActvity
import org.cocos2dx.javascript.Engine.await
import org.cocos2dx.javascript.Engine.call
import org.cocos2dx.javascript.Engine.idle
import org.cocos2dx.javascript.Engine.sent
import org.cocos2dx.javascript.Engine.server
import org.cocos2dx.javascript.bridge.PluginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppLogicTest {

    private lateinit var activity: PluginActivity

    @Before
    fun start() {
        activity = Engine.start()
    }

    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    private fun install(pkg: String) = shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    private fun reports(marker: String) = server.reports.filter { it.toString().contains(marker) }

    @Test
    fun getCommentInfoSendsTheDeviceInfoAndTheServersCityThenReusesTheStoredCity() {
        call("getCommentInfo")
        val info = com.alibaba.fastjson.JSON.parseObject(await("cocosInitCallback"))
        assertEquals(listOf("android", "%E5%8C%97%E4%BA%AC"), listOf(info["os"], info["cityName"]))
        assertEquals(View.GONE, activity.background.visibility)
        com.hxy.snbct.a.b.a.b.E("stored")
        call("getCommentInfo")
        idle(5000) { sent("cocosInitCallback").size == 2 }
        assertTrue(sent("cocosInitCallback")[1].contains("\"cityName\":\"stored\""))
    }

    @Test
    fun blackBoxAndCallBackInfoAnswerDefault() {
        call("callBackInfo", "city")
        assertTrue(await("cocosInitCallback")!!.endsWith("\"blackBox\":\"default\",\"cityName\":\"city\"}"))
        call("getTDBlackBox")
        call("tDBlackBox")
        assertEquals(List(2) { """{"result":"default"}""" }, sent("tdBlackBoxCallback"))
    }

    @Test
    fun calendarRemindersNeedBothPermissions() {
        val resolver = shadowOf(BaseApp.instance.contentResolver)
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getLong(column: Int) = 3L
            override fun close() {}
        })
        val event = """{"id":10057,"title":"签到领金币","time":1765000000000}"""
        call("addEventCalendar", event)
        call("removeEventCalendar")
        assertTrue(resolver.insertStatements.isEmpty())
        assertNull(ShadowToast.getLatestToast())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        call("addEventCalendar", event)
        val inserted = resolver.insertStatements.single { it.uri == CalendarContract.Events.CONTENT_URI }
        assertEquals(listOf("签到领金币", "3"), listOf(inserted.contentValues.getAsString(CalendarContract.Events.TITLE), inserted.contentValues.getAsString(CalendarContract.Events.CALENDAR_ID)))
        call("removeEventCalendar")
        assertEquals(CalendarContract.Events.CONTENT_URI, ContentUris.removeId(resolver.deletedUris.single()))
        assertEquals("签到提醒已关闭", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun setNoNewUserAsksForTheCalendarOnlyForANewUser() {
        call("setNoNewUser")
        assertFalse(com.hxy.snbct.a.b.e_2.b.x())
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(activity).lastRequestedPermission.requestedPermissions[1])
        activity = Engine.start()
        call("setNoNewUser")
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun sensorHitAndWithdrawReportReachTheServer() {
        call("sensorHit", """{"event":"","paramJson":{"page_name":"hit-1"}}""")
        call("sensorHit", """{"event":"WebPageView","paramJson":{"page_name":"hit-1","element_uri":"/sign"}}""")
        call("sensorHit", """{"event":"ElementClick","paramJson":{"element_page":"hit-1","element_name":"签到"}}""")
        call("businessMethod", """{"function":"withdrawReport"}""")
        idle(5000) { reports("hit-1").size >= 2 && server.reports.any { it["type"] == "withdrawal" } }
        idle(300) { false }
        assertEquals(listOf("WebPageView", "AppClick"), reports("hit-1").map { it.getString("type") }.sortedDescending())
    }

    @Test
    fun shareWeChatSendsToAChatOrToMoments() {
        install("com.tencent.mm")
        call("shareWeChat", """{"url":"ne://wx-share"}""")
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", started().component!!.className)
        call("shareWeChat", """{"url":"https://share.page/1"}""")
        val moment = started()
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moment.component!!.className)
        assertEquals(activity.getString(R.string.invite_text), moment.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun nativePagesOpenFromTheSettings() {
        for ((url, setting) in listOf("ne://agreement" to R.string.agreement_url, "ne://privacy" to R.string.privacy_url, "ne://go_kefu" to R.string.kefu_url)) {
            call("openNativeView", """{"url":"$url"}""")
            val page = started()
            assertEquals(BrowserManorActvity::class.java.name, page.component!!.className)
            assertEquals(activity.getString(setting), page.getStringExtra("url"))
            assertEquals(url, started().dataString)
        }
        idle(5000) { server.reports.any { it.toString().contains("隐私政策") } }
        install("com.tencent.mobileqq")
        call("openNativeView", """{"url":"ne://joinQQGroup"}""")
        assertTrue(started().dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="))
        call("openNativeView", """{"url":"ne://invite_friend"}""")
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        assertEquals("""{"result":"success"}""", await("inviteFriendCallback"))
    }

    @Test
    fun downloadStreamDownloadsWithProgressOrOpensAnInstalledApp() {
        val apk = File.createTempFile("game", ".apk").apply { writeBytes(ByteArray(20000)) }
        val info = """{"url":"${apk.toURI()}","appName":"小游戏","packageName":"dl.app","description":"好玩"}"""
        val call = com.alibaba.fastjson.JSON.toJSONString(mapOf("data" to info, "taskId" to "9"))
        call("downloadStream", call)
        idle(5000) { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("小游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals("""{"result":"success"}""", await("downloadStreamCallback"))
        assertEquals(20000L, File(activity.cacheDir, apk.name).length())
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        idle(5000) { server.reports.any { it["type"] == "INNER_DRAINAGE" && it["data"] == "dl.app" } }
        install("dl.app")
        val main = ComponentName("dl.app", "dl.app.Main")
        shadowOf(activity.packageManager).addActivityIfNotPresent(main)
        shadowOf(activity.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        call("downloadStream", call)
        assertEquals(main, started().component)
        call("downloadStream", """{"data":"not json"}""")
        assertEquals(2, sent("downloadStreamCallback").size)
        assertEquals("""{"result":"error"}""", sent("downloadStreamCallback").last())
    }
}
