// Part of the backend stand-in (see StubServer): the upgrade offered to a journey searching a
// driver, which the app shows as a timed dialog (the state's out-of-band "alsalor"), and the
// rider's acceptance (POST rider/api/v1/journeys/{id}/actions/alsalor).
package stubserver

class AlsalorHandlers(private val state: BackendState) {

    /** An upgrade of a searching journey to [productId] for [extraCents] more, open [seconds] from [offeredAt]. */
    class Upsell(val productId: String, val extraCents: Int, val seconds: Long = 60, val offeredAt: Long = System.currentTimeMillis()) {
        var applied = false
        fun isOpen() = System.currentTimeMillis() < offeredAt + seconds * 1000
    }

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/journeys/{journeyId}/actions/alsalor") { accept(it) }
    }

    /**
     * The rider's searching journey takes its offered upgrade (its product becomes the offer's):
     * 404 without one, 409 once applied, or when the offer or the search is over.
     */
    private fun accept(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val journey = state.journeys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such journey")
        val upsell = state.upsells[journey.id] ?: return Response.error(404, "no upgrade offered")
        if (upsell.applied) return Response.error(409, "upgrade already applied")
        if (journey.state != "hire" || !upsell.isOpen()) return Response.error(409, "the offer is over")
        upsell.applied = true
        state.journeyProducts[journey.id] = upsell.productId
        // The journey's price grows by the offer's extra.
        JourneyStateHandlers.details[journey.id]?.let { it.priceCents = it.priceCents?.plus(upsell.extraCents) }
        return Response.json(mapOf("message" to "Your journey is now ${productName(upsell)}"))
    }

    private fun productName(upsell: Upsell) = state.journeyRequest.products.firstOrNull { it.id == upsell.productId }?.name ?: upsell.productId

    /**
     * The offer as a searching journey's state carries it: its expiry in seconds from the
     * journey's creation, its texts (the product's name in bold within the description) and the
     * accept and dismiss buttons; applied once taken, none once the offer is over.
     */
    fun offerOf(journey: BackendState.Journey, createdAt: Long): Map<String, Any?>? {
        val upsell = state.upsells[journey.id]?.takeIf { journey.state == "hire" && it.isOpen() } ?: return null
        val name = productName(upsell)
        return mapOf(
            "already_applied" to upsell.applied,
            "expires_in" to (upsell.offeredAt + upsell.seconds * 1000 - createdAt) / 1000,
            "track_id" to "upgrade-${upsell.productId}",
            "title" to "Travel in $name",
            "subtitle" to name,
            "description" to "Upgrade to $name for ${PaymentHandlers.euros(upsell.extraCents.toLong())} more",
            "actions" to listOf(
                mapOf("id" to "accept", "title" to "Upgrade", "track_id" to "upgrade-${upsell.productId}"),
                mapOf("id" to "dismiss", "title" to "No, thanks"),
            ),
        )
    }
}
