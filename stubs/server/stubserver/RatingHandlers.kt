// Part of the backend stand-in (see StubServer): ratings of finished journeys.
package stubserver

class RatingHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/journeys/unrated") { unrated(it) }
        routes.add("POST", "rider/api/v1/journeys/{journeyId}/rating") { rate(it) }
        routes.add("GET", "rider/api/v1/journeys/{journeyId}/rating/options") { options(it) }
    }

    /** A shared-vehicle ride's rating: its score and the reasons chosen. */
    class AssetRating(val score: String, val options: List<String>)

    /** The reasons offered per rating level for one of the caller's journeys. */
    private fun options(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        state.assetJourneys[request.params["journeyId"]]?.takeIf { it.userId == user.id }?.let { ride ->
            return Response.data(assetOptions(ride.id))
        }
        state.finishedJourneys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such journey")
        return Response.data(state.ratingOptions.map { (type, items) -> mapOf("rating_type" to type, "items" to items) })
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
        state.assetJourneys[request.params["journeyId"]]?.takeIf { it.userId == user.id }?.let { ride -> return rateRide(ride, request) }
        val journey = state.finishedJourneys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such journey")
        val score = request.json().get("score")?.asString
        if (score !in setOf("bad", "regular", "excellent")) return Response.error(422, "unknown score $score")
        if (journey.rating != null) return Response.error(409, "journey already rated")
        journey.rating = score
        return Response.noContent()
    }

    /** A shared-vehicle ride is rated once it has stopped, once. */
    private fun rateRide(ride: AssetSharingHandlers.Journey, request: Request): Response {
        if (ride.state !in setOf("stopped", "terminated")) return Response.error(409, "journey is ${ride.state}")
        val body = request.json()
        val score = body.get("score")?.asString
        if (score !in setOf("bad", "regular", "excellent")) return Response.error(422, "unknown score $score")
        val options = body.getAsJsonArray("options")?.map { it.asString }.orEmpty()
        if (state.assetRatings.putIfAbsent(ride.id, AssetRating(score!!, options)) != null) return Response.error(409, "journey already rated")
        return Response.noContent()
    }

    /** A shared-vehicle ride's reasons: the bad ones come with the link to report a problem with the vehicle. */
    private fun assetOptions(journeyId: String): List<Map<String, Any?>> = listOf(
        mapOf(
            "rating_type" to "bad", "comment" to "https://help.example/asset_sharing/report?journey_id=$journeyId",
            "items" to listOf(
                mapOf("key" to "bad_vehicle", "text" to "Vehicle", "positive" to false),
                mapOf("key" to "bad_parking", "text" to "Parking", "positive" to false),
            ),
        ),
        mapOf("rating_type" to "excellent", "items" to listOf(mapOf("key" to "excellent_vehicle", "text" to "Vehicle", "positive" to true))),
    )

    companion object {
        /** The reason catalogue: rating level to its reasons (key, text, positive, choices). */
        fun seedOptions(): Map<String, List<Map<String, Any?>>> = mapOf(
            "bad" to listOf(
                mapOf("key" to "bad_driving", "text" to "Driving", "positive" to false),
                mapOf(
                    "key" to "bad_vehicle", "text" to "Vehicle", "positive" to false,
                    "choices" to listOf(
                        mapOf("key" to "bad_vehicle_clean", "text" to "Not clean", "positive" to false),
                        mapOf("key" to "bad_vehicle_smell", "text" to "Bad smell", "positive" to false),
                    ),
                ),
            ),
            "excellent" to listOf(mapOf("key" to "good_driver", "text" to "Friendly driver", "positive" to true)),
        )
    }
}
