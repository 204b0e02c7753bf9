// Part of the backend stand-in (see StubServer): the price auction of a journey requested with a bid.
package stubserver

import java.util.concurrent.ConcurrentHashMap

class AuctionHandlers(private val state: BackendState) {

    companion object {
        /** The journeys whose auction the rider closed, by id. */
        val completed: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/auctions/{journeyId}/complete") { complete(it) }
    }

    /** Closes the auction of one of the rider's journeys; once only. */
    private fun complete(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val journey = state.journeys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such journey")
        if (!completed.add(journey.id)) return Response.error(409, "auction already completed")
        return Response.noContent()
    }
}
