/*
 * Reports whether a package is installed: the package-info lookup either succeeds, giving true, or
 * throws, giving false; a null name also throws at the non-null assertion and so gives false.
 */
package com.android.base.c

import com.android.base.BaseApp

/**
 * 应用是否安装
 */
object e_2 {

    fun f(pkg: String?): Boolean = try {
        BaseApp.instance.packageManager.getPackageInfo(pkg!!, 0)
        true
    } catch (e: Exception) {
        false
    }
}
