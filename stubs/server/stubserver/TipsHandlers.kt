// Part of the backend stand-in (see StubServer): tips to the driver of a finished journey.
package stubserver

class TipsHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/journeys/{journeyId}/tip/options") { options(it) }
        routes.add("POST", "rider/api/v1/journeys/{journeyId}/tip") { give(it) }
        routes.add("PUT", "rider/api/journeys/{journeyId}/tip") { set(it) }
    }

    /** 5, 10 and 15 % of the fare, rounded up to half euros, at least 1 €; only a dropped-off journey takes tips. */
    private fun options(request: Request): Response {
        val journey = tippable(request) ?: return Response.error(404, "no journey to tip")
        val amounts = listOf(5, 10, 15).map { pct -> maxOf(100, (journey.totalCents * pct / 100 + 49) / 50 * 50) }.distinct()
        return Response.data(amounts.map { mapOf("amount" to it, "amount_formatted" to euros(it)) })
    }

    private fun give(request: Request): Response {
        val journey = tippable(request) ?: return Response.error(404, "no journey to tip")
        val amount = request.json().get("amount")?.asInt ?: return Response.error(422, "amount missing")
        if (amount <= 0) return Response.error(422, "a tip must be more than 0")
        journey.tipCents = amount
        journey.tipKind = request.json().get("kind")?.asString
        return Response.noContent()
    }

    /** Sets the tip; 0 takes it back. */
    private fun set(request: Request): Response {
        val journey = tippable(request) ?: return Response.error(404, "no journey to tip")
        val amount = request.json().get("amount")?.asInt ?: return Response.error(422, "amount missing")
        if (amount < 0) return Response.error(422, "a tip can't be negative")
        journey.tipCents = amount
        return Response.noContent()
    }

    private fun tippable(request: Request): JourneyHistoryHandlers.Finished? {
        val user = state.userFor(request.bearer()) ?: return null
        return state.finishedJourneys[request.params["journeyId"]]?.takeIf { it.userId == user.id && it.endState == "drop off" }
    }

    private fun euros(cents: Int) = "%d,%02d €".format(cents / 100, cents % 100)
}
