/*
 * Downloads a URL into the app's cache directory on a fresh thread and reports each stage to an
 * e_2.b listener by posting to the main looper. The callbacks therefore arrive on the main thread
 * in order: onReady once, onLoading after each chunk, then onSuccess or onFailure. One shared
 * instance comes from g, and each c call runs on its own thread.
 */
package com.android.base.helper.download

import android.os.Handler
import android.os.Looper
import com.android.base.BaseApp
import java.io.File
import java.net.URL

/**
 * 下载
 */
class b {

    /** Reads [url] into a file under the cache dir on a thread of its own. A total of 0 is an unknown size. */
    fun c(url: String?, listener: e_2.b) {
        // Bound to the main looper rather than the caller's, so c may be called from any thread.
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val connection = URL(url).openConnection()
                // An unknown length is -1 and is clamped here to 0; a reply without a length
                // header reports 0 as the total.
                val total = maxOf(connection.contentLengthLong, 0)
                main.post { listener.onReady(total) }
                // The file is named after the text past the last slash, so ".../game.apk" lands in
                // cacheDir/game.apk and overwrites any file of that name.
                val file = File(BaseApp.instance.cacheDir, url!!.substringAfterLast('/'))
                var current = 0L
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var read = input.read(buffer)
                        while (read >= 0) {
                            output.write(buffer, 0, read)
                            current += read
                            // Copied into a val so each posted lambda keeps the count of its own
                            // moment, not the later value of the changing var.
                            val loaded = current
                            main.post { listener.onLoading(loaded, total) }
                            read = input.read(buffer)
                        }
                    }
                }
                // Posted after both streams are closed, so the listener only sees a complete file.
                main.post { listener.onSuccess(file) }
            } catch (e: Exception) {
                // Any failure, from a bad URL to a broken stream, ends here. The message may be
                // null, and onLoading posts already queued still run first.
                main.post { listener.onFailure(e.message) }
            }
        }.start()
    }

    companion object {
        private val instance = b()

        fun g() = instance
    }
}
