/*
 * Non-cancelable dialog with a horizontal progress bar from 0 to 100: d and c set the title and
 * message, g shows it, b updates the bar and a closes it.
 */
package com.hxy.snbct.views.view

import android.app.Activity
import android.app.AlertDialog
import android.widget.ProgressBar

/**
 * 下载进度弹窗
 */
class b(activity: Activity) {

    private val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val dialog = AlertDialog.Builder(activity).setView(bar).setCancelable(false).create()

    fun d(title: String?) = dialog.setTitle(title)

    fun c(message: String?) = dialog.setMessage(message)

    fun g() = dialog.show()

    /**
     * The bar clamps values outside 0 to 100.
     */
    fun b(progress: Int) {
        bar.progress = progress
    }

    fun a() = dialog.dismiss()
}
