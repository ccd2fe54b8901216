/*
 * Shows toasts through the application context: a short one, a long one for nullable text, or one
 * whose content is a custom view.
 */
package com.android.base.c

import android.view.View
import android.widget.Toast
import com.android.base.BaseApp

/**
 * 吐司
 */
object t {

    fun a(text: String) = Toast.makeText(BaseApp.instance, text, Toast.LENGTH_SHORT).show()

    fun d(text: String?) = Toast.makeText(BaseApp.instance, text, Toast.LENGTH_LONG).show()

    /** A toast that shows [view]. */
    fun b(view: View) = Toast(BaseApp.instance).apply { this.view = view }.show()
}
