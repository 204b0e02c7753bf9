// Stand-in for the app's backend (the rider API the app's Retrofit definitions call). The real
// server dispatches drivers and can't be had here: this one keeps users, sessions, codes, journeys
// and the like in memory and works out each answer from the request and that state.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class StubServer private constructor(val state: BackendState) {

    val routes = Routes()
    val received = java.util.concurrent.CopyOnWriteArrayList<Request>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Base URL of the running server, with the trailing slash Retrofit needs. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        // Each area registers its endpoints here.
        SessionHandlers(state).register(routes)
        StartHandlers(state).register(routes)
        JourneyHandlers(state).register(routes)
        PlacesHandlers(state).register(routes)
        SavedPlacesHandlers(state).register(routes)
        VehiclesHandlers(state).register(routes)
        HomeServicesHandlers(state).register(routes)
        GeolocationHandlers(state).register(routes)
        RouteHandlers(state).register(routes)
        JourneyRequestHandlers(state).register(routes)
        JourneyStateHandlers(state).register(routes)
        PaymentHandlers(state).register(routes)
        OnboardingHandlers(state).register(routes)
        AuthHandlers(state).register(routes)
        JourneyHistoryHandlers(state).register(routes)
        ConsumptionHandlers(state).register(routes)
        TipsHandlers(state).register(routes)
        RatingHandlers(state).register(routes)
        RatingTicketHandlers(state).register(routes)
        ProfileHandlers(state).register(routes)
        AccessibilityHandlers(state).register(routes)
        AdsHandlers(state).register(routes)
        AdminHandlers(state).register(routes)
        LoyaltyHandlers(state).register(routes)
        DiscountsHandlers(state).register(routes)
        AssetSharingHandlers(state).register(routes)
        InvitationsHandlers(state).register(routes)
        SupportHandlers(state).register(routes)
        ChatFilterHandlers(state).register(routes)
        SafetyHandlers(state).register(routes)
        PreferencesHandlers(state).register(routes)
        AuctionHandlers(state).register(routes)
        AlsalorHandlers(state).register(routes)
        BlockDriverHandlers(state).register(routes)
        BlacklistHandlers(state).register(routes)
        SelfieCheckHandlers(state).register(routes)
        CompanyHandlers(state).register(routes)
        PriceDropHandlers(state).register(routes)
        RefinementsHandlers(state).register(routes)
        server.createContext("/") { exchange -> answer(exchange) }
        server.executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
    }

    private fun answer(exchange: HttpExchange) {
        val request = Request.from(exchange)
        received.add(request)
        val response = if (request.header("X-App-Name")?.let { it in state.retiredApps } == true) Response.error(412, "this app is no longer supported") else try {
            routes.dispatch(request)
        } catch (e: Exception) {
            Response.error(500, e.toString())
        }
        val bytes = response.body?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    fun stop() = server.stop(0)

    companion object {
        @Volatile
        var running: StubServer? = null
            private set

        /** Starts the server on a free port of this machine (once) and returns its base URL. */
        @JvmStatic
        @Synchronized
        fun start(): String = (running ?: StubServer(BackendState()).also { it.server.start(); running = it }).url
    }
}
