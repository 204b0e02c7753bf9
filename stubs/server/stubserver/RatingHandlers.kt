// Part of the backend stand-in (see StubServer): ratings of finished journeys.
package stubserver

class RatingHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/journeys/unrated") { unrated(it) }
        routes.add("POST", "rider/api/v1/journeys/{journeyId}/rating") { rate(it) }
    }

    /** The caller's dropped-off journeys without a rating, newest first. */
    private fun unrated(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val journeys = state.finishedJourneys.values
            .filter { it.userId == user.id && it.endState == "drop off" && it.rating == null }
            .sortedByDescending { it.endAt }
        return Response.data(journeys.map { mapOf("id" to it.id) })
    }

    /** A journey is rated once, with one of the three scores. */
    private fun rate(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val journey = state.finishedJourneys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such journey")
        val score = request.json().get("score")?.asString
        if (score !in setOf("bad", "regular", "excellent")) return Response.error(422, "unknown score $score")
        if (journey.rating != null) return Response.error(409, "journey already rated")
        journey.rating = score
        return Response.noContent()
    }
}
