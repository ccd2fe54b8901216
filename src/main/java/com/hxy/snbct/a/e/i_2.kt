package com.hxy.snbct.a.e

import android.app.Activity
import android.content.Intent
import com.hxy.snbct.R

/**
 * 邀请好友
 */
class i_2 {

    companion object a {
        /** Shares the invite text through the system chooser, then calls [cb]. */
        fun s(activity: Activity, cb: () -> Unit) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_text))
            activity.startActivity(Intent.createChooser(send, null))
            // Runs as soon as the chooser opens, not after anything is shared.
            cb()
        }
    }
}
