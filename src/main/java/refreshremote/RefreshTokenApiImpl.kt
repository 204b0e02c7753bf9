/*
 * Refreshes the session tokens. The current access token goes in a bearer header and the refresh
 * token in the body, and the answer becomes a V2 OAuthAuthorization.
 */
package refreshremote

import authrequest.RefreshAuthorizationBody
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.data.authorization.refresh.RefreshTokenApiDefinition
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import environment.Environment
import io.reactivex.Single
import refresh.RefreshTokenApi
import retrofit2.HttpException

/** POST rider/api/user/refresh_token; an error answer becomes a CydazaServerException with its status and body. */
class RefreshTokenApiImpl(
    private val definition: RefreshTokenApiDefinition,
    private val environment: Environment,
) : RefreshTokenApi {

    /**
     * A missing token type falls back to "Bearer", and a missing refresh token keeps the one just
     * sent, so the result always has a refresh token. Errors that are not HTTP errors, such as
     * network failures, pass through unchanged.
     */
    override fun refresh(accessToken: String, refreshToken: String): Single<OAuthAuthorization> =
        definition.refreshAuthorization("Bearer $accessToken", RefreshAuthorizationBody(refreshToken))
            .map { OAuthAuthorization(it.data.tokenType ?: "Bearer", it.data.accessToken, it.data.refreshToken ?: refreshToken, OAuthAuthorization.Version.V2) }
            .onErrorResumeNext { error: Throwable ->
                Single.error(if (error is HttpException) CydazaServerException(error.code(), error.response()?.errorBody()?.string()) else error)
            }
}
