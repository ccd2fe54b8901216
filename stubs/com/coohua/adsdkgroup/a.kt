// Stand-in for the ad SDK: no ad network here. Each ad is a solid placeholder with the word AD,
// shown in the given container or full screen, which plays to its end at once with a reward.
// Only a test sets [a.next] to make the next ad "skip", "fail" or find "none".
package com.coohua.adsdkgroup

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class a {

    fun y(): Boolean = false

    /** Loads an ad of [type]; [listener] hears "show", then "complete" or "skip", or "fail" or "none". */
    fun load(activity: Activity, posName: String?, type: Int, container: ViewGroup?, listener: (String) -> Unit) {
        val outcome = next
        next = null
        if (outcome == "fail" || outcome == "none") return listener(outcome)
        val placeholder = TextView(activity).apply {
            text = "AD"
            gravity = Gravity.CENTER
            contentDescription = posName
            setTextColor(Color.WHITE)
            setBackgroundColor(COLORS[type % COLORS.size])
        }
        if (container != null) {
            container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return listener("show")
        }
        val dialog = Dialog(activity)
        dialog.setContentView(placeholder)
        dialog.show()
        listener("show")
        dialog.dismiss()
        listener(outcome ?: "complete")
    }

    companion object {
        private val COLORS = intArrayOf(Color.DKGRAY, Color.RED, Color.rgb(230, 120, 0), Color.MAGENTA, Color.BLUE, Color.rgb(0, 140, 60))
        private val sdk = a()

        var next: String? = null

        /** What the game reported as failed, one "ex eMsg" each. */
        val failures = ArrayList<String>()

        fun x() = sdk

        fun d(ex: String?, eMsg: String?) {
            failures.add("$ex $eMsg")
        }
    }
}
