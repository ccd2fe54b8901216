/*
 * Loads and shows an interstitial through the ad SDK and maps its outcome string onto three
 * optional callbacks set with p, o and m. "show" passes the position name to the shown callback,
 * and "complete" or "skip" goes to the closed one. Every other string, unknown ones included,
 * counts as failure, and unset callbacks are skipped.
 */
package com.hxy.snbct.a.a.h

import android.app.Activity

/**
 * 插屏广告
 */
class d_2(
    private val activity: Activity,
    private val posName: String?,
    x: Int,
    private val type: Int,
    widthDp: Int,
    heightDp: Int
) {

    private var shown: ((Any?) -> Unit)? = null
    private var closed: (() -> Unit)? = null
    private var failed: (() -> Unit)? = null

    fun p(cb: (Any?) -> Unit) {
        shown = cb
    }

    fun o(cb: () -> Unit) {
        closed = cb
    }

    /** Failed, or no ad. */
    fun m(cb: () -> Unit) {
        failed = cb
    }

    /** Loads the ad and shows it. */
    fun n() {
        com.coohua.adsdkgroup.a.x().load(activity, posName, type, null) {
            when (it) {
                "show" -> shown?.invoke(posName)
                "complete", "skip" -> closed?.invoke()
                else -> failed?.invoke()
            }
        }
    }

    companion object l {
        fun a(activity: Activity, posName: String?, x: Int, type: Int, widthDp: Int, heightDp: Int): d_2 =
            d_2(activity, posName, x, type, widthDp, heightDp)
    }
}
