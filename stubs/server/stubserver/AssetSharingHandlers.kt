// Part of the backend stand-in (see StubServer): asset sharing (scooters, mopeds, cars). Riders book
// a free vehicle, start, pause, resume and stop the ride, send its parking photo and actions such
// as opening the trunk; the price of a stopped ride comes from its riding minutes.
package stubserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AssetSharingHandlers(private val state: BackendState) {

    class Asset(val id: String, val type: String, val provider: String, val latitude: Double, val longitude: Double, var batteryLevel: Int, val name: String? = null)

    class Journey(val id: String, val userId: String, val asset: Asset, var state: String = "booked") {
        val bookedAt = Date()
        var startedAt: Date? = null
        var pausedAt: Date? = null
        var finishedAt: Date? = null
        var pausedMillis = 0L
        var priceCents: Int? = null
        val actions = mutableListOf<String>()
        val photos = mutableListOf<String>()
    }

    fun register(routes: Routes) {
        routes.add("GET", "rider-cp/api/v2/journeys") { activeJourneys(it) }
        routes.add("GET", "rider-cp/api/v2/asset_sharing/journeys/{journeyId}") { fetch(it) }
        routes.add("POST", "rider-cp/api/v4/asset_sharing/journeys") { book(it) }
        routes.add("PUT", "rider-cp/api/v2/asset_sharing/journeys/{journeyId}/{action}") { transition(it) }
        routes.add("POST", "rider/api/v1/asset_sharing/journeys/{journeyId}/actions/{action}") { vehicleAction(it) }
        routes.add("POST", "rider/api/v1/asset_sharing/journeys/{journeyId}/media") { photo(it) }
        routes.add("POST", "rider/api/v1/asset_sharing/tos") { acceptTerms(it) }
        routes.add("GET", "rider/api/v2/users/documents/state") { documents(it) }
        routes.add("POST", "rider/api/v2/users/documents") { sendDocument(it) }
        routes.add("GET", "rider/api/v2/users/documents/supported") { supportedDocuments(it) }
        routes.add("GET", "rider/api/v1/asset_sharing/geofences") { geofences(it) }
        routes.add("GET", "rider/api/v1/asset_sharing/configuration") { configuration(it) }
        routes.add("GET", "rider/api/v1/asset_sharing/assets") { freeAssets(it) }
    }

    /** The asset-sharing region at loc ("latitude,longitude"); none outside Madrid's centre. */
    private fun configuration(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val (latitude, longitude) = location(request) ?: return Response.error(422, "no loc")
        if (!inRegion(latitude, longitude)) return Response.error(404, "no asset sharing here")
        return Response.data(mapOf("region_id" to MADRID["region_id"], "supported_assets" to SUPPORTED_ASSETS))
    }

    /** The vehicles of a type ("" for all) in the region, within 2 km of loc, that no ride holds. */
    private fun freeAssets(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val (latitude, longitude) = location(request) ?: return Response.error(422, "no loc")
        if (request.query["region_id"] != MADRID["region_id"]) return Response.error(404, "no such region")
        val type = request.query["type"].orEmpty()
        val taken = state.assetJourneys.values.filter { it.state !in ENDED }.map { it.asset.id }.toSet()
        val free = state.assets.filter { asset ->
            asset.id !in taken && (type.isEmpty() || asset.type == type) && inRegion(asset.latitude, asset.longitude) &&
                Math.hypot((asset.latitude - latitude) * 111.0, (asset.longitude - longitude) * 85.0) <= 2.0
        }
        return Response.data(free.map { asset ->
            mapOf(
                "id" to asset.id, "type" to asset.type, "provider" to asset.provider.replaceFirstChar { it.uppercase() },
                "point" to mapOf("latitude" to asset.latitude, "longitude" to asset.longitude), "batteryLevel" to asset.batteryLevel,
                "name" to asset.name,
            )
        })
    }

    private fun location(request: Request): Pair<Double, Double>? {
        val parts = request.query["loc"]?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() } ?: return null
        return if (parts.size == 2) parts[0] to parts[1] else null
    }

    /** Inside the region's riding area (its first polygon, a box). */
    private fun inRegion(latitude: Double, longitude: Double): Boolean {
        @Suppress("UNCHECKED_CAST")
        val box = ((MADRID["areas"] as List<Map<String, Any>>).first()["polygon"] as List<List<Double>>)
        return latitude in box.minOf { it[0] }..box.maxOf { it[0] } && longitude in box.minOf { it[1] }..box.maxOf { it[1] }
    }

    /** Where a provider's vehicles may be ridden and parked, per vehicle type (none for an unknown provider). */
    private fun geofences(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val types = PROVIDER_TYPES[request.query["provider"]?.lowercase()].orEmpty()
        return Response.json(mapOf("geofences" to types.map { type -> mapOf("asset_type" to type, "regions" to listOf(MADRID)) }))
    }

    private fun acceptTerms(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val name = request.json().get("name")?.asString ?: return Response.error(422, "no terms named")
        state.acceptedTerms.getOrPut(user.id) { java.util.concurrent.CopyOnWriteArraySet() }.add(name)
        return Response.noContent()
    }

    /** The documents a vehicle profile asks for (a car or moped also the driving licence), each in the state it has reached. */
    private fun documents(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val wanted = if (request.query["profile"] == "movo_scooter") listOf("id", "selfie") else listOf("id", "driving_license", "selfie")
        val states = state.riderDocuments[user.id].orEmpty()
        return Response.data(mapOf(
            "document_list" to wanted.map { mapOf("id" to it, "title" to DOCUMENT_TITLES.getValue(it), "subtitle" to "", "state" to (states[it] ?: "pending")) },
            "support_url" to "https://help.example/documents",
        ))
    }

    /** The documents of a type (query type) that each country's validation accepts, with the capture's document models. */
    private fun supportedDocuments(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val byCountry = SUPPORTED_DOCUMENTS[request.query["type"]] ?: return Response.error(404, "no such document type")
        return Response.data(byCountry.map { (country, documents) ->
            mapOf("country" to country, "documents" to documents.map { (name, ids) -> mapOf("name" to name, "ids" to ids) })
        })
    }

    /** A captured document (form field type, image parts): kept, and under review until someone decides. */
    private fun sendDocument(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        if (!request.header("Content-Type").orEmpty().startsWith("multipart/")) return Response.error(422, "no images")
        val type = Regex("name=\"type\"\r\n(?:.+\r\n)*\r\n(.*)\r\n").find(request.body)?.groupValues?.get(1)
        if (type !in DOCUMENT_TITLES) return Response.error(422, "unknown document $type")
        val images = Regex("name=\"images\"; filename=\"([^\"]*)\"").findAll(request.body).map { it.groupValues[1] }.toList()
        if (images.isEmpty()) return Response.error(422, "no images")
        state.riderDocumentImages.merge(user.id, mapOf(type!! to images)) { old, new -> old + new }
        state.riderDocuments.merge(user.id, mapOf(type to "validating")) { old, new -> old + new }
        Regex("name=\"country\"\r\n(?:.+\r\n)*\r\n(.*)\r\n").find(request.body)?.groupValues?.get(1)?.let { country ->
            state.riderDocumentCountries.merge(user.id, mapOf(type to country)) { old, new -> old + new }
        }
        return Response.noContent()
    }

    private fun activeJourneys(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val active = state.assetJourneys.values.filter { it.userId == user.id && it.state !in ENDED }
        return Response.json(mapOf("asset_sharing" to active.map(::body)))
    }

    private fun fetch(request: Request): Response = ownJourney(request)?.let { Response.json(body(it)) } ?: Response.error(404, "no such journey")

    private fun book(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val assetId = request.json().get("asset_id")?.asString ?: return Response.error(422, "no asset")
        val asset = state.assets.firstOrNull { it.id == assetId } ?: return Response.error(404, "no such asset")
        if (state.assetJourneys.values.any { it.asset.id == assetId && it.state !in ENDED }) return Response.error(409, "asset is taken")
        if (state.assetJourneys.values.any { it.userId == user.id && it.state !in ENDED }) return Response.error(409, "rider has a journey")
        if (asset.provider in state.providerTerms && asset.provider !in state.acceptedTerms[user.id].orEmpty()) return termsNotAccepted(asset)
        val journey = Journey(state.newId(), user.id, asset).also { state.assetJourneys[it.id] = it }
        return Response.data(mapOf("journey" to body(journey)))
    }

    /** A refusal whose action ("accept_tos", by the action ids the app knows) accepts the provider's terms. */
    private fun termsNotAccepted(asset: Asset) = Response.json(mapOf(
        "error_code" to "terms_not_accepted",
        "action_requested" to mapOf(
            "title" to "Terms of use",
            "message" to "Accept the terms of use of ${asset.provider} to ride its vehicles.",
            "track_id" to "terms_not_accepted",
            "actions" to listOf(mapOf("action_id" to "accept_tos", "text" to "Accept"), mapOf("action_id" to "dismiss", "text" to "Not now"))
        )
    ), 403)

    /** start, pause, resume, stop and rider_cancel, each from the states it can follow. */
    private fun transition(request: Request): Response {
        val journey = ownJourney(request) ?: return Response.error(404, "no such journey")
        val action = request.params.getValue("action")
        val (from, to) = TRANSITIONS[action] ?: return Response.error(404, "no action $action")
        if (journey.state !in from) return Response.error(409, "can't $action a journey that is ${journey.state}")
        val now = Date()
        when (action) {
            "start" -> journey.startedAt = now
            "pause" -> journey.pausedAt = now
            "resume" -> journey.pausedAt?.let { journey.pausedMillis += now.time - it.time }.also { journey.pausedAt = null }
            "stop" -> {
                journey.pausedAt?.let { journey.pausedMillis += now.time - it.time }
                journey.pausedAt = null
                journey.finishedAt = now
                journey.priceCents = UNLOCK_CENTS + CENTS_PER_MINUTE * ridingMinutes(journey)
            }
            "rider_cancel" -> journey.finishedAt = now
        }
        journey.state = to
        return Response.json(body(journey))
    }

    private fun vehicleAction(request: Request): Response {
        val journey = ownJourney(request) ?: return Response.error(404, "no such journey")
        if (journey.state !in listOf("started", "paused")) return Response.error(409, "journey is ${journey.state}")
        journey.actions.add(request.params.getValue("action"))
        return Response.noContent()
    }

    private fun photo(request: Request): Response {
        val journey = ownJourney(request) ?: return Response.error(404, "no such journey")
        if (journey.state != "stopped") return Response.error(409, "journey is ${journey.state}")
        val type = request.header("Content-Type").orEmpty()
        if (!type.startsWith("multipart/")) return Response.error(422, "no image")
        journey.photos.add(Regex("filename=\"([^\"]*)\"").find(request.body)?.groupValues?.get(1) ?: "image")
        return Response.noContent()
    }

    private fun ownJourney(request: Request): Journey? {
        val user = state.userFor(request.bearer()) ?: return null
        return state.assetJourneys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
    }

    private fun ridingMinutes(journey: Journey): Int {
        val started = journey.startedAt ?: return 0
        val millis = (journey.finishedAt ?: Date()).time - started.time - journey.pausedMillis
        return ((millis + 59_999) / 60_000).toInt().coerceAtLeast(1)
    }

    private fun body(journey: Journey): Map<String, Any?> {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val asset = journey.asset
        return mapOf(
            "id" to journey.id,
            "asset" to mapOf(
                "id" to asset.id, "type" to asset.type, "provider" to asset.provider, "loc" to listOf(asset.latitude, asset.longitude),
                "battery_level" to asset.batteryLevel, "outside_of_operation_area" to !inRegion(asset.latitude, asset.longitude),
            ),
            "state" to journey.state,
            "sent_at" to date.format(Date()),
            "booked_at" to date.format(journey.bookedAt),
            "booked_until" to date.format(Date(journey.bookedAt.time + BOOKING_MILLIS)),
            "started_at" to journey.startedAt?.let(date::format),
            "paused_at" to journey.pausedAt?.let(date::format),
            "finished_at" to journey.finishedAt?.let(date::format),
            "price_formatted" to journey.priceCents?.let { String.format(Locale.US, "€%d.%02d", it / 100, it % 100) },
            "duration" to journey.startedAt?.let { ridingMinutes(journey) },
            "should_wait_for_price" to (journey.state == "stopped" && journey.priceCents == null),
        )
    }

    companion object {
        const val UNLOCK_CENTS = 100
        const val CENTS_PER_MINUTE = 25
        private const val BOOKING_MILLIS = 15 * 60_000L
        private val PROVIDER_TYPES = mapOf("movo" to listOf("scooter", "moped"), "wible" to listOf("car"), "cooltra" to listOf("moped"))

        /** Madrid's centre, with the Retiro park (no riding) cut out. */
        private val MADRID = mapOf(
            "region_id" to "madrid-centre",
            "center" to listOf(40.4168, -3.7038),
            "areas" to listOf(
                mapOf("exclude" to false, "polygon" to listOf(listOf(40.44, -3.73), listOf(40.44, -3.67), listOf(40.39, -3.67), listOf(40.39, -3.73))),
                mapOf("exclude" to true, "polygon" to listOf(listOf(40.420, -3.690), listOf(40.420, -3.676), listOf(40.408, -3.676), listOf(40.408, -3.690))),
            ),
        )
        /** The kinds of vehicle rented in the region: a moped's rider has a minute to take the helmet before the ride counts; a car's ride ends with a photo of it parked (skippable). */
        private val SUPPORTED_ASSETS = listOf(
            supportedAsset("scooter", 0, emptyList()),
            supportedAsset("moped", 60, listOf(mapOf("title" to "Take the helmet", "subtitle" to "It is in the top case", "icon_url" to null))),
            supportedAsset("car", 0, emptyList(), "optional"),
        )

        private fun supportedAsset(type: String, preparationSeconds: Int, unlockedHints: List<Map<String, String?>>, parkingPhoto: String = "none") = mapOf(
            "type" to type, "preparation_time" to preparationSeconds,
            "hints" to mapOf("prelocked" to emptyList<Map<String, String?>>(), "unlocked" to unlockedHints),
            "outside_of_area_cost_formatted" to "€5.00", "allow_to_finish_out_of_zone" to false,
            "minimum_meters_to_unlock" to 50, "parking_photo" to parkingPhoto,
        )
        private val DOCUMENT_TITLES = mapOf("id" to "ID card", "driving_license" to "Driving licence", "selfie" to "Selfie")
        /** By document type and country: each accepted document's name and the capture's models of it. */
        private val SUPPORTED_DOCUMENTS = mapOf(
            "id" to mapOf(
                "ES" to mapOf("DNI" to listOf("ES_IDCard_2006", "ES_IDCard_2015", "ES_IDCard_2021"), "Residence permit" to listOf("ES_ResidencePermit_2020")),
                "PT" to mapOf("Citizen card" to listOf("PT_IDCard_2007"), "Passport" to listOf("PT_Passport_2006")),
            ),
        )
        private val ENDED = listOf("stopped", "terminated", "cancelled", "timeout")
        private val TRANSITIONS = mapOf(
            "start" to (listOf("booked") to "started"),
            "pause" to (listOf("started") to "paused"),
            "resume" to (listOf("paused") to "started"),
            "stop" to (listOf("started", "paused") to "stopped"),
            "rider_cancel" to (listOf("booked") to "cancelled"),
        )

        /** Vehicles parked around Madrid's centre. */
        fun seed() = listOf(
            Asset("scooter-1", "scooter", "movo", 40.4170, -3.7035, 80),
            Asset("moped-1", "moped", "cooltra", 40.4180, -3.7010, 60),
            Asset("car-1", "car", "wible", 40.4155, -3.7050, 90),
        )
    }
}
