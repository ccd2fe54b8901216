package org.cocos2dx.javascript

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Starts the game's Android side and plays the engine's part: each line of the file named by -Djs
 * is a JSFunction method name, then its JSON argument if it takes one.
 * Run: mvn -B test -Dtest=JsBridgeExample -Djs=FILE
 */
@RunWith(RobolectricTestRunner::class)
class JsBridgeExample {

    @Test
    fun run() {
        val file = System.getProperty("js")
        if (file == null) {
            println("Usage: mvn -B test -Dtest=JsBridgeExample -Djs=FILE  (FILE: one call a line, e.g. copyText {\"content\":\"hi\"})")
            return
        }
        // Sends the logs, and with them the callbacks, to the console.
        ShadowLog.stream = System.out
        Engine.start()
        File(file).readLines().filter { it.isNotBlank() }.forEach { line ->
            val method = line.trim().substringBefore(' ')
            println(">>> $line")
            // The text after the first space is the argument; with none, null is passed, which
            // call turns into "".
            Engine.call(method, line.trim().substringAfter(' ', "").ifEmpty { null })
            var seen = -1
            var quiet = 0
            // Ends once the log count has stayed the same for over 100 checks (about 1 second at
            // 10 ms a check), or after 3 seconds.
            Engine.idle(3000) {
                val now = ShadowLog.getLogs().size
                if (now == seen) quiet++ else quiet = 0
                seen = now
                quiet > 100
            }
        }
    }
}
