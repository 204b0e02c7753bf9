// Part of the backend stand-in (see StubServer): places. Predictions for the home screen, address
// autocomplete, a suggestion's full location and the address at a point of the map, worked out
// from the places the state holds (public ones and each rider's saved ones) and the rider's
// position.
package stubserver

import kotlin.math.cos
import kotlin.math.sqrt

class PlacesHandlers(private val state: BackendState) {

    /** A known place; userId is set on a rider's saved place (home, work or another tag). */
    data class Place(
        val id: String,
        val name: String,
        val address: String,
        val city: String,
        val country: String,
        val lat: Double,
        val lng: Double,
        val source: String = "cydaza",
        val tag: String? = null,
        val userId: String? = null,
        val hub: Hub? = null,
        val addressLine2: String? = null,
        val number: String? = null,
        val instructions: String? = null,
        val postalCode: String? = null,
    )

    /** The meeting points of a hub (an airport, a station); defaultName is the one proposed first. */
    data class Hub(val defaultName: String, val title: String, val meetingPoints: List<MeetingPoint>)

    /** A hub's meeting point and the steps to reach it. */
    data class MeetingPoint(val id: String, val name: String, val lat: Double, val lng: Double, val steps: List<String> = emptyList())

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v2/places/predict") { predict(it) }
        routes.add("GET", "rider/api/places/autocomplete") { autocomplete(it) }
        // Registered before {suggestionId}, which would match this path too.
        routes.add("GET", "rider/api/places/location/by-coordinates") { byCoordinates(it) }
        routes.add("GET", "rider/api/places/location/{suggestionId}") { location(it) }
        routes.add("GET", "rider/api/v2/hubs/meeting_points/{meetingPointId}") { instructions(it) }
    }

    /** The rider's saved places first, then the public places nearest to "loc". */
    private fun predict(request: Request): Response {
        val loc = point(request.query["loc"]) ?: return Response.error(400, "loc is required")
        val userId = request.bearer()?.let { state.userFor(it) }?.id
        val saved = state.places.filter { it.userId != null && it.userId == userId }
        val near = state.places.filter { it.userId == null && it.source != "google" }
            .sortedBy { distanceKm(loc, it) }.filter { distanceKm(loc, it) <= PREDICTION_RADIUS_KM }
        return Response.data(mapOf("suggestions" to (saved + near).take(MAX_RESULTS).map { suggestion(it) }))
    }

    /**
     * Places whose name or address holds every word typed, nearest first. Outside places (Google's)
     * come only when the rider asks for more results.
     */
    private fun autocomplete(request: Request): Response {
        val words = request.query["q"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return Response.error(400, "q is required")
        val loc = point(request.query["loc"])
        val userId = request.bearer()?.let { state.userFor(it) }?.id
        val more = request.query["more_results"] == "true"
        val found = state.places
            .filter { it.userId == null || it.userId == userId }
            .filter { more || it.source != "google" }
            .filter { place -> words.all { "${place.name} ${place.address} ${place.city}".lowercase().contains(it) } }
            .sortedBy { if (loc == null) 0.0 else distanceKm(loc, it) }
        return Response.data(mapOf("suggestions" to found.take(MAX_RESULTS).map { suggestion(it) }))
    }

    private fun location(request: Request): Response {
        val place = state.places.firstOrNull { it.id == request.params["suggestionId"] }
            ?: return Response.error(404, "no such place")
        return Response.json(location(place, place.lat, place.lng))
    }

    /** How to reach a meeting point, from the hub that holds it. */
    private fun instructions(request: Request): Response {
        val (hub, point) = state.places.mapNotNull { it.hub }
            .flatMap { hub -> hub.meetingPoints.map { hub to it } }
            .firstOrNull { it.second.id == request.params["meetingPointId"] }
            ?: return Response.error(404, "no such meeting point")
        return Response.data(
            mapOf(
                "header_image" to null,
                "title" to "${hub.title}: ${point.name}",
                "steps" to point.steps.map { mapOf("text" to it, "image" to null) },
                "footer_image" to null,
            )
        )
    }

    /**
     * The address of the nearest known place, at the point asked for, as a reverse geocoder gives it; 503 outside every
     * service area (no service there), 404 inside one with no address near.
     */
    private fun byCoordinates(request: Request): Response {
        val lat = request.query["lat"]?.toDoubleOrNull() ?: return Response.error(400, "lat is required")
        val lng = request.query["lng"]?.toDoubleOrNull() ?: return Response.error(400, "lng is required")
        HomeServicesHandlers(state).areaAt(lat, lng) ?: return Response.error(503, "no service at $lat,$lng")
        val nearest = state.places.filter { it.userId == null }.minByOrNull { distanceKm(lat to lng, it) }
            ?.takeIf { distanceKm(lat to lng, it) <= GEOCODING_RADIUS_KM }
            ?: return Response.error(404, "no address at $lat,$lng")
        return Response.json(location(nearest.copy(id = state.newId(), name = nearest.address), lat, lng))
    }

    private fun suggestion(place: Place) = mapOf(
        "_id" to place.id,
        "title" to place.name,
        "subtitle" to "${place.address}, ${place.city}",
        "source" to if (place.userId != null) "user" else place.source,
        "loc" to listOf(place.lat, place.lng),
        "tag" to place.tag,
        "private" to (place.userId != null),
        "numerable" to false,
    )

    private fun location(place: Place, lat: Double, lng: Double) = mapOf(
        "_id" to place.id,
        "name" to place.name,
        "addr" to place.address,
        "city" to place.city,
        "country" to place.country,
        "private" to (place.userId != null),
        "readonly" to false,
        "tag" to place.tag,
        "loc" to listOf(lat, lng),
        "hub" to place.hub?.let { hub ->
            mapOf(
                "default" to hub.defaultName,
                "title" to hub.title,
                "meeting_points" to hub.meetingPoints.map { mapOf("id" to it.id, "name" to it.name, "loc" to listOf(it.lat, it.lng)) },
            )
        },
    )

    /** "latitude,longitude" as the app sends it. */
    private fun point(loc: String?): Pair<Double, Double>? {
        val parts = loc?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() } ?: return null
        return if (parts.size == 2) parts[0] to parts[1] else null
    }

    /** Equirectangular distance, close enough within a city. */
    private fun distanceKm(from: Pair<Double, Double>, place: Place): Double {
        val dLat = Math.toRadians(place.lat - from.first)
        val dLng = Math.toRadians(place.lng - from.second) * cos(Math.toRadians((place.lat + from.first) / 2))
        return EARTH_RADIUS_KM * sqrt(dLat * dLat + dLng * dLng)
    }

    companion object {
        const val MAX_RESULTS = 10
        const val PREDICTION_RADIUS_KM = 30.0
        const val GEOCODING_RADIUS_KM = 1.0
        const val EARTH_RADIUS_KM = 6371.0

        /** The public places the stand-in starts with. */
        fun seed() = listOf(
            Place("place-sol", "Puerta del Sol", "Puerta del Sol 1", "Madrid", "ES", 40.4169, -3.7035),
            Place("place-atocha", "Estación de Atocha", "Plaza del Emperador Carlos V", "Madrid", "ES", 40.4065, -3.6895),
            Place("place-retiro", "Parque del Retiro", "Plaza de la Independencia 7", "Madrid", "ES", 40.4153, -3.6845),
            Place("place-bernabeu", "Estadio Santiago Bernabéu", "Avenida de Concha Espina 1", "Madrid", "ES", 40.4531, -3.6883),
            Place(
                "place-airport", "Aeropuerto Madrid-Barajas T4", "Terminal 4, Barajas", "Madrid", "ES", 40.4915, -3.5938,
                hub = Hub(
                    "Salidas", "Terminal 4",
                    listOf(
                        MeetingPoint("mp-t4-departures", "Salidas", 40.4917, -3.5930, listOf("Go up to the departures floor", "Wait at door 5")),
                        MeetingPoint(
                            "mp-t4-arrivals", "Llegadas", 40.4911, -3.5945,
                            listOf("Leave the arrivals hall by exit 2", "Cross to the car park, level 0", "Wait at the ride-hailing bay"),
                        ),
                    ),
                ),
            ),
            Place("place-prado", "Museo del Prado", "Calle de Ruiz de Alarcón 23", "Madrid", "ES", 40.4138, -3.6921, source = "google"),
            Place("place-sagrada", "Sagrada Família", "Carrer de Mallorca 401", "Barcelona", "ES", 41.4036, 2.1744),
        )
    }
}
