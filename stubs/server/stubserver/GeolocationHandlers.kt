// Part of the backend stand-in (see StubServer): the analytics events the backend wants with the
// rider's position (its whitelist), and the events received.
package stubserver

class GeolocationHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/geolocation/whitelisted_events") { Response.data(state.geolocationWhitelist.toList()) }
        routes.add("POST", "rider/api/v1/geolocation/events") { receive(it) }
    }

    /** Keeps an event on the whitelist; any other is refused. */
    private fun receive(request: Request): Response {
        val name = request.json().get("name")?.asString ?: return Response.error(400, "name is required")
        if (name !in state.geolocationWhitelist) return Response.error(422, "$name is not a geolocation event")
        state.geolocationEvents.add(name)
        return Response.noContent()
    }

    companion object {
        fun seed() = listOf("app-categorytab_tap", "app-journey_requested", "app-no_cydaza_order_new_zone_tap")
    }
}
