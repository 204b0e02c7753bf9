/*
 * Builds a V2 Bearer OAuth authorization from the token and saves it to both resources, the app
 * one under the constructor's userId, only when subscribed.
 */
package app.authorization

import authorization.AppAuthorizationResource
import authorization.AuthorizationResource
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import io.reactivex.Completable

class UserTokenSaver(
    private val appAuthorizationResource: AppAuthorizationResource,
    private val authorizationResource: AuthorizationResource,
    private val userId: String
) : TokenSaveUseCase {
    override fun saveToken(newToken: String): Completable = Completable.fromAction {
        val authorization = OAuthAuthorization(
            "Bearer", newToken, null, OAuthAuthorization.Version.V2
        )
        // If this save throws, the per-user save is skipped and the Completable fails.
        authorizationResource.save(authorization)
        appAuthorizationResource.save(userId, authorization)
    }
}
