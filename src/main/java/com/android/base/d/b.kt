/*
 * Checks whether one runtime permission is currently granted to the wrapped activity.
 */
package com.android.base.d

import android.app.Activity
import android.content.pm.PackageManager

/**
 * 权限
 */
class b(private val activity: Activity) {

    fun f(permission: String): Boolean = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
