package com.hxy.snbct.sys.utils

import android.os.SystemClock
import android.text.format.DateUtils

/**
 * 防重复点击
 */
class g_2 {

    private var last = 0L

    /** Calls [listener] unless the last accepted call was under a second ago. */
    fun b(listener: a) {
        val now = SystemClock.elapsedRealtime()
        // last == 0 means no call yet; a rejected call leaves the window unchanged.
        if (last != 0L && now - last < DateUtils.SECOND_IN_MILLIS) return
        last = now
        listener.onClick()
    }

    interface a {
        fun onClick()
    }
}
