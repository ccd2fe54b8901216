/*
 * Rewarded video ad that adds no behavior to the full-screen video class b; its factory only
 * returns this subclass type.
 */
package com.hxy.snbct.a.a.h

import android.app.Activity
import com.hxy.snbct.a.a.i.a

/**
 * 激励视频广告
 */
class f_2(activity: Activity, posName: String?, x: Int, listener: a, type: Int) : b(activity, posName, x, listener, type) {

    companion object i {
        fun b(activity: Activity, posName: String?, x: Int, listener: a, type: Int): f_2 =
            com.hxy.snbct.a.a.h.f_2(activity, posName, x, listener, type)
    }
}
