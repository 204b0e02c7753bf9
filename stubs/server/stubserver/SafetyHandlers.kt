// Part of the backend stand-in (see StubServer): the rider's safety settings status (profile photo
// and trusted contact, each "pending" until the rider has set it).
package stubserver

class SafetyHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/v1/safety/status") { status(it) }
    }

    private fun status(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        fun status(done: Boolean) = mapOf("status" to if (done) "completed" else "pending")
        return Response.json(mapOf(
            "safety_status" to status(user.avatarUrl != null),
            "emergency_status" to status(state.trustedContacts.containsKey(user.id)),
        ))
    }
}
