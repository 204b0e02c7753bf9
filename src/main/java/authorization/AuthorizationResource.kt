package authorization

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization

/** The tokens of the session in use; the API client reads them for every call. */
interface AuthorizationResource {
    fun authorization(): OAuthAuthorization
    fun save(authorization: OAuthAuthorization)
}

/** Where the tokens of the current session are kept. */
interface AuthorizationRepository {
    fun get(): OAuthAuthorization
    fun save(authorization: OAuthAuthorization)
}

/** The tokens of every signed-in account, by user id. */
interface AppAuthorizationResource {
    fun get(userId: String): OAuthAuthorization?
    fun save(userId: String, authorization: OAuthAuthorization)
    fun remove(userId: String)
}
