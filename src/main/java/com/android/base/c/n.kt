/*
 * Writes debug-level log lines, under the tag "n" when no tag is given.
 */
package com.android.base.c

import android.util.Log

/**
 * 日志
 */
object n {

    fun a(tag: String, msg: String) = Log.d(tag, msg)

    fun a(msg: String) = Log.d("n", msg)
}
