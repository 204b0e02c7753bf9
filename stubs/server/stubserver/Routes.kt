// Part of the backend stand-in (see StubServer): the registry of endpoints and the request and
// response shapes the handlers work with.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
) {
    var params: Map<String, String> = emptyMap()

    /** The body as a JSON object (empty when the body is empty). */
    fun json(): JsonObject = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)

    fun header(name: String): String? = headers[name.lowercase()]

    /** The token of an "Authorization: Bearer ..." header. */
    fun bearer(): String? = header("Authorization")?.removePrefix("Bearer ")?.trim()

    companion object {
        val gson = Gson()

        fun from(exchange: HttpExchange) = Request(
            method = exchange.requestMethod,
            path = exchange.requestURI.rawPath.trimEnd('/'),
            query = exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                decode(k) to decode(v)
            } ?: emptyMap(),
            headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            body = exchange.requestBody.readBytes().toString(Charsets.UTF_8),
        )

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    }
}

class Response(val status: Int, val body: String? = null) {
    companion object {
        fun json(value: Any, status: Int = 200) = Response(status, Request.gson.toJson(value))

        /** The `{"data": ...}` envelope that the app's ApiResponse reads. */
        fun data(value: Any, status: Int = 200) = json(mapOf("data" to value), status)
        fun noContent() = Response(204)
        fun error(status: Int, message: String) = json(mapOf("errors" to listOf(mapOf("message" to message))), status)
    }
}

/** Method and path pattern (`{name}` matches one segment) to handler. */
class Routes {
    private class Route(val method: String, val segments: List<String>, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, handler: (Request) -> Response) {
        routes.add(Route(method, split(pattern), handler))
    }

    fun dispatch(request: Request): Response {
        val segments = split(request.path)
        val known = routes.filter { matches(it.segments, segments) != null }
        val route = known.firstOrNull { it.method == request.method }
            ?: return if (known.isEmpty()) Response.error(404, "no endpoint ${request.path}")
            else Response.error(405, "${request.method} not allowed on ${request.path}")
        request.params = matches(route.segments, segments)!!
        return route.handler(request)
    }

    private fun split(path: String) = path.trim('/').split('/').filter { it.isNotEmpty() }

    private fun matches(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        pattern.zip(segments).forEach { (p, s) ->
            if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return null
        }
        return params
    }
}
