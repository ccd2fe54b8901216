/*
 * Copies plain text to the system clipboard as the new primary clip, with no label, through the
 * application context that BaseApp holds.
 */
package com.android.base.c

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.android.base.BaseApp

/**
 * 剪切板
 */
object f_2 {

    fun b(text: String) {
        val clipboard = BaseApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
