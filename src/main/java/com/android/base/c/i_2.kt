/*
 * Builds text with colored ranges: start from d, chain a once per range, then read the result with
 * c.
 */
package com.android.base.c

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * 带颜色文字
 */
class i_2(text: CharSequence) {

    private val builder = SpannableStringBuilder(text)

    fun a(color: Int, start: Int, end: Int): i_2 {
        // Offsets are character indices with end exclusive, so 0 and 1 color only the first
        // character; text later inserted at either edge stays uncolored, and a range outside the
        // text makes setSpan throw.
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Returns the builder itself, so later calls to a still change text already returned.
     */
    fun c(): CharSequence = builder

    companion object {
        fun d(text: CharSequence) = i_2(text)
    }
}
