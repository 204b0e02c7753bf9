/*
 * Streams journey state updates from a Phoenix socket channel as JourneyEvent values. Subscribing
 * to the Observable from observeEvents opens a new socket with auth and device headers. Once the
 * socket opens, it joins the user's channel and turns each parsed "state_updated" payload into a
 * StateUpdated event. A channel close or error hands the emitter an error, and disposing the
 * subscription leaves the channel and disconnects the socket. Socket callbacks and stream hooks
 * update the shared state and lastEventTime fields, which let isActive report whether updates
 * arrived recently.
 */
package rider.state

import app.state.ConnectionState
import app.state.JourneyEvent
import app.state.JourneyEventSource
import app.state.UpdateTransport
import authorization.AuthorizationRepository
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import clock.Clock
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import polyline.PolylineEncoder as Encoder
import environment.Environment
import io.reactivex.disposables.Disposable
import headers.HeadersResource
import logging.logger
import phoenix.Channel
import phoenix.ChannelEvent
import phoenix.Message
import phoenix.Socket
import okhttp3.OkHttpClient
import rx.errorObservable as emitError
import rx.nextObservable as emitNext
import user.UserRepository
import java.io.IOException

open class PhoenixSocketStateSource(private val env: Environment,
                                    private val userResource: UserRepository,
                                    private val encoder: Encoder,
                                    private val authorizationRepositoryInterface: AuthorizationRepository,
                                    private val publicHeadersResource: HeadersResource,
                                    private val timeProvider: Clock) : JourneyEventSource {

    /**
     * Time of the last emitted state update. It is null until the first update and is reset to
     * null whenever the stream is disposed or fails.
     */
    private var lastEventTime: Long? = null
    private var socket: Socket? = null
    private var channel: Channel? = null

    /**
     * observeEvents sets this to Connecting and any incoming socket message sets it to Idle. It
     * goes back to Connected when the stream is disposed or fails.
     */
    open var state: ConnectionState = ConnectionState.Connected()
    private val gson = Gson()

    private fun socketUrl(): String {
        return env.statesSocketUrl.replace("ws://", "http://", ignoreCase = false).replace("wss://", "https://", ignoreCase = false)
    }

    /**
     * Used as the channel topic for this user; the !! throws a NullPointerException when getUser
     * returns null.
     */
    private fun cacheKey() = "state_v2:" + userResource.getUser()!!.id

    private fun createSocket(): Socket {
        // Each socket gets its own OkHttpClient, and the access token is read once here, when the
        // header map is built.
        return Socket(socketUrl(),
                mapOf(
                        "x-authorization" to accessToken(),
                        "user-agent" to publicHeadersResource.userAgent(),
                        "accept-language" to publicHeadersResource.acceptLanguage(),
                        "bundle-id" to publicHeadersResource.bundleId(),
                        "x-device-uuid" to publicHeadersResource.deviceUuid(),
                        "geolocation" to "geo:" + publicHeadersResource.location() + ";cgen=gps"
                ),
                OkHttpClient()
        )
    }

    private fun closeChannelAndSocket() {
        try {
            val channelLocal = channel
            if (channelLocal != null) {
                channelLocal.leave()
            }
            // If leave throws IOException, the disconnect and the clearing of both fields below
            // are skipped, so the old references remain.
            socket?.disconnect()
            socket = null
            channel = null
        } catch (ioe: IOException) {
            logger().warn { "Error leaving/closing the channel/socket ${ioe.localizedMessage}" }
        }
    }

    private fun connectSocket(t: ObservableEmitter<StateApiModel>) {
        val socketLocal = socket
        // Only a socket that exists and is not yet connected gets connected; a call while it is
        // connected does nothing.
        if (socketLocal != null && !socketLocal.isConnected()) {
            try {
                socketLocal.connect()
                // Handlers are attached after connect() returns, and onOpen is where the channel
                // join starts. The trailing reconnectOnFailure(false) keeps the socket from
                // reconnecting on its own after a failure.
                socketLocal.onOpen {
                    logger().debug { "PHOENIX - open socket" }

                    joinChannel(t)

                }.onClose {
                    logger().debug { "PHOENIX - close socket" }
                }.onError { s: String? ->
                    logger().debug { "PHOENIX - error socket: $s" }
                }.onMessage { l: Message? ->
                    logger().debug { "PHOENIX - message: $l" }
                    // Any socket message, not only state updates, marks the connection Idle, and
                    // isActive requires Idle.
                    state = ConnectionState.Idle()

                }.reconnectOnFailure(false)
            } catch (ioe: IOException) {
                logger().debug { "Can't connect to socket ${ioe.localizedMessage}" }
            }
        }
    }

    fun joinChannel(t: ObservableEmitter<StateApiModel>) {
        val channelLocal = channel
        // Skips re-joining when the current channel already belongs to this user's topic, so
        // repeated opens don't register handlers twice.
        if (channelLocal != null && channelLocal.isMember(cacheKey())) return

        try {
            channel = socket?.channel(cacheKey())
            channel?.let { channel ->
                channel.join().receive("ok") { l: Message? ->
                    logger().debug { "PHOENIX - Joined with: $l" }
                }
                // Handlers are registered right after the join is sent, on the same channel
                // object.
                registerChannelHandlers(channel, t)
            }
        } catch (ioe: IOException) {
            logger().warn { "Can't join to channel -> ${ioe.localizedMessage}" }
            // Clearing the channel lets a later joinChannel call try again.
            channel = null
        }
    }

    private fun registerChannelHandlers(channel: Channel, t: ObservableEmitter<StateApiModel>) {
        channel.on(ChannelEvent.CLOSE.phxEvent) { l: Message? ->
            logger().debug { "PHOENIX - Channel close" }
            // Close and error both clear the channel and hand the emitter an error that carries
            // the server's reason.
            this@PhoenixSocketStateSource.channel = null

            t.emitError(Throwable("PHOENIX - Channel close ${l?.reason()} "))
        }.on(ChannelEvent.ERROR.phxEvent) { l: Message? ->
            logger().debug { "PHOENIX - Channel error" }
            this@PhoenixSocketStateSource.channel = null

            t.emitError(Throwable("PHOENIX - Channel error ${l?.reason()} "))
        }.on(ChannelEvent.JOIN.phxEvent) { _: Message? ->
            logger().debug { "PHOENIX - Channel error" }
        }.on(ChannelEvent.LEAVE.phxEvent) { _: Message? ->
            logger().debug { "PHOENIX - Channel leave" }

            // Leave only clears the channel and hands the emitter no error.
            this@PhoenixSocketStateSource.channel = null
        }.on(ChannelEvent.REPLY.phxEvent) { l: Message? ->
            logger().debug { "PHOENIX - Channel reply: ${l?.payload()}" }
        }.on("state_updated") { l: Message? ->
            logger().debug { "PHOENIX - MESSAGE: ${System.identityHashCode(t)} ${l?.payload()}" }

            val stateApiModel = parsePayload(l?.payload())
            // A payload that fails to parse comes back as null and is dropped, so one bad message
            // produces no event.
            if (stateApiModel != null) {
                logger().warn { "PHOENIX - Emitter disposed:${System.identityHashCode(t)}: ${t.isDisposed()}" }
                t.emitNext(stateApiModel)
            }
        }
    }

    private fun parsePayload(rawPayload: String?): StateApiModel? {
        return try {
            // Only JsonSyntaxException is caught here; any other exception propagates into the
            // channel callback.
            val rhState = gson.fromJson(rawPayload, StateApiModel::class.java)
            gson.logger().debug { "NewState --> $rhState" }
            return rhState
        } catch (e: JsonSyntaxException) {
            gson.logger().error(e) { "Error parsing incoming socket message" }
            null
        }
    }

    private fun accessToken(): String = authorizationRepositoryInterface.get().accessToken

    private fun now(): Long = System.currentTimeMillis()

    /**
     * Set on each emitter so that disposing the subscription closes the channel and socket;
     * disposed turns true only after the close has run.
     */
    private inner class EmitterDisposable : Disposable {
        private var disposed = false

        override fun dispose() {
            disconnect()
            disposed = true
        }

        override fun isDisposed(): Boolean {
            return disposed
        }
    }

    private fun createStateEmitter(): Observable<StateApiModel> {
        return Observable
                .create<StateApiModel> { t: ObservableEmitter<StateApiModel> ->
                    socket = createSocket()
                    // Each subscription builds a new socket and stores it in the shared field
                    // before connecting.
                    connectSocket(t)
                    t.setDisposable(EmitterDisposable())
                }
                .doOnDispose {
                    logger().warn { "PHOENIX - Emmiter dispossed" }
                    // Dispose and error both return the state to Connected and clear
                    // lastEventTime, so isActive reports false after the stream ends.
                    state = ConnectionState.Connected()
                    lastEventTime = null
                }
                .doOnError {
                    logger().warn { "PHOENIX - Emmiter onError $it" }
                    logger().warn { "$it" }
                    state = ConnectionState.Connected()
                    lastEventTime = null
                }
                .doOnNext {
                    // Stamps each emitted update with the system time for isActive.
                    lastEventTime = now()
                }
    }

    override fun observeEvents(): Observable<JourneyEvent> {
        // Set when observeEvents is called, before anyone subscribes.
        state = ConnectionState.Connecting()
        return createStateEmitter().map {
            // The receive time comes from the injected Clock, while lastEventTime uses
            // System.currentTimeMillis.
            it.toRHState(
                    stateSource = UpdateTransport.SOCKET,
                    encoder = encoder,
                    receivedAtLocalTime = timeProvider.currentTimeMillis()
            )
        }.doOnError {
            logger().error(it) { "Socket Error" }
        }.map {
            JourneyEvent.StateUpdated(state = it)
        }
    }

    override fun isActive(): Boolean {
        val eventTime = lastEventTime ?: return false
        // Active only if an update has been seen, the state is Idle, and the update is under 10
        // seconds old. An update 9,999 ms ago gives 9 and passes, while one 10,000 ms ago gives 10
        // and fails.
        return state is ConnectionState.Idle && secondsSince(eventTime) < PHOENIX_ENABLED_TIMEOUT_SECONDS
    }

    /**
     * Integer division drops partial seconds, so 1,999 ms counts as 1.
     */
    private fun secondsSince(timeStamp: Long) = ((now() - timeStamp) / 1000).toInt()

    private fun disconnect() {
        closeChannelAndSocket()
    }

    companion object {
        private const val PHOENIX_ENABLED_TIMEOUT_SECONDS = 10
    }
}
