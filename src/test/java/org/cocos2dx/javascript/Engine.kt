package org.cocos2dx.javascript

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.hxy.snbct.R
import gameserver.GameServer
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.javascript.bridge.PluginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Modifier
import java.net.URL

/** Does the game engine's part for the tests and the example: starts the game, calls the bridge, reads its callbacks. */
object Engine {

    /** The game-server stand-in, on the port of the app's setting. */
    val server by lazy { GameServer("北京", URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port) }

    fun start(): PluginActivity {
        // Touching server starts it before the activity, so the app's first requests find it
        // listening.
        server
        return Robolectric.buildActivity(PluginActivity::class.java).setup().get()
    }

    /** Calls JSFunction's static [method] by reflection, as the engine's callStaticMethod does, then runs the main looper. */
    fun call(method: String, json: String? = null) {
        // Takes the first static method of that name; overloads are not told apart.
        val target = JSFunction::class.java.methods.first { it.name == method && Modifier.isStatic(it.modifiers) }
        // A method that takes a parameter gets "" when json is null.
        if (target.parameterCount == 0) target.invoke(null) else target.invoke(null, json ?: "")
        idle()
    }

    /** Runs the main looper until [done], waiting [ms] at most for background work; the app's clock keeps pace. */
    fun idle(ms: Long = 0, done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked after each pass; with ms 0 and the default done, it returns after one pass.
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(10)
            // Thread.sleep lets background threads run, and SystemClock.sleep moves Robolectric's
            // clock by the same 10 ms.
            SystemClock.sleep(10)
        }
    }

    /** The view that [activity] set as its content. */
    fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The values sent to window.[name], in order. */
    fun sent(name: String): List<String> {
        val prefix = "window.$name("
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")
            .map { it.msg }.filter { it.startsWith(prefix) }
            .map { JSON.parse(it.substring(prefix.length, it.length - 1)) as String }
    }

    /** Waits for a value sent to window.[name] and gives the last one. */
    fun await(name: String): String? {
        idle(5000) { sent(name).isNotEmpty() }
        // Null if nothing was sent within 5 seconds.
        return sent(name).lastOrNull()
    }
}
