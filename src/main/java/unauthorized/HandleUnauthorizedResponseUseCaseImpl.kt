package unauthorized

import app.session.SessionEvent
import app.session.SessionEventsBus
import app.session.UserUnauthorizedPayload
import app.user.AuthorizationUseCase

/**
 * Tells the session that the server refused the tokens of the current session for good, so it is
 * logged out. A refused token of no known session is dropped.
 */
class HandleUnauthorizedResponseUseCaseImpl(
    private val notificationCenter: SessionEventsBus,
    private val getSessionsUseCase: AuthorizationUseCase,
) : HandleUnauthorizedResponseUseCase {

    override fun handle(event: UnauthorizedResponseEvent) {
        val session = getSessionsUseCase.execute()
            .firstOrNull { it.authorization.accessToken == event.authorization.accessToken }
            ?: return
        notificationCenter.publish(
            SessionEvent.RefreshTokenInvalid(
                UserUnauthorizedPayload(event.authorization, session, event.requestUri, event.requestEndpoint, event.requestMethod)
            )
        )
    }
}
