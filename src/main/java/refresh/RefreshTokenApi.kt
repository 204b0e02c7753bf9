package refresh

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import io.reactivex.Single

/** Trades a refresh token for new tokens. */
interface RefreshTokenApi {
    fun refresh(accessToken: String, refreshToken: String): Single<OAuthAuthorization>
}
