/*
 * Answers 401 responses for OkHttp by deciding, under one lock, whether to resend with a newer
 * token, refresh the token synchronously, or log the user out. Concurrent 401s serialize on
 * refreshLock. The first one refreshes and stores the token; later ones find that the stored
 * header differs from the one they sent and simply resend. Once loggedOut is set, every later call
 * returns null. firstFailureTime times a run of failed refreshes, so that a remotely configured
 * window can force logout.
 */
package app.auth2

import authorization.AuthorizationResource
import com.cydaza.api.exception.CydazaServerException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import unauthorized.HandleUnauthorizedResponseUseCase
import unauthorized.UnauthorizedResponseEvent

/**
 * An OkHttp authenticator invoked on unauthorized responses. It will try to refresh the access token and retry
 * the request with the new one. If that is not possible, it will signal the user as unauthorized. Any further
 * requests on that user session will fail as unauthorized too.
 */
class TokenAuthenticator(
	private val authorizationResource: AuthorizationResource,
	private val refreshAccessTokenUseCase: RefreshAccessToken,
	private val handleUnauthorizedResponseUseCase: HandleUnauthorizedResponseUseCase,
	private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase
) : Authenticator {

	private val refreshLock = Any()
	/**
	 * Only logout sets this and nothing here clears it, so a logout lasts for the lifetime of this
	 * instance.
	 */
	private var loggedOut = false
	/**
	 * Wall-clock milliseconds of the first failure in the current run of failed refreshes; it is
	 * cleared on success and before each logout.
	 */
	private var firstFailureTime: Long? = null

	override fun authenticate(route: Route?, response: Response): Request? {
		val request = response.request
		val originalHeader = request.header("Authorization")
		val originalPath = request.url.pathSegments.joinToString("/")

		// Returning null makes OkHttp give up and deliver the 401 response to the caller.
		if (originalHeader == null) {
			AuthLogger.logMissingAuthHeader(request)
			return null
		}

		AuthLogger.logUnauthorized(request)

		synchronized(refreshLock) {
			AuthLogger.logRefreshStart(request)

			if (loggedOut) {
				AuthLogger.logAlreadyLoggedOut(request)
				return null
			}

			val current = authorizationResource.authorization()
			val authorizationHeader = current.authorizationHeader
			// Differing headers mean another thread already refreshed while this request was in
			// flight, so it is resent with the stored token instead of refreshing again.
			val shouldRetry = originalHeader != authorizationHeader

			if (shouldRetry) {
				AuthLogger.logAlreadyRefreshed(request, current.obfuscatedAccessToken)
				return response.request.newBuilder().header("Authorization", authorizationHeader).build()
			}

			if (current.isIAMToken()) {
				logout(request)
				return null
			}

			return try {
				// blockingGet holds the lock for the whole retry sequence, so other 401s wait for
				// this outcome; on success the failure run is reset.
				val refreshed = refreshAccessTokenUseCase.refresh(authorizationResource.authorization(), request.url.host, originalPath).blockingGet()
				firstFailureTime = null
				response.request.newBuilder().header("Authorization", refreshed.authorizationHeader).build()
			} catch (e: Exception) {
				// The failure time is recorded before the checks, so the window check below always
				// has a start point.
				markFirstFailure()
				// An invalid refresh token logs out at once; clearing firstFailureTime first makes
				// the window check below return false, so logout does not run twice.
				if (e.cause is CydazaServerException && (e.cause as CydazaServerException).isInvalidRefreshToken()) {
					firstFailureTime = null
					AuthLogger.logAutoLogout(e, authorizationResource.authorization().obfuscatedAccessToken)
					logout(request)
				}
				if (isRetryWindowExpired()) {
					AuthLogger.logAutoLogoutAfterRetries(e, request, firstFailureTime)

					firstFailureTime = null
					logout(request)
				}
				AuthLogger.logRefreshFailure(request, e)
				null
			}
		}
	}

	private fun isRetryWindowExpired(): Boolean {
		if (firstFailureTime != null) {
			val timeElapsed = System.currentTimeMillis() - firstFailureTime!!
			// The setting is read as minutes, e.g. 5 gives 5 * 60 * 1000 = 300000 ms, so a first
			// failure 301 seconds ago counts as expired.
			val threshold = getRemoteSettingsUseCase.get(RemoteSettingKey.TOKEN_REFRESH_RETRY_TIME) * 60 * 1000
			return timeElapsed > threshold
		}
		return false
	}

	private fun logout(originalRequest: Request) {
		val requestPath = originalRequest.url.pathSegments.joinToString("/")
		handleUnauthorizedResponseUseCase.handle(UnauthorizedResponseEvent(authorizationResource.authorization(), originalRequest.url.toString(), requestPath, originalRequest.method))
		loggedOut = true
	}

	private fun markFirstFailure() {
		if (firstFailureTime == null) {
			firstFailureTime = System.currentTimeMillis()
			AuthLogger.logFirstUnavailable(firstFailureTime!!)
		}
	}
}
