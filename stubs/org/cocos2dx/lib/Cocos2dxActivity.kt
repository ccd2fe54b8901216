// Stand-in for the Cocos engine's activity: no GL thread here, so GL work runs on the UI thread.
package org.cocos2dx.lib

import android.app.Activity
import android.os.Bundle

open class Cocos2dxActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Cocos2dxHelper.activity = this
    }

    fun runOnGLThread(runnable: Runnable) = runOnUiThread(runnable)
}
