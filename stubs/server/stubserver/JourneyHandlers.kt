// Part of the backend stand-in (see StubServer): journeys and their actions.
package stubserver

class JourneyHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/journeys/{journeyId}/actions/change_driver") { changeDriver(it) }
        routes.add("GET", "rider/api/v2/journeys/{journeyId}/rider_cancel_check") { cancelCheck(it) }
    }

    /**
     * What the rider is asked before cancelling a journey that can still be cancelled: with a driver
     * on the way, to change the driver or contact them first; without one, only to confirm; a
     * reservation, to keep it or cancel it.
     */
    private fun cancelCheck(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val journey = state.journeys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such journey")
        fun option(id: String, text: String, style: String = "primary") =
            mapOf("action_id" to id, "text" to text, "style" to style, "deeplink" to null, "track_id" to "app-rider_cancel_check_$id")
        if (journey.state == JourneyStateHandlers.RESERVED) return Response.data(mapOf(
            "image_url" to null, "title" to "Cancel your reservation?", "message" to "No fee applies before the pick-up time.",
            "track_id" to "app-rider_cancel_check_reservation", "extra_action" to null,
            "actions" to listOf(option("continue", "Keep my reservation"), option("cancel_reservation", "Cancel it", "negative")),
        ))
        if (journey.state !in JourneyStateHandlers.CANCELLABLE) return Response.error(409, "journey in ${journey.state} can't be cancelled")
        val assigned = journey.driverId != null
        val actions = buildList {
            if (journey.state == "hired") add(option("change_driver", "Change driver"))
            if (assigned) add(option("contact_driver", "Contact the driver"))
            add(option("continue", "Keep my journey"))
            add(option("cancel", "Cancel journey", "negative"))
        }
        return Response.data(mapOf(
            "image_url" to null,
            "title" to if (assigned) "Your driver is on the way" else "Cancel your request?",
            "message" to if (assigned) "If you cancel now, a fee may apply." else "No driver has been assigned yet.",
            "track_id" to if (assigned) "app-rider_cancel_check_driver_assigned" else "app-rider_cancel_check_no_driver",
            "actions" to actions,
            "extra_action" to null,
        ))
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
