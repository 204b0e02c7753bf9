// Part of the backend stand-in (see StubServer): the route between stops and how long it takes,
// walking or driving. The route is the straight line through the stops, as an encoded polyline;
// the time comes from its length at the mode's speed.
package stubserver

import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sqrt

class RouteHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/v1/route") { route(it) }
    }

    private fun route(request: Request): Response {
        val body = request.json()
        val speedKmh = SPEEDS_KMH[body.get("transport_mode")?.asString] ?: return Response.error(400, "unknown transport_mode")
        val stops = body.getAsJsonArray("stops")?.map { stop ->
            stop.asJsonObject.getAsJsonArray("loc").let { it[0].asDouble to it[1].asDouble }
        }.orEmpty()
        if (stops.size < 2) return Response.error(400, "a route needs two stops")
        val km = stops.zipWithNext { a, b -> distanceKm(a, b) }.sum()
        val minutes = maxOf(1, ceil(km / speedKmh * 60).toInt())
        return Response.data(mapOf("route" to encode(stops), "eta" to minutes))
    }

    private fun distanceKm(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dLat = Math.toRadians(b.first - a.first)
        val dLng = Math.toRadians(b.second - a.second) * cos(Math.toRadians((a.first + b.first) / 2))
        return PlacesHandlers.EARTH_RADIUS_KM * sqrt(dLat * dLat + dLng * dLng)
    }

    /** The encoded polyline format: each coordinate as the difference from the last, in 1e-5 degrees. */
    private fun encode(points: List<Pair<Double, Double>>): String = buildString {
        var lastLat = 0L
        var lastLng = 0L
        points.forEach { (lat, lng) ->
            val la = (lat * 1e5).roundToLong()
            val ln = (lng * 1e5).roundToLong()
            encodeValue(la - lastLat)
            encodeValue(ln - lastLng)
            lastLat = la
            lastLng = ln
        }
    }

    private fun StringBuilder.encodeValue(value: Long) {
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        while (v >= 0x20) {
            append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        append((v + 63).toInt().toChar())
    }

    companion object {
        val SPEEDS_KMH = mapOf("walking" to 5.0, "driving" to 25.0)
    }
}
