// Part of the backend stand-in (see StubServer): whether the rider is blacklisted from the service
// (GET rider/api/user/blacklist_information), with the reason and what the app tells the rider.
package stubserver

class BlacklistHandlers(private val state: BackendState) {

    /** Why a rider is blacklisted: the reason, the message shown and the support team's contact form. */
    class Blacklisting(val reason: String, val title: String, val message: String, val contactFormUrl: String)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/user/blacklist_information") { information(it) }
    }

    private fun information(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val entry = state.blacklisted[user.id] ?: return Response.json(mapOf("is_blacklisted" to false))
        return Response.json(mapOf(
            "is_blacklisted" to true,
            "reason" to entry.reason,
            "message" to mapOf("title" to entry.title, "message" to entry.message, "icon" to "", "contact_form_url" to entry.contactFormUrl),
        ))
    }
}
