/*
 * Shares the invite text into WeChat by naming one of its share screens directly, after checking
 * that the app is installed; one shared instance comes from e.
 */
package com.hxy.snbct.a.c.a

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.android.base.c.t
import com.hxy.snbct.R

/**
 * 微信分享
 */
class z {

    /** Sends the invite text to a WeChat chat ("wechat") or to Moments ("moment"). */
    fun i(activity: Activity?, channel: String) {
        activity ?: return
        if (!com.android.base.c.e_2.f(WECHAT)) {
            t.a("未安装微信")
            return
        }
        // Any channel other than "moment", including a misspelled one, goes to the chat share
        // screen.
        val screen = if (channel == "moment") "com.tencent.mm.ui.tools.ShareToTimeLineUI" else "com.tencent.mm.ui.tools.ShareImgUI"
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_text))
            .setComponent(ComponentName(WECHAT, screen))
        // Because the component is set explicitly, startActivity throws if the installed app lacks
        // that screen.
        activity.startActivity(intent)
    }

    companion object d {
        private const val WECHAT = "com.tencent.mm"
        private val share = z()

        fun e(): z = share
    }
}
