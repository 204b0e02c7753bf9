// Part of the backend stand-in (see StubServer): the services offered around a point (ride, taxi,
// delivery, scooters...), worked out from the service areas the state holds. Outside every area
// the list is empty: there is no service there.
package stubserver

import kotlin.math.cos
import kotlin.math.sqrt

class HomeServicesHandlers(private val state: BackendState) {

    data class Service(val id: String, val name: String, val sectionHeader: String, val supportsQrReader: Boolean = false)

    /** A city where the services are offered, within radiusKm of its centre. */
    data class ServiceArea(val name: String, val lat: Double, val lng: Double, val radiusKm: Double, val services: List<Service>)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v2/home_services") { homeServices(it) }
    }

    private fun homeServices(request: Request): Response {
        val loc = request.query["loc"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
            ?.takeIf { it.size == 2 } ?: return Response.error(400, "loc must be latitude,longitude")
        val area = areaAt(loc[0], loc[1])
        return Response.data(area?.services.orEmpty().map {
            mapOf(
                "id" to it.id,
                "name" to it.name,
                "icon_url" to "icons/${it.id}.png",
                "supports_qr_reader" to it.supportsQrReader,
                "section_header" to it.sectionHeader,
            )
        })
    }

    /** The service area the point lies in; none where there is no service. */
    fun areaAt(lat: Double, lng: Double) = state.serviceAreas.firstOrNull { distanceKm(lat, lng, it) <= it.radiusKm }

    private fun distanceKm(lat: Double, lng: Double, area: ServiceArea): Double {
        val dLat = Math.toRadians(area.lat - lat)
        val dLng = Math.toRadians(area.lng - lng) * cos(Math.toRadians((area.lat + lat) / 2))
        return PlacesHandlers.EARTH_RADIUS_KM * sqrt(dLat * dLat + dLng * dLng)
    }

    companion object {
        fun seed() = listOf(
            ServiceArea(
                "Madrid", 40.4168, -3.7038, 30.0,
                listOf(
                    Service("cydaza", "Ride", "Where to?"),
                    Service("taxi", "Taxi", "Where to by taxi?"),
                    Service("delivery", "Delivery", "What do you send?"),
                    Service("scooter", "Scooters", "Find a scooter", supportsQrReader = true),
                ),
            ),
            ServiceArea("Barcelona", 41.3874, 2.1686, 25.0, listOf(Service("cydaza", "Ride", "Where to?"), Service("taxi", "Taxi", "Where to by taxi?"))),
        )
    }
}
