package syrevan

import estimation.EstimationError

/** The estimation error the navigator shows: the server's explanation of a rejected estimate. */
object SyreVanMapper {
    fun toState(error: Throwable): WelvoLorEvent = when (error) {
        is EstimationError.Rejected -> with(error.error) {
            WelvoLorEvent(title, message, imageUrl, customAction.actionId, customAction.text, trackId ?: customAction.trackId, customAction.deeplink)
        }
        else -> WelvoLorEvent(null, error.message.orEmpty(), null, null, null, null, null)
    }
}
