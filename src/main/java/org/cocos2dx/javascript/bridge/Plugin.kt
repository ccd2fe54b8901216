/*
 * Bridges native code to the game's JavaScript. initPlugin stores the game activity in a companion
 * field that every Plugin shares, and callJsFunction uses it to evaluate a window function call on
 * the GL thread. The result helpers send JSON such as {"result":"success","num":"1"} as that
 * call's single string argument.
 */
package org.cocos2dx.javascript.bridge

import com.alibaba.fastjson.JSON
import com.hxy.snbct.a.c.a.v
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

/**
 * 与cocos交互的基类
 */
open class Plugin {

    open fun initPlugin(activity: PluginActivity) {
        Plugin.activity = activity
    }

    companion object {

        private var activity: PluginActivity? = null

        fun getActivity(): PluginActivity? = activity

        /** Calls `window.<name>(value)` in the game's JS, with [value] as a JSON string. */
        fun callJsFunction(name: String, value: String?) {
            // Before initPlugin runs, the activity is null and the call is dropped.
            activity?.runOnGLThread {
                // The value is JSON-encoded a second time so JS receives one quoted string:
                // {"result":"error"} becomes window.f("{\"result\":\"error\"}"), and a null value
                // becomes window.f(null).
                Cocos2dxJavascriptJavaBridge.evalString("window.$name(" + JSON.toJSONString(value) + ")")
            }
        }

        fun callSucess(name: String) = callResult(name, "success")

        fun callError(name: String) = callResult(name, "error")

        fun callVideoSuccess(name: String, num: Int) = callResult(name, "success", num)

        fun callSkipVideo() = callResult("showVideoAdCallback", "skip")

        private fun callResult(name: String, result: String, num: Int? = null) {
            // Each call gets a fresh v, so no keys carry over between results; num is stored as
            // text.
            val caller = v.b_3.a()!!
            caller.e("result", result)
            num?.also { caller.e("num", it.toString()) }
            callJsFunction(name, JSON.toJSONString(caller.c()))
        }
    }
}
