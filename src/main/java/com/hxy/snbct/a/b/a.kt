package com.hxy.snbct.a.b

import com.android.base.BaseApp

/**
 * 城市存储
 */
class a {

    companion object b {

        private fun store() = BaseApp.instance.getSharedPreferences("city", 0)

        /** The stored city, empty when none. */
        fun s(): String = store().getString("city", "") ?: ""

        fun E(city: String?) = store().edit().putString("city", city).apply()
    }
}
