package authstorage

import authorization.AuthorizationRepository
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization

/** Keeps the session's current tokens in memory, starting from those the session opened with. */
class AuthorizationRepositoryImpl(@Volatile private var authorization: OAuthAuthorization) : AuthorizationRepository {
    override fun get() = authorization
    override fun save(authorization: OAuthAuthorization) { this.authorization = authorization }
}
