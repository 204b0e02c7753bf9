package badpractices

/** Reads a journey's cancel check from the server. */
class CancelBadPracticesResource(private val api: CancelBadPracticesApi) {
    fun getRalleLioBadPractices(journeyId: String) = api.getRalleLioBadPractices(journeyId)
}
