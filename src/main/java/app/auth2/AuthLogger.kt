/*
 * Writes the log lines for the token refresh flow, each helper passing its message as a lambda to
 * the logger obtained from Logger.of(this). TokenAuthenticator calls these helpers from the
 * branches of authenticate, so the order of lines in a log follows its decisions for one
 * unauthorized response.
 */
package app.auth2

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import logging.Logger
import okhttp3.Request

internal object AuthLogger {

	fun logAutoLogout(exception: Exception, obfuscatedToken: String) =
		Logger.of(this).error(exception) { "Performing auto logout. Refresh of '$obfuscatedToken' token failed due invalid refresh token." }

	fun logRefreshFailure(
		request: Request,
		exception: Exception
	) = Logger.of(this).error(exception) { "Token refresh failed 3 times for request '${request.url}'. Message: ${exception.message}" }

	fun logAlreadyRefreshed(request: Request, newObfuscatedToken: String) =
		Logger.of(this).info { "Request '${request.url}' has already new token in refresh sequence '$newObfuscatedToken'." }

	fun logAutoLogoutAfterRetries(
		exception: Exception,
		request: Request,
		timeSinceTokenUnavailable: Long?
	) {
		// Null when no first failure time was recorded; otherwise whole seconds since then, e.g.
		// first failure at 1000000 ms and now 1185500 ms gives 185 after integer division.
		val secondsToFail = timeSinceTokenUnavailable?.let { (System.currentTimeMillis() - it) / 1000 }
		Logger.of(this).error(exception) {
			"Performing auto logout. Token refresh failed 3 times for request '${request.url}' " +
				"and already passed $secondsToFail seconds since first fail."
		}
	}

	fun logFirstUnavailable(time: Long) = Logger.of(this).info { "This is the first time token is unavailable. Time: $time" }
	fun logUnauthorized(request: Request) = Logger.of(this).info { "Received 401 on request '${request.url}' with token '${OAuthAuthorization.obfuscateHeader(request.header("Authorization")!!)}'." }
	fun logMissingAuthHeader(request: Request) = Logger.of(this).warn { "Received 401 on a request '${request.url}' without authorization header." }
	fun logRefreshStart(request: Request) = Logger.of(this).info { "Request '${request.url}' enters token refresh sequence." }
	fun logAlreadyLoggedOut(request: Request) = Logger.of(this).info { "User is already logged out and request '${request.url}' will return original unauthorized error to the subscriber." }
}
