/*
 * Carries the failed request's details, its authorization source and the session for a
 * RefreshTokenInvalid event.
 */
package app.session

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import user.Session

data class UserUnauthorizedPayload constructor(
    val authorizationSource: OAuthAuthorization,
    val session: Session,
    val requestUri: String,
    val requestEndpoint: String,
    val requestMethod: String
)
