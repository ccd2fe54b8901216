/*
 * Opens the QQ group join screen for a group key: it puts the key into the group's web link,
 * URL-encodes that link and wraps it in a QQ app deep link. When QQ is not installed, a toast is
 * shown instead.
 */
package com.hxy.snbct.sys.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.android.base.c.e_2
import com.android.base.c.t

/**
 * 加QQ群
 */
class i_2 {

    companion object a {
        fun a(activity: Activity, key: String) {
            if (!e_2.f("com.tencent.mobileqq")) {
                t.a("未安装QQ")
                return
            }
            val group = "http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=$key"
            // Throws if no installed activity handles the deep link.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=" + Uri.encode(group))))
        }
    }
}
