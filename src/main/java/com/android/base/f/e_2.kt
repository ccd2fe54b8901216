/*
 * Null-or-empty checks for strings, where c is exactly the negation of a.
 */
package com.android.base.f

/**
 * 字符串判空
 */
object e_2 {

    fun a(s: String?): Boolean = s.isNullOrEmpty()

    fun c(s: String?): Boolean = !a(s)
}
