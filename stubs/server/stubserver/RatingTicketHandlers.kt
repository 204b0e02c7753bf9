// Part of the backend stand-in (see StubServer): support's answer to a journey rating (rating
// ticket actions): a bad rating with reasons opens a ticket.
package stubserver

class RatingTicketHandlers(private val state: BackendState) {

    /** A ticket support opened from a rating. */
    data class Ticket(val id: String, val userId: String, val journeyId: String, val reasons: List<String>, val comment: String)

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/support/ratings/actions") { action(it) }
    }

    /**
     * Bad with reasons opens a ticket (ticket_created, with the ticket's help page); bad without
     * reasons offers contact (optional_contact); any other rating is only a rating.
     */
    private fun action(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        if (body.get("user_id")?.asString != user.id) return Response.error(403, "not your rating")
        val journeyId = body.get("journey_id")?.asString
        state.finishedJourneys[journeyId]?.takeIf { it.userId == user.id } ?: return Response.error(404, "no such journey")
        val reasons = body.getAsJsonArray("rating_options")?.map { it.asString }.orEmpty()
        val host = request.header("Host") ?: "127.0.0.1"
        return when {
            body.get("rating")?.asString != "bad" -> Response.json(mapOf("action" to "only_rating"))
            reasons.isEmpty() -> Response.json(mapOf("action" to "optional_contact", "help_url" to "http://$host/help/journeys/$journeyId"))
            else -> {
                val ticket = Ticket(state.newId(), user.id, journeyId!!, reasons, body.get("comment")?.asString.orEmpty())
                state.supportTickets[ticket.id] = ticket
                Response.json(mapOf("action" to "ticket_created", "help_url" to "http://$host/help/tickets/${ticket.id}"))
            }
        }
    }
}
