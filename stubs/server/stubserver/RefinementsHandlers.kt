// Part of the backend stand-in (see StubServer): the journey set-up's refinements, what a rider must
// still add before a journey is requested: the text labels (a cost centre, say) asked on each journey.
package stubserver

class RefinementsHandlers(private val state: BackendState) {

    /** A text label asked on each of the rider's journeys; a mandatory one must be filled in. */
    data class JourneyLabel(val id: String, val name: String, val placeholder: String?, val mandatory: Boolean)

    fun register(routes: Routes) {
        routes.add("POST", "rider-cp/api/v1/journey/refinements") { refinements(it) }
    }

    private fun refinements(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val labels = state.journeyLabels[user.id].orEmpty()
        if (labels.isEmpty()) return Response.data(emptyList<Any>())
        return Response.data(listOf(mapOf("type" to "journey_labels", "labels" to labels.map {
            mapOf("type" to "text", "id" to it.id, "name" to it.name, "placeholder" to it.placeholder, "mandatory" to it.mandatory)
        })))
    }
}
