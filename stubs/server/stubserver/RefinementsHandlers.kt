// Part of the backend stand-in (see StubServer): the journey set-up's refinements, what a rider must
// still add before a journey is requested: the text labels (a cost centre, say) asked on each journey,
// and the identity check the server asks of a rider (a national ID, a selfie, the verifier's web page).
package stubserver

class RefinementsHandlers(private val state: BackendState) {

    /** A text label asked on each of the rider's journeys; a mandatory one must be filled in. */
    data class JourneyLabel(val id: String, val name: String, val placeholder: String?, val mandatory: Boolean)

    /** The identity check asked of a rider before a journey: a national ID on file, a selfie, or the verifier's web page. */
    enum class IdentityCheck { NATIONAL_ID, SELFIE, WEB }

    fun register(routes: Routes) {
        routes.add("POST", "rider-cp/api/v1/journey/refinements") { refinements(it) }
    }

    private fun refinements(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val labels = state.journeyLabels[user.id].orEmpty().takeIf { it.isNotEmpty() }?.let { labels ->
            mapOf("type" to "journey_labels", "labels" to labels.map {
                mapOf("type" to "text", "id" to it.id, "name" to it.name, "placeholder" to it.placeholder, "mandatory" to it.mandatory)
            })
        }
        return Response.data(listOfNotNull(labels, identityCheck(user, request)))
    }

    /** Asked until passed: a national ID until the rider has one, a selfie until a capture is verified. */
    private fun identityCheck(user: BackendState.User, request: Request): Map<String, Any?>? = when (state.identityChecks[user.id]) {
        IdentityCheck.NATIONAL_ID -> mapOf("type" to "identity_document").takeIf { user.nationalId.isNullOrBlank() }
        IdentityCheck.SELFIE -> mapOf("type" to "lannevik", "check_id" to "selfie-${user.id}")
            .takeIf { state.selfieUploads.none { it.userId == user.id && it.status == "verified" } }
        IdentityCheck.WEB -> mapOf("type" to "id_verification", "url" to "http://${request.header("Host") ?: "127.0.0.1"}/id_verification/${user.id}", "user_agent" to "IdVerifier/1.0")
        null -> null
    }
}
