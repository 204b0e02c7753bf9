/*
 * Refreshes an access token through the refresh API, retrying after a delay while errors look
 * transient, and stores the new authorization on success. refresh tracks a start event, then
 * rejects IAM tokens and tokens without a refresh token. Each error handed to the retry lambda is
 * logged, tracked as a failure event and passed to shouldRetry. shouldRetry decides from the error
 * kind, the reported network state and a remote offline retry setting. TokenAuthenticator blocks
 * on the returned Single, so the whole retry sequence runs inside its lock.
 */
package app.auth2

import analytics3.AnalyticsTrackerBase
import authorization.AppAuthorizationResource
import authorization.AuthorizationResource
import io.reactivex.Single
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import connectivity.AdService
import logging.Logger
import refresh.RefreshTokenApi
import settings.RemoteSettingKey
import settings.RemoteSettings
import rx.RetryWithDelay

class RefreshAccessTokenImpl(

	private val refreshTokenApi: RefreshTokenApi,
	private val appAuthorizationResource: AppAuthorizationResource,
	private val authorizationResource: AuthorizationResource,
	private val analyticsService: AnalyticsTrackerBase,
	private val connectionService: AdService,
	private val userId: String,

	private val retries: Int = 3,
	private val retryDelay: Long = 2000,
	private val remoteSettingsResource: RemoteSettings
) : RefreshAccessToken {

	override fun refresh(currentAuthorization: OAuthAuthorization, host: String?, endpoint: String?): Single<OAuthAuthorization> {
		trackRefreshStart(currentAuthorization, host, endpoint)
		// Destructuring relies on the component order of OAuthAuthorization: the second component
		// is taken as the access token and the third as the refresh token.
		val (_, accessToken, refreshToken) = currentAuthorization

		// This is returned as an error Single rather than thrown, so callers see it the same way
		// as a failed refresh; the start event has already been tracked by then.
		if (currentAuthorization.isIAMToken() || refreshToken == null) {
			return Single.error(
				IllegalArgumentException("Trying to refresh an unsupported token version (version is ${currentAuthorization.tokenVersion}) or without a refresh token.")
			)
		}
		return refreshTokenApi.refresh(accessToken, refreshToken)
			.retryWhen(RetryWithDelay(retries, retryDelay, true) { retryCount, error ->
				Logger.of(this).error(error) { "Refreshing token '${currentAuthorization.obfuscatedAccessToken}' failed: ${error.message}" }
				// One refresh can emit several failure events, one for each error passed to this
				// lambda.
				trackRefreshFailure(currentAuthorization, "${error.javaClass.name} :: ${error.message}", host, endpoint)
				shouldRetry(error, currentAuthorization.obfuscatedAccessToken)
			})
			.doOnSuccess { newAuthorization ->
				trackRefreshSuccess(newAuthorization, host, endpoint)
				// Both stores are written only after success; the app-level store is keyed by
				// userId.
				authorizationResource.save(newAuthorization)
				appAuthorizationResource.save(userId, newAuthorization)
			}
	}

	private fun isOfflineRetryEnabled() = remoteSettingsResource.isEnabled(RemoteSettingKey.RETRY_NETWORK_REQUEST_OFFLINE)

	/**
	 * An invalid refresh token never retries. A network error retries only if the device reports a
	 * network or offline retry is enabled. Other server errors always retry. Errors of any other
	 * type follow the network rule. For example, a network error while offline, with the setting
	 * off, returns false and the error reaches the subscriber.
	 */
	private fun shouldRetry(error: Throwable, originalObfuscatedToken: String): Boolean =
		if (error is CydazaServerException) {
			if (error.isInvalidRefreshToken()) {
				Logger.of(error).error(error) { "Refresh of '$originalObfuscatedToken' token failed due invalid refresh token." }
				false
			} else if (error.isNetworkError()) {
				val isNetworkAvailable = connectionService.isNetworkAvailable()
				Logger.of(error).info { "Refresh of '$originalObfuscatedToken' token failed due network issue. Android reports available network: $isNetworkAvailable" }
				isNetworkAvailable || isOfflineRetryEnabled()
			} else {
				Logger.of(error).info { "Refresh of '$originalObfuscatedToken' token failed due error code '${error.errorCode}'. Message: ${error.message}." }
				true
			}
		} else {
			Logger.of(error).error(error) { "Refresh of '$originalObfuscatedToken' token failed due to unknown error: ${error.message}" }
			connectionService.isNetworkAvailable() || isOfflineRetryEnabled()
		}

	private fun trackRefreshStart(authorization: OAuthAuthorization, host: String?, endpoint: String?) {
		analyticsService.trackEvent(
			RefreshTokenEvent.Started(
				userId,
				authorization.obfuscatedAccessToken,
				authorization.obfuscatedRefreshToken,
				host,
				endpoint
			)
		)
	}

	private fun trackRefreshFailure(authorization: OAuthAuthorization, error: String, host: String?, endpoint: String?) {
		analyticsService.trackEvent(
			RefreshTokenEvent.Failed(
				userId,
				authorization.obfuscatedAccessToken,
				authorization.obfuscatedRefreshToken,
				error,
				host,
				endpoint
			)
		)
	}

	private fun trackRefreshSuccess(authorization: OAuthAuthorization, host: String?, endpoint: String?) {
		analyticsService.trackEvent(
			RefreshTokenEvent.Succeeded(
				userId,
				authorization.obfuscatedAccessToken,
				authorization.obfuscatedRefreshToken,
				host,
				endpoint
			)
		)
	}
}
