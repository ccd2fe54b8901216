package com.hxy.snbct.a.b

import android.content.Context
import com.android.base.BaseApp

/**
 * 用户存储
 */
class e_2 {

    private fun store() = BaseApp.instance.getSharedPreferences("user", Context.MODE_PRIVATE)

    /** Whether this is a new user, who has not finished the guide. */
    fun x(): Boolean = store().getBoolean("newUser", true)

    /**
     * Save false once the guide is done; until then x() reports true.
     */
    fun D(newUser: Boolean) = store().edit().putBoolean("newUser", newUser).apply()

    companion object {
        val b = e_2()
    }
}
