// Stand-in for the game server, on the JDK's HTTP server: answers the city it was started with,
// records reports and credits rewards, keeping the total.
package gameserver

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class GameServer(city: String, port: Int) {

    val reports = CopyOnWriteArrayList<JSONObject>()
    val rewards = CopyOnWriteArrayList<JSONObject>()

    @Volatile
    var total = 0
        private set

    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    init {
        server.createContext("/city") { reply(it, JSON.toJSONString(mapOf("city" to city))) }
        server.createContext("/report") {
            reports.add(JSON.parseObject(it.requestBody.readBytes().decodeToString()))
            reply(it, "ok")
        }
        server.createContext("/reward") {
            val reward = JSON.parseObject(it.requestBody.readBytes().decodeToString())
            synchronized(this) {
                rewards.add(reward)
                total += reward.getIntValue("num")
            }
            reply(it, JSON.toJSONString(mapOf("total" to total)))
        }
        server.start()
    }

    private fun reply(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
