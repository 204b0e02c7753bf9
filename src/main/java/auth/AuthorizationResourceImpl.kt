/*
 * Reads and saves the OAuth authorization by handing each call to the authorization repository.
 */
package auth

import authorization.AuthorizationRepository
import authorization.AuthorizationResource
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization

class AuthorizationResourceImpl(private val repository: AuthorizationRepository) : AuthorizationResource {
    /**
     * Returns whatever the repository holds, unchanged.
     */
    override fun authorization() = repository.get()
    override fun save(authorization: OAuthAuthorization) = repository.save(authorization)
}
