// Stand-in for the Cocos engine's helper: only the vibration the bridge calls, through Android's Vibrator.
package org.cocos2dx.lib

import android.app.Activity
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

object Cocos2dxHelper {

    var activity: Activity? = null

    /** [duration] in seconds; an [amplitude] of 0 takes the device's default strength. */
    @JvmStatic
    fun vibrate(duration: Float, amplitude: Int) {
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        val strength = if (amplitude == 0) VibrationEffect.DEFAULT_AMPLITUDE else amplitude
        vibrator.vibrate(VibrationEffect.createOneShot((duration * 1000).toLong(), strength))
    }
}
