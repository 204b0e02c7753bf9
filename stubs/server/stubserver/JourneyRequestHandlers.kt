// Part of the backend stand-in (see StubServer): the journey request (labels search and the
// other endpoints of the ride request).
package stubserver

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the journey request endpoints know: the company's label options (cost centres, projects...)
 * and the ride requests made so far, by place and hour, that the expected demand is worked out from.
 */
class JourneyRequestState {
    data class LabelOption(val id: String, val name: String, val description: String?)
    data class RideRequest(val latitude: Double, val longitude: Double, val hourOfDay: Int)
    /** A driver's offer on a searching journey, at another price; "pending", "accepted" or "rejected". */
    data class CounterOffer(val id: String, val journeyId: String, val driverId: String, val price: String, var status: String = "pending")
    /** A product the rider may book, priced as a base fare plus a rate per km of the route, in cents; [credit]: the rider's credit pays for it. */
    data class Product(val id: String, val name: String, val description: String, val serviceType: String, val baseFareCents: Int, val perKmCents: Int, val credit: Boolean = false)

    /** A place the service picks no rider up at (within [radiusKm] of it), and what a rider asking for a pickup there is told. */
    data class ClosedPickupArea(val latitude: Double, val longitude: Double, val radiusKm: Double, val title: String, val message: String)

    val labelOptions = CopyOnWriteArrayList<LabelOption>()
    val closedPickupAreas = CopyOnWriteArrayList<ClosedPickupArea>()
    val rideRequests = CopyOnWriteArrayList<RideRequest>()
    val counterOffers = ConcurrentHashMap<String, CounterOffer>()
    /** How long an estimate stays valid, in seconds. */
    @Volatile var estimateTtlSeconds = JourneyRequestHandlers.ESTIMATE_TTL_SECONDS
    val products = CopyOnWriteArrayList(
        listOf(
            Product("lite", "Lite", "Up to 4 people", "standard", 250, 110, credit = true),
            Product("xl", "XL", "Up to 6 people", "standard", 400, 160, credit = true),
            Product("parcel", "Parcel", "Send a package", "delivery", 300, 90),
        ),
    )
}

class JourneyRequestHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/journey/labels/search") { searchLabels(it) }
        routes.add("GET", "rider/api/v1/estimated_demand") { estimatedDemand(it) }
        routes.add("POST", "rider/api/v1/journey/counter_offer") { counterOffer(it) }
        routes.add("POST", "rider-cp/api/v3/journey/estimate") { estimate(it) }
        routes.add("POST", "rider-cp/api/v2/journeys") { createJourney(it) }
    }

    /**
     * The rider's journey request becomes a journey searching a driver ("hire"), or a reserved one
     * for a later start; its stops are the request's. Refused: an unknown product (422), no pickup
     * (422), a reservation without its start (422), an id already taken (409), a journey under way for
     * this rider (409), or a payment by a card whose issuer asks for strong customer authentication,
     * until it is authenticated (422, see PaymentHandlers).
     */
    private fun createJourney(request: Request): Response {
        state.journeyRequestGate?.await(60, java.util.concurrent.TimeUnit.SECONDS)
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        val id = body.get("id")?.asString ?: return Response.error(422, "id is required")
        val product = state.journeyRequest.products.firstOrNull { it.id == body.get("vehicle_type_id")?.asString }
            ?: return Response.error(422, "unknown vehicle type")
        val stops = body.getAsJsonArray("stops")?.map { it.asJsonObject }.orEmpty().map { stop ->
            val loc = stop.getAsJsonArray("loc")
            JourneyStateHandlers.Stop(
                stop.get("name")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                stop.get("address")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                loc[0].asDouble, loc[1].asDouble,
                stop.get("type")?.takeUnless { it.isJsonNull }?.asString ?: "pick_up",
            )
        }
        if (stops.isEmpty()) return Response.error(422, "a journey needs a pickup")
        if (state.journeys.containsKey(id)) return Response.error(409, "journey already created")
        val ongoing = JourneyStateHandlers.ENDED + JourneyStateHandlers.TERMINATED + JourneyStateHandlers.RESERVED
        if (state.journeys.values.any { it.userId == user.id && it.state !in ongoing }) {
            return Response.json(mapOf("message" to "You already have a journey under way", "error_codes" to listOf("journey_in_progress")), 409)
        }
        // The method the request names, as the rider's wallet holds it.
        val method = state.wallets[user.id]?.methods?.firstOrNull { it.id == body.get("payment_method_id")?.asString }
        // A journey paid with a card whose issuer asks for strong customer authentication is made once the rider passed it.
        state.wallets[user.id]?.scaRefusal(state, id, method)?.let { return it }
        val reserved = body.get("start_type")?.asString == "reserved"
        val startAt = body.get("start_at")?.takeUnless { it.isJsonNull }?.asString
        // A reservation starts when it was booked for; any other journey once it is made.
        val now = Date()
        val start = if (!reserved) now else runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(startAt!!)!! }.getOrNull()
            ?: return Response.error(422, "a reservation needs its start_at")
        // The journey keeps the product's price for its stops, as the estimate gives it, and the method it is paid with.
        val points = stops.map { it.latitude to it.longitude }
        val (fare, surge) = fareAndSurge(product, routeKm(points), surgeMultiplier(points.first(), start.toInstant().toString()))
        val paymentMethod = method?.let { mapOf("title" to it.title, "icon_url" to PaymentHandlers.iconUrl(it.gatewayType)) }
        // The stops first: a journey is listed only once its details can be read.
        JourneyStateHandlers.details[id] = JourneyStateHandlers.Details(createdAt = now, startAt = start, stops = stops, paymentMethod = paymentMethod, priceCents = fare + surge,
            guestName = body.get("guest_rider")?.takeIf { it.isJsonObject }?.asJsonObject?.get("name")?.takeUnless { it.isJsonNull }?.asString)
        state.journeys[id] = BackendState.Journey(id, user.id, if (reserved) JourneyStateHandlers.RESERVED else "hire", null)
        return Response.data(
            mapOf("id" to id, "rider_name" to user.name, "start_type" to (if (reserved) "reserved" else "asap"), "start_at" to startAt, "region_id" to product.serviceType),
        )
    }

    /** Options of the signed-in rider's company whose name holds the query, any case. */
    private fun searchLabels(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val query = request.query["q"]?.trim().orEmpty()
        val found = state.journeyRequest.labelOptions.filter { query.isNotEmpty() && it.name.contains(query, ignoreCase = true) }
        return Response.data(mapOf("options" to found))
    }

    /**
     * Ride requests within [DEMAND_RADIUS_KM] of "loc" ("latitude,longitude"), counted by hour for
     * [DEMAND_HOURS] hours from "start_at" (ISO 8601, UTC); each hour as a percent of the busiest.
     * No requests nearby gives no hours.
     */
    private fun estimatedDemand(request: Request): Response {
        val loc = request.query["loc"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
        if (loc == null || loc.size != 2) return Response.error(422, "loc must be latitude,longitude")
        val startHour = runCatching { Instant.parse(request.query["start_at"]).atZone(ZoneOffset.UTC).hour }.getOrNull()
            ?: return Response.error(422, "start_at must be an ISO 8601 time")
        val nearby = state.journeyRequest.rideRequests.filter { distanceKm(loc[0], loc[1], it.latitude, it.longitude) <= DEMAND_RADIUS_KM }
        val counts = (0 until DEMAND_HOURS).map { offset -> (startHour + offset) % 24 }.map { hour -> hour to nearby.count { it.hourOfDay == hour } }
        val busiest = counts.maxOf { it.second }
        if (busiest == 0) return Response.data(mapOf("summary" to "", "hours" to emptyList<Any>()))
        val hours = counts.map { (hour, count) ->
            mapOf("label" to "%02d:00".format(hour), "demand" to count * 100 / busiest, "selected" to (hour == startHour))
        }
        val peak = counts.first { it.second == busiest }.first
        return Response.data(mapOf("summary" to "Demand peaks at %02d:00".format(peak), "hours" to hours))
    }

    /**
     * The rider accepts or rejects a pending offer on their own journey. Accepting hands the journey
     * to the offer's driver (hired) and rejects the journey's other pending offers.
     */
    private fun counterOffer(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        val offer = state.journeyRequest.counterOffers[body.get("counter_offer_id")?.asString]
        val journey = offer?.let { state.journeys[it.journeyId] }?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such counter offer")
        if (offer.status != "pending") return Response.error(409, "counter offer already ${offer.status}")
        when (body.get("action")?.asString) {
            "accept" -> {
                offer.status = "accepted"
                journey.driverId = offer.driverId
                journey.state = "hired"
                state.journeyRequest.counterOffers.values
                    .filter { it.journeyId == journey.id && it.status == "pending" }
                    .forEach { it.status = "rejected" }
            }
            "reject" -> offer.status = "rejected"
            else -> return Response.error(422, "action must be accept or reject")
        }
        return Response.data(mapOf("counter_offer_id" to offer.id, "status" to offer.status))
    }

    /**
     * The products of the request's service type, each priced for the route through its stops
     * (straight lines between them): base fare plus the rate per km, in euros, valid for
     * [JourneyRequestState.estimateTtlSeconds], with the price-watcher hint on their group. Fewer than two stops cannot be priced,
     * nor a pickup in one of [JourneyRequestState.closedPickupAreas].
     */
    private fun estimate(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        val points = body.getAsJsonArray("stops")?.mapNotNull { stop ->
            stop.asJsonObject.getAsJsonObject("point")?.let { it.get("latitude").asDouble to it.get("longitude").asDouble }
        }.orEmpty()
        if (points.size < 2) return Response.error(422, "a journey needs at least two stops")
        // A pickup in a closed area is refused with the area's explanation and an action to set another address.
        state.journeyRequest.closedPickupAreas.firstOrNull { distanceKm(points.first().first, points.first().second, it.latitude, it.longitude) <= it.radiusKm }?.let { area ->
            val action = mapOf("action_id" to "open_set_address", "text" to "Change address", "style" to "primary", "track_id" to "change_address")
            return Response.json(mapOf("error" to mapOf("title" to area.title, "message" to area.message, "custom_action" to action)), 422)
        }
        val km = routeKm(points)
        val serviceType = body.get("service_type")?.asString ?: "standard"
        // The products priced together form one group: the service type's, unless the request names one.
        val group = body.get("product_group")?.asString?.takeIf { it.isNotEmpty() } ?: serviceType
        // Where the region offers Google Pay, each product names the gateway that charges it.
        val gPayConfig = state.gPayRegion?.takeIf { it.enabled }?.let {
            mapOf("payments_config" to mapOf("gpay_gateway_config" to mapOf("gateway" to it.gateway, "gateway_merchant_id" to it.gatewayMerchantId, "merchant_name" to it.merchantName)))
        }.orEmpty()
        val multiplier = surgeMultiplier(points.first(), body.get("start_at")?.takeUnless { it.isJsonNull }?.asString)
        val products = state.journeyRequest.products.filter { it.serviceType == serviceType }.map { product ->
            val (fare, surge) = fareAndSurge(product, km, multiplier)
            val total = fare + surge
            val formatted = PaymentHandlers.euros(total.toLong())
            // A surged product explains its price in a popup before it is ordered.
            val surgeParts = if (surge == 0) emptyMap() else mapOf(
                "popup_display" to mapOf(
                    "title" to "Prices are higher now", "link_text" to "The price is fixed when you order", "icon" to "",
                    "items" to listOf("More riders than drivers nearby", "x%.1f on the usual fare".format(multiplier)), "dismiss_button_text" to "Got it",
                ),
            )
            mapOf(
                "id" to product.id, "name" to product.name, "description" to product.description,
                "group_id" to group, "service_type" to product.serviceType, "has_surge" to (surge > 0), "credit" to product.credit,
                "distance_formatted" to "%.1f km".format(km), "ttl" to state.journeyRequest.estimateTtlSeconds,
                // Every product can be reserved, from this many minutes ahead.
                "reserve_min_time" to RESERVE_MIN_TIME_MINUTES,
                "subtitle" to mapOf("selected" to mapOf("text" to product.description), "unselected" to mapOf("text" to product.description)),
                "price" to mapOf(
                    "breakdown" to listOfNotNull(mapOf("type" to "surge", "amount" to surge).takeIf { surge > 0 }, mapOf("type" to "total", "amount" to total)),
                    "total_with_discount" to total, "total_for_tracking" to total, "currency" to "EUR",
                    "formatted_base_price" to formatted, "formatted_price_with_discount" to formatted,
                    "surge_cost" to "%d.%02d €".format(surge / 100, surge % 100).takeIf { surge > 0 },
                ),
            ) + surgeParts + gPayConfig
        }
        // The price watcher is offered on the group until the rider has asked to be told of its price drop.
        val watched = state.priceDropAlerts[user.id]?.contains(group) == true
        val hint = mapOf("kind" to "price_watcher_hint", "title" to "Prices here often drop.", "highlight_title" to "Let me know")
        return Response.data(mapOf("products" to products) + if (watched) emptyMap() else mapOf("hint_alert" to hint))
    }

    /** The route through [points] in km: straight lines between them. */
    private fun routeKm(points: List<Pair<Double, Double>>) = points.zipWithNext { a, b -> distanceKm(a.first, a.second, b.first, b.second) }.sum()

    /** A product's fare over [km] (base fare plus the rate per km) and its surge at [multiplier], in cents. */
    private fun fareAndSurge(product: JourneyRequestState.Product, km: Double, multiplier: Double): Pair<Int, Int> {
        val fare = product.baseFareCents + Math.round(km * product.perKmCents).toInt()
        return fare to Math.round(fare * (multiplier - 1)).toInt()
    }

    /**
     * Surge at the pickup: when the ride requests within [DEMAND_RADIUS_KM] in the hour of the start (now unless given)
     * outnumber the free drivers within that reach, prices rise by that ratio, at most [MAX_SURGE].
     */
    private fun surgeMultiplier(pickup: Pair<Double, Double>, startAt: String?): Double {
        val hour = (runCatching { Instant.parse(startAt) }.getOrNull() ?: Instant.now()).atZone(ZoneOffset.UTC).hour
        val requests = state.journeyRequest.rideRequests.count { it.hourOfDay == hour && distanceKm(pickup.first, pickup.second, it.latitude, it.longitude) <= DEMAND_RADIUS_KM }
        val busy = state.journeys.values.filter { it.state !in VehiclesHandlers.ENDED }.mapNotNull { it.driverId }.toSet()
        val free = state.vehicles.count { it.driverId !in busy && distanceKm(pickup.first, pickup.second, it.lat, it.lng) <= DEMAND_RADIUS_KM }
        return if (requests <= free) 1.0 else minOf(MAX_SURGE, requests.toDouble() / maxOf(free, 1))
    }

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6371.0 * Math.asin(Math.sqrt(a))
    }

    companion object {
        const val DEMAND_RADIUS_KM = 3.0
        const val DEMAND_HOURS = 5
        const val ESTIMATE_TTL_SECONDS = 300
        const val RESERVE_MIN_TIME_MINUTES = 30
        const val MAX_SURGE = 2.0
    }
}
