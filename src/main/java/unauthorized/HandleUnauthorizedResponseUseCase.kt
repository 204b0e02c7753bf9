package unauthorized

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization

/** A call refused because the session's tokens can no longer be used. */
data class UnauthorizedResponseEvent(
    val authorization: OAuthAuthorization,
    val requestUri: String,
    val requestEndpoint: String,
    val requestMethod: String,
)

/** Ends the session whose tokens the server refused for good (auto-logout). */
interface HandleUnauthorizedResponseUseCase {
    fun handle(event: UnauthorizedResponseEvent)
}
