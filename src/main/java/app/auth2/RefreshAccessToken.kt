package app.auth2

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import io.reactivex.Single

/**
 * TokenAuthenticator calls this while holding its refresh lock, so one authenticator runs one
 * refresh at a time.
 */
interface RefreshAccessToken {

	/**
	 * @param currentAuthorization [OAuthAuthorization] related to the request that failed authorization
	 * @param host The host to which the failing request is directed
	 * @param endpoint The url path to which the failing request is directed
	 */
	fun refresh(currentAuthorization: OAuthAuthorization, host: String?, endpoint: String?): Single<OAuthAuthorization>
}
