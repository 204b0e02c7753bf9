// Part of the backend stand-in (see StubServer): the rider blocks the driver of one of the rider's
// journeys (POST rider/api/v1/journeys/{id}/block_driver); a blocked driver is not matched with
// that rider again (JourneyStateHandlers' dispatch).
package stubserver

import java.util.concurrent.ConcurrentHashMap

class BlockDriverHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/journeys/{journeyId}/block_driver") { block(it) }
    }

    /** 404 for another rider's journey or one that had no driver. */
    private fun block(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val journey = state.journeys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such journey")
        val driver = journey.driverId ?: return Response.error(404, "the journey had no driver")
        state.blockedDrivers.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }.add(driver)
        return Response.noContent()
    }
}
