// Part of the backend stand-in (see StubServer): support's help centre menu info (the rider's
// unread help tickets) and the journey chat events reported to support.
package stubserver

class SupportHandlers(private val state: BackendState) {

    /** A journey chat event the app reported to support (chat_message_sent, chat_phone_tap). */
    data class ChatEvent(val userId: String, val journeyId: String, val name: String, val body: com.google.gson.JsonObject)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/support/conversations/rider/menu_info") { menuInfo(it) }
        routes.add("POST", "rider/api/v1/support/events/{event}") { chatEvent(it) }
    }

    /** Keeps the event when it names one of the rider's journeys. */
    private fun chatEvent(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val event = request.params["event"]!!
        if (event != "chat_message_sent" && event != "chat_phone_tap") return Response.error(404, "no such event $event")
        val body = request.json()
        val journeyId = body.get("journey_id")?.asString
        state.journeys[journeyId]?.takeIf { it.userId == user.id } ?: return Response.error(404, "no such journey")
        state.supportChatEvents.add(ChatEvent(user.id, journeyId!!, event, body))
        return Response.noContent()
    }

    /** Counts the rider's tickets that support opened and the rider has not read yet. */
    private fun menuInfo(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return Response.json(mapOf("unread_counter" to state.supportTickets.values.count { it.userId == user.id }))
    }
}
