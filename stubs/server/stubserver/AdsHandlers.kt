// Part of the backend stand-in (see StubServer): advertisements and banners. The impressions the
// app reports (an ad's campaign, creative and the screen that showed it), kept with the rider who saw
// it when a session's token comes with them; the signed-in rider's ads for a placement (banners,
// splash, mini game); and the configuration banners shown at a point (those of
// `BackendState.banners` with no area, or whose area holds the point).
package stubserver

class AdsHandlers(private val state: BackendState) {

    data class Impression(val campaignId: String, val screen: String, val creativeId: String, val journeyId: String?, val userId: String?)

    /** A banner shown within [radiusKm] of a point, or everywhere when it has no [center]. */
    data class ConfiguredBanner(val banner: Map<String, Any?>, val center: Pair<Double, Double>? = null, val radiusKm: Double = 0.0)

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/advertisements/impressions") { impression(it) }
        routes.add("GET", "rider/api/v1/configuration/banners") { banners(it) }
        routes.add("GET", "rider/api/v1/advertisements") { advertisements(it) }
        routes.add("POST", "rider/api/v1/analytics") { analyticsEvent(it) }
        routes.add("POST", "rider/api/app_metrics") { appMetrics(it) }
    }

    /** A batch of app metrics (GPay sync, notifications...): each kept by name with its values. */
    private fun appMetrics(request: Request): Response {
        request.bearer()?.let { state.sessions[it] } ?: return Response.error(401, "no session")
        val metrics = request.json().getAsJsonArray("metrics") ?: return Response.error(422, "no metrics")
        metrics.map { it.asJsonObject }.forEach { state.appMetrics.add(it.get("name").asString to (it.get("values")?.toString() ?: "{}")) }
        return Response.noContent()
    }

    /** A Cydaza analytics event (ad taps, popups, estimates...): kept by name with its data. */
    private fun analyticsEvent(request: Request): Response {
        request.bearer()?.let { state.sessions[it] } ?: return Response.error(401, "no session")
        val event = request.json()
        val name = event.get("name")?.asString ?: return Response.error(422, "no event name")
        state.analyticsEvents.add(name to (event.get("data")?.toString() ?: "{}"))
        return Response.noContent()
    }

    /** The signed-in rider's ads for the placement asked for (`BackendState.advertisements`); none when it has none. */
    private fun advertisements(request: Request): Response {
        request.bearer()?.let { state.sessions[it] } ?: return Response.error(401, "no session")
        val placement = request.query["placement"] ?: return Response.error(400, "placement is required")
        return Response.data(state.advertisements[placement] ?: mapOf("banners" to emptyList<Any>()))
    }

    private fun banners(request: Request): Response {
        val loc = request.query["loc"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
        if (loc?.size != 2) return Response.error(400, "loc is required")
        return Response.data(state.banners.filter { configured ->
            configured.center?.let { distanceKm(it, loc[0] to loc[1]) <= configured.radiusKm } ?: true
        }.map { it.banner })
    }

    private fun distanceKm(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dLat = Math.toRadians(b.first - a.first)
        val dLng = Math.toRadians(b.second - a.second) * Math.cos(Math.toRadians((a.first + b.first) / 2))
        return PlacesHandlers.EARTH_RADIUS_KM * Math.sqrt(dLat * dLat + dLng * dLng)
    }

    private fun impression(request: Request): Response {
        val body = request.json()
        fun field(name: String) = body.get(name)?.takeUnless { it.isJsonNull }?.asString
        val campaignId = field("campaign_id") ?: return Response.error(400, "campaign_id is required")
        val screen = field("screen") ?: return Response.error(400, "screen is required")
        val creativeId = field("creative_id") ?: return Response.error(400, "creative_id is required")
        val userId = request.bearer()?.let { token -> state.sessions.values.firstOrNull { it.accessToken == token }?.userId }
        state.adImpressions.add(Impression(campaignId, screen, creativeId, field("journey_id"), userId))
        return Response.noContent()
    }

    companion object {
        fun seedBanners() = listOf(
            ConfiguredBanner(mapOf("title" to "Pick-up at Puerta del Sol", "body" to "Meet your driver on Calle Mayor.",
                "style" to "featured", "type" to "special_location", "content_id" to "banner-sol"), 40.4170 to -3.7040, 1.0),
        )
    }
}
