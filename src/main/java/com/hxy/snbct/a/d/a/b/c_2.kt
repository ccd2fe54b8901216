/*
 * Talks to the game server: each public method picks a path and an optional JSON body, and request
 * makes one blocking HTTP call on the io scheduler. The reply body comes back as a string, or
 * mapped to a model for the city. Nothing is sent until the observable is subscribed, and a gives
 * one shared instance.
 */
package com.hxy.snbct.a.d.a.b

import com.android.base.BaseApp
import com.android.base.c.l
import com.hxy.snbct.R
import com.hxy.snbct.bus.net.remote.model.VmCheckCity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL

/**
 * 游戏服务器接口
 */
class c_2 {

    /** The user's city. */
    fun d(): Observable<VmCheckCity> = request("city", null).map { l.c(it, VmCheckCity::class.java)!! }

    /** Reports the event [type]. */
    fun e(type: String, data: String?): Observable<String> = request("report", l.a().toJson(mapOf("type" to type, "data" to data)))

    /** Claims a video reward. */
    fun f(params: Map<String, Any?>): Observable<String> = request("reward", l.a().toJson(params))

    private fun request(path: String, body: String?): Observable<String> = Observable.fromCallable {
        // The path is appended straight onto the base URL from the string resources.
        val connection = URL(BaseApp.instance.getString(R.string.server_url) + path).openConnection() as HttpURLConnection
        // Enabling output turns the request into a POST; with no body it stays a GET.
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading the input stream throws on an error status, and that exception reaches the
        // subscriber as onError.
        connection.inputStream.use { it.readBytes().decodeToString() }
    }.subscribeOn(Schedulers.io())

    companion object b_3 {
        private val api = c_2()

        fun a(): c_2 = api
    }
}
