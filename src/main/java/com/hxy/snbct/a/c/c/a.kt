package com.hxy.snbct.a.c.c

import android.net.NetworkInfo

/**
 * 网络状态
 */
class a(private val info: NetworkInfo?) {

    /** Whether there is a connected network. */
    fun b(): Boolean = info?.isConnected == true
}
