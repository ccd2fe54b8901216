/*
 * Returns the URLs of the user agreement, privacy policy and customer service pages, read from
 * string resources on each call.
 */
package com.hxy.snbct.a.c.a

import com.android.base.BaseApp
import com.hxy.snbct.R

/**
 * 页面地址
 */
class x {

    companion object a {

        /** 用户协议 */
        fun a(): String = BaseApp.instance.getString(R.string.agreement_url)

        /** 隐私政策 */
        fun e(): String = BaseApp.instance.getString(R.string.privacy_url)

        /** 客服 */
        fun b(): String = BaseApp.instance.getString(R.string.kefu_url)
    }
}
