// Part of the backend stand-in (see StubServer): "My company", the company a rider administers,
// with its users in their activation states (active, pending, disabled) and the links it shares.
package stubserver

class CompanyHandlers(private val state: BackendState) {

    /** A company; a non-micro one is managed on the corporate site (externalUsersUrl). */
    data class Company(
        val users: MutableList<CompanyUser> = java.util.concurrent.CopyOnWriteArrayList(),
        var inviteUsersUrl: String? = null,
        var externalUsersUrl: String? = null,
    )

    data class CompanyUser(val id: String, var fullName: String, var role: String, var state: String, var avatarUrl: String? = null)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/user/micro/users/stats") { stats(it) }
        routes.add("GET", "rider/api/v1/user/micro/users") { users(it) }
        routes.add("PATCH", "rider/api/v1/user/micro/users/{user_id}/state") { setState(it) }
    }

    private fun company(request: Request) = state.userFor(request.bearer())?.let { state.companies[it.id] }

    private fun stats(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val totals = mapOf(
            "current" to company.users.size,
            "active" to company.users.count { it.state == "active" },
            "pending" to company.users.count { it.state == "pending" },
        )
        return Response.data(mapOf("totals" to totals, "invite_users_url" to company.inviteUsersUrl, "external_users_url" to company.externalUsersUrl))
    }

    private fun users(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        return Response.data(mapOf("items" to company.users.filter { it.state == request.query["state"] }.map {
            mapOf("id" to it.id, "full_name" to it.fullName, "role" to it.role, "state" to it.state, "avatar_url" to it.avatarUrl)
        }))
    }

    private fun setState(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val user = company.users.find { it.id == request.params["user_id"] } ?: return Response.error(404, "no such user")
        user.state = request.json().get("state")?.asString ?: return Response.error(422, "state missing")
        return Response.noContent()
    }
}
