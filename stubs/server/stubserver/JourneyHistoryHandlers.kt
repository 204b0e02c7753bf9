// Part of the backend stand-in (see StubServer): the rider's finished journeys (history), their
// detail and receipts.
package stubserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class JourneyHistoryHandlers(private val state: BackendState) {

    /** A journey that has ended, as the history keeps it. */
    data class Finished(
        val id: String,
        val userId: String,
        val riderName: String,
        val startAt: Date,
        val endAt: Date,
        val stops: List<Pair<String, Pair<Double, Double>>>,
        val totalCents: Int,
        val endState: String = "drop off",
        val driverName: String = "Driver",
        val plate: String = "0000 AAA",
        val receiptAvailable: Boolean = true,
        val labelId: String? = null,
        var rating: String? = null,
        var tipCents: Int = 0,
        var tipKind: String? = null,
    )

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v2/journeys/terminated") { list(it) }
        routes.add("GET", "rider/api/journey/{journeyId}") { detail(it) }
        routes.add("GET", "rider/api/v1/journey/{journeyId}/download_sale") { receipt(it) }
    }

    /** The caller's finished journeys, newest first, one page of `per` at a time. */
    private fun list(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        if (request.query["rider_id"] != user.id) return Response.error(403, "not your journeys")
        val page = request.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val per = request.query["per"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val items = state.finishedJourneys.values.filter { it.userId == user.id }.sortedByDescending { it.startAt }
            .drop((page - 1) * per).take(per).map { thumbnail(it) }
        return Response.json(mapOf("data" to items, "page" to page, "per" to per))
    }

    private fun detail(request: Request): Response {
        val journey = own(request) ?: return Response.error(404, "no such journey")
        return Response.data(thumbnail(journey) + mapOf(
            "end_at" to iso(journey.endAt),
            "total" to journey.totalCents,
            "receipt_available" to journey.receiptAvailable,
            "driver" to mapOf("name" to journey.driverName),
            "taxi" to mapOf("name" to journey.plate),
            "rider" to mapOf("name" to journey.riderName, "id" to journey.userId),
            "rateable" to (journey.rating == null && journey.endState == "drop off"),
            "rating" to journey.rating?.let { mapOf("value" to it) },
        ))
    }

    /** Where the journey's receipt can be downloaded; only a paid journey has one. */
    private fun receipt(request: Request): Response {
        val journey = own(request) ?: return Response.error(404, "no such journey")
        if (!journey.receiptAvailable) return Response.error(404, "no receipt for this journey")
        val host = request.header("Host") ?: "127.0.0.1"
        return Response.data(mapOf("url" to "http://$host/receipts/${journey.id}.pdf"))
    }

    private fun own(request: Request): Finished? {
        val user = state.userFor(request.bearer()) ?: return null
        return state.finishedJourneys[request.params["journeyId"]]?.takeIf { it.userId == user.id }
    }

    private fun thumbnail(journey: Finished) = mapOf(
        "id" to journey.id,
        "rider_id" to journey.userId,
        "start_at" to iso(journey.startAt),
        "total_formatted" to "%d,%02d €".format(journey.totalCents / 100, journey.totalCents % 100),
        "platform" to "cydaza",
        "end_state" to journey.endState,
        "start_name" to journey.stops.first().first,
        "end_name" to journey.stops.last().first,
        "stops" to journey.stops.map { (name, point) -> mapOf("name" to name, "point" to mapOf("latitude" to point.first, "longitude" to point.second)) },
        "service_type" to "standard",
    )

    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
