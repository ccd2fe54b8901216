package com.hxy.snbct.a.b

import com.android.base.BaseApp
import com.hxy.snbct.R

/**
 * 配置
 */
class c_2 {

    /**
     * Both values are string resources, read afresh on each call.
     */
    companion object b_3 {

        /** The toast for a video that failed to play. */
        fun t(): String = BaseApp.instance.getString(R.string.video_fail_toast)

        /** The QQ group's key. */
        fun v(): String? = BaseApp.instance.getString(R.string.qq_group_key)
    }
}
