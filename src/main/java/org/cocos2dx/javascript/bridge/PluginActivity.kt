/*
 * The game screen. It stacks the game area, a background view, a full-width bottom banner
 * container and a positioned ad-image container in one frame, then registers itself with the JS
 * plugin. Its public methods are what the game calls: page routing, calendar reminders once
 * permitted, showing and hiding banner and image ads through the ad SDK, logout and customer
 * service. Both ad containers are cleared before each show and on each hide.
 */
package org.cocos2dx.javascript.bridge

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.hxy.snbct.a.c.a.p
import com.hxy.snbct.a.c.a.x
import com.hxy.snbct.bus.page.BrowserManorActvity
import org.cocos2dx.lib.Cocos2dxActivity

/**
 * 游戏页：游戏区域、启动背景、底部banner与静态图广告
 */
class PluginActivity : Cocos2dxActivity() {

    lateinit var background: View
    lateinit var bannerContainer: FrameLayout
    lateinit var adImageContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.addView(FrameLayout(this))
        background = View(this).apply { setBackgroundColor(Color.rgb(255, 196, 0)) }
        // Added after the first frame, so it covers that frame until hideBackground removes it
        // from layout.
        root.addView(background)
        bannerContainer = FrameLayout(this)
        // Full width, 150 px tall and pinned to the bottom; it is added after the background, so
        // it draws over it.
        root.addView(bannerContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150, Gravity.BOTTOM))
        adImageContainer = FrameLayout(this)
        // Zero size until showAdImage gives it a size and a position.
        root.addView(adImageContainer, FrameLayout.LayoutParams(0, 0))
        setContentView(root)
        // Runs after setContentView, so the containers already exist once JS calls can reach this
        // activity.
        JSFunction().initPlugin(this)
    }

    /** 页面路由 */
    fun goPage(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName))

    /** Adds the reminder of json `{"id","title","time"}` when both calendar permissions are granted. */
    fun addEventCalendar(json: String) {
        val permission = com.android.base.d.b(this)
        // Returns without asking unless both are already granted; the request itself happens in
        // afterUserGuide.
        if (!(permission.f(Manifest.permission.READ_CALENDAR) && permission.f(Manifest.permission.WRITE_CALENDAR))) return
        val event = JSON.parseObject(json)
        // fastjson gives 0 for a missing id or time.
        p.a_4.a(event.getIntValue("id"), event.getString("title"), event.getLongValue("time"))
    }

    /** 新手引导结束后申请日历权限（签到提醒） */
    fun afterUserGuide() = requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 1)

    fun hideBackground() {
        background.visibility = View.GONE
    }

    fun showBanner(posName: String?) = showAd(bannerContainer, posName, com.hxy.snbct.a.a.k.b.a.d())

    fun hideBanner() = hideAd(bannerContainer)

    /** Shows an ad at the rectangle, in px. */
    fun showAdImage(left: Int, top: Int, right: Int, bottom: Int, posName: String?) {
        // Size is right minus left and bottom minus top: 10, 20, 110, 70 gives a 100 by 50 box
        // with margins of 10 and 20.
        adImageContainer.layoutParams = FrameLayout.LayoutParams(right - left, bottom - top).apply {
            leftMargin = left
            topMargin = top
        }
        showAd(adImageContainer, posName, com.hxy.snbct.a.a.k.b.a.e())
    }

    fun hideAdImage() = hideAd(adImageContainer)

    private fun showAd(container: FrameLayout, posName: String?, type: Int) {
        // Clears the previous ad first so that repeated shows don't stack views.
        container.removeAllViews()
        container.visibility = View.VISIBLE
        // The outcome callback is empty; the ad view goes into container.
        com.coohua.adsdkgroup.a.x().load(this, posName, type, container) {}
    }

    private fun hideAd(container: FrameLayout) {
        container.removeAllViews()
        container.visibility = View.GONE
    }

    fun logout() {
        // The deep link is limited to this app's package, and the game screen closes after it.
        goPage("ne://login_page")
        finish()
    }

    fun reLogin() {
        // Non-cancelable, so the only way out is the button, which logs out.
        AlertDialog.Builder(this)
            .setMessage("登录已失效，请重新登录")
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ -> logout() }
            .show()
    }

    /** 客服 */
    fun goKefu() = BrowserManorActvity.d(this, x.a.b())
}
