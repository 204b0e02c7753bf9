package app.authorization

import authorization.AppAuthorizationResource
import authorization.AuthorizationResource
import be0.b_2
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization

class UserTokenSaver(
    private val appAuthorizationResource: AppAuthorizationResource,
    private val authorizationResource: AuthorizationResource,
    private val userId: String
) : TokenSaveUseCase {
    /**
     * Wraps the token as a Bearer OAuth authorization at version V2.
     */
    override fun saveToken(newToken: String): b_2 = b_2.fromAction {
        val authorization = OAuthAuthorization(
            "Bearer", newToken, null, OAuthAuthorization.Version.V2
        )
        // Shared store is written first; if that save throws, the per-user save for userId never
        // runs.
        authorizationResource.save(authorization)
        appAuthorizationResource.save(userId, authorization)
    }
}
