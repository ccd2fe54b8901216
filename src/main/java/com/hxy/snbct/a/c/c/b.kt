/*
 * Wraps the connectivity service's active network info in an a for connection checks; one shared
 * instance comes from the companion's a.
 */
package com.hxy.snbct.a.c.c

import android.content.Context
import android.net.ConnectivityManager
import com.android.base.BaseApp

/**
 * 网络
 */
class b {

    fun a(): com.hxy.snbct.a.c.c.a {
        val manager = BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, which the wrapper reports as not connected.
        return a(manager.activeNetworkInfo)
    }

    companion object b_3 {
        private val network = b()

        fun a(): b = network
    }
}
