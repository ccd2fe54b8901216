/*
 * Plays a video ad through the ad SDK and routes its outcome string: "complete" and "skip" go to
 * the a listener, while "fail" and "none" go to the callbacks set with i and n. Those callbacks
 * are read only when the outcome arrives, so they can be set any time before then, and unset ones
 * are skipped.
 */
package com.hxy.snbct.a.a.h

import android.app.Activity
import com.android.base.c.t
import com.android.base.f.e_2
import com.hxy.snbct.a.a.i.a

/**
 * 全屏视频广告
 */
open class b(
    private val activity: Activity,
    private val posName: String?,
    x: Int,
    private val listener: a,
    private val type: Int
) {

    private var failed: ((String?) -> Unit)? = null
    private var noAd: (() -> Unit)? = null

    fun i(cb: (String?) -> Unit) {
        failed = cb
    }

    fun n(cb: () -> Unit) {
        noAd = cb
    }

    /** Shows [toast] when it is not empty, then plays the ad. */
    fun k(toast: String?) {
        if (e_2.c(toast)) t.a(toast!!)
        // Any other outcome string is ignored, and a completed video always reports one reward.
        com.coohua.adsdkgroup.a.x().load(activity, posName, type, null) {
            when (it) {
                "complete" -> listener.videoComplete(1)
                "skip" -> listener.videoSkipped()
                "fail" -> failed?.invoke(it)
                "none" -> noAd?.invoke()
            }
        }
    }

    companion object i {
        fun b(activity: Activity, posName: String?, x: Int, listener: a, type: Int): b =
            com.hxy.snbct.a.a.h.b(activity, posName, x, listener, type)
    }
}
