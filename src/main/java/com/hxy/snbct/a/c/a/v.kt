/*
 * Collects string parameters in insertion order: j adds device info, i adds that plus the app
 * name, and c exposes the map itself. a makes a fresh instance on every call.
 */
package com.hxy.snbct.a.c.a

import android.os.Build
import android.provider.Settings
import com.android.base.BaseApp

/**
 * 请求与回调参数
 */
class v {

    /**
     * Insertion order carries over into serialized JSON; calling e with a key already present
     * replaces its value but keeps its place.
     */
    private val params = LinkedHashMap<String, String?>()

    fun e(key: String, value: String?) {
        params[key] = value
    }

    fun c(): Map<String, String?> = params

    /** Adds the device's common info. */
    fun j() {
        val app = BaseApp.instance
        e("os", "android")
        e("appVersion", app.packageManager.getPackageInfo(app.packageName, 0).versionName)
        e("androidId", Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID))
        e("brand", Build.BRAND)
        e("model", Build.MODEL)
    }

    /** The common info of the clip app. */
    fun i() {
        j()
        e("app", "clip")
    }

    companion object b_3 {
        fun a(): v? = v()
    }
}
