// Stand-in for the Phoenix channels client library (the journey-state socket's client), which no
// Maven registry here serves. A small working client over OkHttp's web socket: Phoenix's JSON
// messages (topic, event, payload, ref), channel joins and replies, and a heartbeat while open.
package phoenix

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.timer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** One socket to a Phoenix endpoint, with the headers sent on connecting. */
class Socket(
    private val endpointUri: String,
    private val headers: Map<String, String>,
    private val client: OkHttpClient,
) {
    private val refs = AtomicInteger()
    private val channels = CopyOnWriteArrayList<Channel>()
    private val openCallbacks = CopyOnWriteArrayList<() -> Unit>()
    private val closeCallbacks = CopyOnWriteArrayList<() -> Unit>()
    private val errorCallbacks = CopyOnWriteArrayList<(String?) -> Unit>()
    private val messageCallbacks = CopyOnWriteArrayList<(Message?) -> Unit>()

    @Volatile
    private var webSocket: WebSocket? = null
    @Volatile
    private var connected = false
    private var reconnect = true
    private var heartbeat: Timer? = null

    fun isConnected(): Boolean = connected

    @Throws(IOException::class)
    fun connect() {
        val request = Request.Builder().url(endpointUri).apply { headers.forEach { (name, value) -> header(name, value) } }.build()
        webSocket = client.newWebSocket(request, listener)
    }

    @Throws(IOException::class)
    fun disconnect() {
        reconnect = false
        heartbeat?.cancel()
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
        connected = false
    }

    fun onOpen(callback: () -> Unit) = apply { openCallbacks.add(callback) }

    fun onClose(callback: () -> Unit) = apply { closeCallbacks.add(callback) }

    fun onError(callback: (String?) -> Unit) = apply { errorCallbacks.add(callback) }

    fun onMessage(callback: (Message?) -> Unit) = apply { messageCallbacks.add(callback) }

    /** Whether a dropped socket connects again. */
    fun reconnectOnFailure(reconnect: Boolean) = apply { this.reconnect = reconnect }

    fun channel(topic: String): Channel = Channel(topic, this).also { channels.add(it) }

    /** Sends a message and gives its ref, which the server's reply carries. */
    internal fun push(topic: String, event: String, payload: JsonObject = JsonObject()): String {
        val ref = refs.incrementAndGet().toString()
        val message = JsonObject().apply {
            addProperty("topic", topic)
            addProperty("event", event)
            add("payload", payload)
            addProperty("ref", ref)
        }
        webSocket?.send(message.toString())
        return ref
    }

    internal fun remove(channel: Channel) {
        channels.remove(channel)
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            connected = true
            heartbeat = timer(period = HEARTBEAT_MS, initialDelay = HEARTBEAT_MS) { push("phoenix", "heartbeat") }
            openCallbacks.forEach { it() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = runCatching { Message.parse(text) }.getOrNull()
            messageCallbacks.forEach { it(message) }
            if (message != null) channels.filter { it.isMember(message.topic) }.forEach { it.trigger(message) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            errorCallbacks.forEach { it(t.message) }
            closed()
            if (reconnect) connect()
        }
    }

    private fun closed() {
        connected = false
        heartbeat?.cancel()
        closeCallbacks.forEach { it() }
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
        const val HEARTBEAT_MS = 30_000L
    }
}

/** A Phoenix message: its topic, event, JSON payload and ref. */
class Message(val topic: String, val event: String, private val payload: JsonObject?, val ref: String?) {

    /** The payload as JSON text. */
    fun payload(): String? = payload?.toString()

    /** The reason a reply or a close gives, if any. */
    fun reason(): String? = payload?.get("reason")?.takeIf { it.isJsonPrimitive }?.asString

    internal fun status(): String? = payload?.get("status")?.takeIf { it.isJsonPrimitive }?.asString

    override fun toString() = "Message(topic=$topic, event=$event, payload=${payload()}, ref=$ref)"

    internal companion object {
        fun parse(text: String): Message {
            val json = JsonParser.parseString(text).asJsonObject
            return Message(
                json.get("topic").asString,
                json.get("event").asString,
                json.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject,
                json.get("ref")?.takeIf { it.isJsonPrimitive }?.asString,
            )
        }
    }
}

/** The events Phoenix gives a channel's own lifecycle. */
enum class ChannelEvent(val phxEvent: String) {
    CLOSE("phx_close"), ERROR("phx_error"), JOIN("phx_join"), REPLY("phx_reply"), LEAVE("phx_leave");
}
