// Part of the backend stand-in (see StubServer): support's help centre menu info (the rider's
// unread help tickets).
package stubserver

class SupportHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/support/conversations/rider/menu_info") { menuInfo(it) }
    }

    /** Counts the rider's tickets that support opened and the rider has not read yet. */
    private fun menuInfo(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return Response.json(mapOf("unread_counter" to state.supportTickets.values.count { it.userId == user.id }))
    }
}
