/*
 * Keeps the chosen city under the key "city" in the "city" preferences file; s reads it back and E
 * saves it.
 */
package com.hxy.snbct.a.b

import android.content.Context
import com.android.base.BaseApp

/**
 * 城市存储
 */
class a {

    companion object b {

        private fun store() = BaseApp.instance.getSharedPreferences("city", Context.MODE_PRIVATE)

        /** The stored city, empty when none. */
        fun s(): String = store().getString("city", "") ?: ""

        /**
         * apply writes in the background; storing null removes the key, so s gives empty again.
         */
        fun E(city: String?) = store().edit().putString("city", city).apply()
    }
}
