// Stand-in for the Cocos engine's JS bridge: there is no JS engine here, so each script is logged
// under this class's name instead of being evaluated.
package org.cocos2dx.lib

import android.util.Log

object Cocos2dxJavascriptJavaBridge {

    @JvmStatic
    fun evalString(js: String): Int = Log.i("Cocos2dxJavascriptJavaBridge", js)
}
