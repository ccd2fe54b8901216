package com.android.base.c

import android.content.Intent
import com.android.base.BaseApp

/**
 * 打开应用
 */
object j {

    /** Opens the app [pkg] when it is installed, and says whether it did. */
    fun d(pkg: String?): Boolean {
        val intent = BaseApp.instance.packageManager.getLaunchIntentForPackage(pkg ?: return false) ?: return false
        // NEW_TASK is required because this starts from the application context, not an activity.
        BaseApp.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
