// Part of the backend stand-in (see StubServer): advertisements. The impressions the app reports
// (an ad's campaign, creative and the screen that showed it), kept with the rider who saw it when a
// session's token comes with them.
package stubserver

class AdsHandlers(private val state: BackendState) {

    data class Impression(val campaignId: String, val screen: String, val creativeId: String, val journeyId: String?, val userId: String?)

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/advertisements/impressions") { impression(it) }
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
}
