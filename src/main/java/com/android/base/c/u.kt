package com.android.base.c

import android.view.View
import com.android.base.BaseApp

/**
 * 视图与屏幕
 */
object u {

    /**
     * Sets VISIBLE only, so a GONE view takes layout space again.
     */
    fun p(view: View) {
        view.visibility = View.VISIBLE
    }

    /** The screen's width in px. */
    fun h(): Int = BaseApp.instance.resources.displayMetrics.widthPixels

    /** px to dp. */
    fun o(px: Int): Int = (px / BaseApp.instance.resources.displayMetrics.density + 0.5f).toInt()
}
