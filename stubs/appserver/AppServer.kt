// Stand-in for the app's server, run on this machine at the address of the app's api_base_urls
// setting: it serves the agreement list it holds and takes feedback.
package appserver

import com.api.model.FeedbackRequest
import com.bbvhfnz.hhdjznxm.AgreementItem
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI

class AppServer(baseUrl: String) {

    /** What GET agreement/list serves. */
    val agreements = mutableListOf<AgreementItem>()

    /** Each feedback that passed the checks, in the order posted. */
    val feedback = mutableListOf<FeedbackRequest>()

    private val gson = Gson()
    private val server: HttpServer

    init {
        val uri = URI(baseUrl)
        server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0)
        server.createContext("${uri.path}agreement/list") { exchange ->
            answer(exchange, 200, "ok", agreements.toList())
        }
        server.createContext("${uri.path}feedback") { exchange ->
            val request = gson.fromJson(exchange.requestBody.reader(), FeedbackRequest::class.java)
            val reason = when {
                request == null -> "请求为空"
                request.content.isNullOrBlank() -> "反馈内容不能为空"
                request.contactInformation?.matches(Regex("\\d{11}")) != true -> "联系方式不正确"
                request.feedbackType !in listOf(1, 2, 3, 99) -> "反馈类型不正确"
                else -> null
            }
            if (reason == null) {
                synchronized(feedback) { feedback.add(request) }
                answer(exchange, 200, "提交成功，感谢您的反馈", null)
            } else {
                answer(exchange, 400, reason, null)
            }
        }
    }

    fun start(): AppServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange, code: Int, msg: String, data: Any?) {
        val body = gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
