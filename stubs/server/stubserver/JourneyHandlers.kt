// Part of the backend stand-in (see StubServer): journeys and their actions.
package stubserver

class JourneyHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/journeys/{journeyId}/actions/change_driver") { changeDriver(it) }
    }

    /** Hands a hired journey of the caller to another free driver. */
    private fun changeDriver(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val journey = state.journeys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such journey")
        if (journey.state != "hired" || journey.driverId == null) return Response.error(409, "journey has no driver to change")
        val busy = state.journeys.values.mapNotNull { it.driverId }.toSet()
        val next = state.drivers.firstOrNull { it !in busy } ?: return Response.error(409, "no driver free")
        journey.driverId = next
        return Response.noContent()
    }
}
