// Part of the backend stand-in (see StubServer): the vehicles available around a point, for the
// home map. Worked out from where the state's vehicles are and which drivers are on a journey.
package stubserver

import kotlin.math.cos
import kotlin.math.sqrt

class VehiclesHandlers(private val state: BackendState) {

    /** A driver's vehicle on the map; productId is the product it serves. */
    data class Vehicle(
        val driverId: String,
        val lat: Double,
        val lng: Double,
        val heading: Float,
        val productId: String = "standard",
        val iconUrl: String? = null,
    )

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v2/taxis/available") { available(it) }
    }

    /** Free vehicles within reach of "loc" (of the product asked for, if any), nearest first. */
    private fun available(request: Request): Response {
        val loc = request.query["loc"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
            ?.takeIf { it.size == 2 && it[0] in -90.0..90.0 && it[1] in -180.0..180.0 }
            ?: return Response.error(400, "loc must be latitude,longitude")
        val busy = state.journeys.values.filter { it.state !in ENDED }.mapNotNull { it.driverId }.toSet()
        val product = request.query["product_id"]
        val found = state.vehicles
            .filter { it.driverId !in busy && (product == null || it.productId == product) }
            .map { it to distanceKm(loc[0], loc[1], it) }
            .filter { it.second <= REACH_KM }
            .sortedBy { it.second }
            .take(MAX_VEHICLES)
            .map { (vehicle, _) ->
                mapOf("_id" to vehicle.driverId, "loc" to listOf(vehicle.lat, vehicle.lng), "icon_url" to vehicle.iconUrl, "heading" to vehicle.heading)
            }
        return Response.data(found)
    }

    private fun distanceKm(lat: Double, lng: Double, vehicle: Vehicle): Double {
        val dLat = Math.toRadians(vehicle.lat - lat)
        val dLng = Math.toRadians(vehicle.lng - lng) * cos(Math.toRadians((vehicle.lat + lat) / 2))
        return PlacesHandlers.EARTH_RADIUS_KM * sqrt(dLat * dLat + dLng * dLng)
    }

    companion object {
        const val REACH_KM = 3.0
        const val MAX_VEHICLES = 10
        val ENDED = setOf("finished", "dropped_off", "cancelled", "rider_cancel", "driver_cancel")

        /** Where the drivers on duty start: around the centre of Madrid. */
        fun seed() = listOf(
            Vehicle("driver-1", 40.4180, -3.7050, 90f),
            Vehicle("driver-2", 40.4150, -3.7000, 180f),
            Vehicle("driver-3", 40.4300, -3.6900, 270f, productId = "premium"),
        )
    }
}
