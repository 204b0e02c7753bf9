// Part of the backend stand-in (see StubServer): the journey request (labels search and the
// other endpoints of the ride request).
package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/** What the journey request endpoints know: the company's label options (cost centres, projects...). */
class JourneyRequestState {
    data class LabelOption(val id: String, val name: String, val description: String?)

    val labelOptions = CopyOnWriteArrayList<LabelOption>()
}

class JourneyRequestHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/journey/labels/search") { searchLabels(it) }
    }

    /** Options of the signed-in rider's company whose name holds the query, any case. */
    private fun searchLabels(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val query = request.query["q"]?.trim().orEmpty()
        val found = state.journeyRequest.labelOptions.filter { query.isNotEmpty() && it.name.contains(query, ignoreCase = true) }
        return Response.data(mapOf("options" to found))
    }
}
