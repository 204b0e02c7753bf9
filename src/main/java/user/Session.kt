/*
 * Pairs a user with its OAuth authorization as one value.
 */
package user

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser

data class Session(
    val user: DomainUser,
    val authorization: OAuthAuthorization
)
