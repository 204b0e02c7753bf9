// Part of the backend stand-in (see StubServer): the active journey's state and the rider's
// actions on it (the state API: /rider-cp/api/v3/journeys/{id}/state, /states/active and
// PUT /rider-cp/api/v2/journeys/{id}/{action}). The real backend dispatches drivers; here a journey
// that is searching gets the first free driver on duty when its state is read, and no driver is
// found once its search time is over.
package stubserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class JourneyStateHandlers(private val state: BackendState) {

    /**
     * What the state of a journey shows besides BackendState.Journey: its times and stops; a reservation starts at [startAt], any other journey once created.
     * [paymentMethod]: the method the request named (title, icon_url); [priceCents]: the product's price when requested, with an upgrade's once taken;
     * [guestName]: the guest the journey was booked for, who rides instead of the rider (no rider id).
     */
    class Details(
        val createdAt: Date = Date(),
        val startAt: Date = createdAt,
        var searchingUntil: Date = Date(System.currentTimeMillis() + SEARCH_MILLIS),
        val stops: List<Stop> = listOf(
            Stop("Pickup", "Gran Via 1", 40.4203, -3.7058, "pick_up"),
            Stop("Destination", "Paseo del Prado 8", 40.4138, -3.6921, "drop_off"),
        ),
        var cancelReason: String? = null,
        val paymentMethod: Map<String, String>? = null,
        var priceCents: Int? = null,
        val guestName: String? = null,
    )

    /** [photo]: the address's photo (a pickup point's, shown full screen from the arrived sheet), if it has one. */
    class Stop(val name: String, val address: String, val latitude: Double, val longitude: Double, val type: String, val photo: String? = null)

    fun register(routes: Routes) {
        routes.add("GET", "rider-cp/api/v3/journeys/{journeyId}/state") { journeyState(it) }
        routes.add("GET", "rider-cp/api/v3/states/active") { activeStates(it) }
        routes.add("PUT", "rider-cp/api/v2/journeys/{journeyId}/{action}") { action(it) }
        routes.add("GET", "rider/api/v2/journeys/{journeyId}/cancel_reasons") { cancelReasons(it) }
        routes.add("PATCH", "rider/api/v2/journeys/{journeyId}/cancel_reasons") { sendCancelReason(it) }
        routes.add("POST", "rider/api/v1/phone/route") { phoneRoute(it) }
        routes.add("GET", "rider/api/journey/{journeyId}/driver_public_information") { driverPublicInformation(it) }
    }

    /** What the rider may see of the driver of one of the rider's journeys: rating, journeys done, languages. */
    private fun driverPublicInformation(request: Request): Response {
        val journey = ownJourney(request) ?: return Response.error(404, "no such journey")
        val driver = journey.driverId ?: return Response.error(404, "no driver assigned")
        val (rating, languages) = DRIVER_PROFILES[driver] ?: (null to emptyList())
        val journeys = state.journeys.values.count { it.driverId == driver }
        return Response.data(mapOf("rating" to rating, "journeys_count" to journeys, "languages" to languages))
    }

    /**
     * A masked number for the rider to call the driver of one of the rider's journeys: the same
     * pair always gets the same number of the routing pool, and calls to it reach the driver.
     */
    private fun phoneRoute(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val phone = request.json().get("phone_number")?.asString ?: return Response.error(422, "no phone number")
        val journey = state.journeys.values.firstOrNull { it.userId == user.id && it.driverId != null && driverPhone(it.driverId!!) == phone }
            ?: return Response.error(404, "no driver of yours has that number")
        val masked = maskedNumbers.getOrPut(journey.id to phone) { "+34910" + (maskedNumbers.size + 1).toString().padStart(6, '0') }
        return Response.data(mapOf("phone_number" to masked))
    }

    private fun plateOf(driverId: String) = "${driverId.hashCode() and 0xffff}ABC"

    private fun driverPhone(driverId: String) = "+346" + (driverId.hashCode().toLong() and 0xffffffffL).toString().padStart(10, '0').takeLast(8)

    /** The reasons offered once the rider has cancelled (the key says what the app does next). */
    private fun cancelReasons(request: Request): Response {
        val journey = ownJourney(request) ?: return Response.error(404, "no such journey")
        if (journey.state != "rider cancel") return Response.error(409, "journey is not cancelled")
        return Response.json(mapOf("reasons" to CANCEL_REASONS.map { (id, key, text) -> mapOf("id" to id, "key" to key, "description" to text) }))
    }

    private fun sendCancelReason(request: Request): Response {
        val journey = ownJourney(request) ?: return Response.error(404, "no such journey")
        val id = request.json().get("id")?.asString
        val reason = CANCEL_REASONS.firstOrNull { it.first == id } ?: return Response.error(422, "unknown reason $id")
        if (journey.state != "rider cancel") return Response.error(409, "journey is not cancelled")
        detailsOf(journey).cancelReason = reason.third
        return Response.noContent()
    }

    private fun journeyState(request: Request): Response {
        val journey = ownJourney(request) ?: return Response.error(404, "no such journey")
        dispatch(journey)
        return Response.data(stateJson(journey))
    }

    private fun activeStates(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val journeys = state.journeys.values.filter { it.userId == user.id && it.state != TERMINATED }
        journeys.forEach(::dispatch)
        return Response.data(mapOf("states" to journeys.map(::stateJson)))
    }

    /**
     * rider_cancel ends a journey that has not started; cancel_reservation a reserved one;
     * keep_searching searches again for the seconds given ("wait", 5 minutes without it);
     * terminate closes a journey that is over.
     */
    private fun action(request: Request): Response {
        val journey = ownJourney(request) ?: return Response.error(404, "no such journey")
        val details = detailsOf(journey)
        when (request.params["action"]) {
            "rider_cancel" -> {
                if (journey.state !in CANCELLABLE) return Response.error(409, "journey in ${journey.state} can't be cancelled")
                journey.state = "rider cancel"
                journey.driverId = null
                details.cancelReason = null
            }
            "keep_searching" -> {
                if (journey.state !in listOf("hire", "not found")) return Response.error(409, "journey is not searching")
                val wait = request.json().get("wait")?.takeIf { !it.isJsonNull }?.asLong ?: 300L
                journey.state = "hire"
                details.searchingUntil = Date(System.currentTimeMillis() + wait * 1000)
            }
            "cancel_reservation" -> {
                if (journey.state != RESERVED) return Response.error(409, "journey in ${journey.state} is not a reservation")
                journey.state = "rider cancel"
                details.cancelReason = null
            }
            "terminate" -> {
                if (journey.state !in ENDED) return Response.error(409, "journey in ${journey.state} is not over")
                journey.state = TERMINATED
                journey.driverId = null
            }
            else -> return Response.error(422, "unknown action ${request.params["action"]}")
        }
        return Response.noContent()
    }

    private fun ownJourney(request: Request): BackendState.Journey? {
        val user = state.userFor(request.bearer()) ?: return null
        return state.journeys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
    }

    /** A searching journey takes the first free driver the rider has not blocked; with none free, the search runs out. */
    private fun dispatch(journey: BackendState.Journey) {
        if (journey.state != "hire") return
        val busy = state.journeys.values.filter { it.id != journey.id }.mapNotNull { it.driverId }.toSet()
        val blocked = state.blockedDrivers[journey.userId].orEmpty()
        val driver = state.drivers.firstOrNull { it !in busy && it !in blocked }
        when {
            driver != null -> {
                journey.driverId = driver
                journey.state = "hired"
            }
            detailsOf(journey).searchingUntil.before(Date()) -> journey.state = "not found"
        }
    }

    private fun detailsOf(journey: BackendState.Journey) = details.getOrPut(journey.id) { Details() }

    private fun stateJson(journey: BackendState.Journey): Map<String, Any?> {
        val details = detailsOf(journey)
        val rider = state.users[journey.userId]
        val pickup = details.stops.first()
        val driverAt = if (journey.driverId != null) pickup.latitude + 0.004 else pickup.latitude
        return mapOf(
            "journey_id" to journey.id,
            "name" to journey.state,
            "created_at" to format(details.createdAt),
            "start_at" to format(details.startAt),
            "start_at_in_time_zone" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(details.startAt),
            "start_type" to if (journey.state == RESERVED) "reserved" else "asap",
            "location" to mapOf("point" to point(driverAt, pickup.longitude), "accuracy" to 5.0, "bearing" to 0.0),
            "rider" to if (details.guestName != null) mapOf("id" to null, "name" to details.guestName) else mapOf("id" to rider?.id, "name" to rider?.name),
            "driver" to journey.driverId?.let { id ->
                mapOf("id" to id, "name" to "Driver ${id.substringAfterLast('-')}", "plate" to plateOf(id), "car_model" to "Sedan", "phone_number" to driverPhone(id))
            },
            // The driver's car: its model and plate as the driver's line has them, and its colour.
            "asset" to journey.driverId?.let { id ->
                mapOf("name" to "Sedan", "color" to "#FFFFFF", "localized_color" to "White", "plate" to plateOf(id), "icon_url" to "https://icons.example/sedan.png")
            },
            "payment_method" to details.paymentMethod,
            // Once dropped off, the fare the finished journey holds; until then, the price it was requested at.
            "price" to (fareOf(journey) ?: details.priceCents)?.let { mapOf("amount" to PaymentHandlers.euros(it.toLong())) },
            "stops" to details.stops.map {
                mapOf("name" to it.name, "address" to it.address, "point" to point(it.latitude, it.longitude), "type" to it.type,
                    "address_image" to it.photo?.let { photo -> mapOf("thumbnail_image_url" to photo, "full_screen_image_url" to photo) },
                    "eta" to if (it === pickup && journey.driverId != null) etaSeconds(driverAt - pickup.latitude) else null)
            },
            "searching_at" to format(details.createdAt),
            "searching_until" to format(details.searchingUntil),
            "cancel_reason" to details.cancelReason,
            "share_url" to "${StubServer.running?.url}share/${journey.id}",
            "service_type" to "standard",
            "display_text" to if (journey.state == "hired") etaText(driverAt - pickup.latitude) else null,
            "state_oob" to (counterOffersOf(journey, details).orEmpty() + listOfNotNull(AlsalorHandlers(state).offerOf(journey, details.createdAt.time)?.let { "alsalor" to it },
                priceBreakdownOf(journey)?.let { "price_breakdown" to it })).ifEmpty { null },
        )
    }

    /**
     * A searching journey's pending counter offers (BackendState.journeyRequest), each open while the
     * journey searches: its expiry in seconds from the journey's creation.
     */
    private fun counterOffersOf(journey: BackendState.Journey, details: Details): Map<String, Any>? {
        if (journey.state != "hire") return null
        val offers = state.journeyRequest.counterOffers.values.filter { it.journeyId == journey.id && it.status == "pending" }
        if (offers.isEmpty()) return null
        val expiresIn = (details.searchingUntil.time - details.createdAt.time) / 1000
        return mapOf("counter_offers" to offers.sortedBy { it.id }.map {
            mapOf("id" to it.id, "price" to it.price, "driver_name" to "Driver ${it.driverId.substringAfterLast('-')}", "expires_in" to expiresIn)
        })
    }

    /** A dropped-off journey's fare: the total the history keeps (BackendState.finishedJourneys), in cents. */
    private fun fareOf(journey: BackendState.Journey) = state.finishedJourneys[journey.id]?.takeIf { journey.state == "drop off" }?.totalCents

    /** A dropped-off journey's fare, as its drop-off sheet breaks it down. */
    private fun priceBreakdownOf(journey: BackendState.Journey): Map<String, Any>? {
        val cents = fareOf(journey) ?: return null
        val total = mapOf("concept" to "Total", "price" to "%d,%02d €".format(cents / 100, cents % 100), "total" to true, "style" to "primary")
        return mapOf("link_text" to "See the price breakdown", "detail_title" to "Price breakdown", "title" to "Your fare", "items" to mapOf("total" to total))
    }

    /** The driver's time to the pickup in seconds, at city speed (20 km/h) over the distance north. */
    private fun etaSeconds(latitudeDelta: Double) = Math.ceil(latitudeDelta * 111_000 / (20_000.0 / 3600)).toInt()

    /** The hired journey's heading: the driver's time to the pickup in minutes. */
    private fun etaText(latitudeDelta: Double): Map<String, String> {
        val minutes = Math.ceil(latitudeDelta * 111_000 / (20_000.0 / 60)).toInt()
        return mapOf("title" to "Your driver is on the way", "subtitle" to "Arrives in $minutes min")
    }

    private fun point(latitude: Double, longitude: Double) = mapOf("latitude" to latitude, "longitude" to longitude)

    private fun format(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(date)

    companion object {
        const val SEARCH_MILLIS = 5 * 60 * 1000L
        val CANCEL_REASONS = listOf(
            Triple("1", "driver_requested", "The driver asked me to cancel"),
            Triple("2", "wait_too_long", "The driver was taking too long"),
            Triple("3", "changed_plans", "My plans changed"),
        )
        /** The public profile of the drivers on duty (BackendState.drivers): rating and languages. */
        val DRIVER_PROFILES = mapOf(
            "driver-1" to (4.9 to listOf("Spanish", "English")),
            "driver-2" to (4.7 to listOf("Spanish")),
            "driver-3" to (4.8 to listOf("Spanish", "French")),
        )
        const val TERMINATED = "terminated"
        /** A journey booked for later: it waits without a driver until it is due or cancelled. */
        const val RESERVED = "reserve"
        val CANCELLABLE = listOf("hire", "hired", "arrived", "not found")
        val ENDED = listOf("rider cancel", "driver cancel", "no show", "not found", "drop off", "timeout")

        /** Masked numbers handed out, by journey and called number. */
        val maskedNumbers = ConcurrentHashMap<Pair<String, String>, String>()

        /** The extra facts of each journey, by id (shared by every handler instance). */
        val details = ConcurrentHashMap<String, Details>()
    }
}
