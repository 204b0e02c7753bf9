// Part of the backend stand-in (see StubServer): the rider's safety settings status (profile photo
// and trusted contact, each "pending" until the rider has set it).
package stubserver

class SafetyHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/v1/safety/status") { status(it) }
        routes.add("GET", "rider/v1/safety/info") { info(it) }
    }

    /** The safety centre's entries from the server (tips and links), as kept in the state. */
    private fun info(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return Response.json(mapOf("items" to state.safetyInfo))
    }

    private fun status(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        fun status(done: Boolean) = mapOf("status" to if (done) "completed" else "pending")
        return Response.json(mapOf(
            "safety_status" to status(user.avatarUrl != null),
            "emergency_status" to status(state.trustedContacts.containsKey(user.id)),
        ))
    }

    companion object {
        fun seed(): List<Map<String, Any?>> = listOf(
            mapOf("id" to "tips", "type" to "highlight_item", "title" to "Travel safely", "details" to listOf("Check the plate before you get in", "Sit in the back")),
            mapOf("id" to "community", "type" to "list_item", "title" to "Community guidelines", "target_url" to "https://help.test/community"),
        )
    }
}
