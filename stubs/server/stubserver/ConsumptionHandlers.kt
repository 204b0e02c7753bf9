// Part of the backend stand-in (see StubServer): the rider's journey labels with spending limits
// and what their finished journeys spent on each (my consumption).
package stubserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConsumptionHandlers(private val state: BackendState) {

    /** A label of the rider's journeys; limitCents null means no limit. Spending counts from..until. */
    data class Label(
        val id: String,
        val userId: String,
        val name: String,
        val description: String?,
        val limitCents: Int?,
        val from: Date,
        val until: Date,
    )

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/user/labels") { labels(it) }
        routes.add("GET", "rider/api/user/labels/{id}") { expenses(it) }
    }

    private fun labels(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val labels = state.expenseLabels.values.filter { it.userId == user.id }.sortedBy { it.name }
        return Response.data(mapOf("labels" to labels.map { mapOf("id" to it.id, "name" to it.name, "description" to it.description) }))
    }

    /** The label's spending: the rider's finished journeys with that label that ended in its period. */
    private fun expenses(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val label = state.expenseLabels[request.params["id"]]?.takeIf { it.userId == user.id }
            ?: return Response.error(404, "no such label")
        val consumed = state.finishedJourneys.values
            .filter { it.userId == user.id && it.labelId == label.id && !it.endAt.before(label.from) && !it.endAt.after(label.until) }
            .sumOf { it.totalCents }
        val day = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        return Response.data(mapOf(
            "consumed" to consumed,
            "limit" to label.limitCents,
            "currency" to "EUR",
            "start_date" to day.format(label.from),
            "end_date" to day.format(label.until),
            "consumed_formatted" to "%d,%02d €".format(consumed / 100, consumed % 100),
            "unlimited" to (label.limitCents == null),
        ))
    }
}
