// Part of the backend stand-in (see StubServer): the rider's accessibility options, the ones the
// service offers, each on or off for the signed-in rider.
package stubserver

class AccessibilityHandlers(private val state: BackendState) {

    private val options = listOf(
        Triple("hearing_impaired", "Hearing impairment", "Drivers will know to write to you instead of calling"),
        Triple("wheelchair", "Wheelchair user", "We will look for a vehicle with room for a wheelchair"),
        Triple("guide_dog", "Guide dog", "Drivers will know that you travel with a guide dog"),
    )

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/user/accessibility_options") { list(it) }
        routes.add("PATCH", "rider/api/user/accessibility_options") { update(it) }
    }

    private fun enabled(user: BackendState.User) = state.accessibility.getOrPut(user.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() }

    private fun list(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val on = enabled(user)
        return Response.data(options.map { (key, title, subtitle) ->
            mapOf("key" to key, "title" to title, "subtitle" to subtitle, "enabled" to (key in on))
        })
    }

    private fun update(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        val key = body.get("key")?.asString
        if (options.none { it.first == key }) return Response.error(422, "unknown accessibility option $key")
        if (body.get("value")?.asBoolean == true) enabled(user).add(key!!) else enabled(user).remove(key)
        return Response.noContent()
    }
}
