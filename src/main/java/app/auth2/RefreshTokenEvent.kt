/*
 * Defines the start, failure and success analytics events of a refresh, each with a fixed event
 * name and the shared property map from RefreshTokenProperties.
 */
package app.auth2

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

internal sealed class RefreshTokenEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) : AnalyticsEvent(name, properties) {

	class Started(userId: String, accessToken: String, refreshToken: String?, host: String?, endpoint: String?) :
		RefreshTokenEvent("app-refresh-token", RefreshTokenProperties.properties(userId, accessToken, refreshToken, host, endpoint))

	/**
	 * Map plus pair builds a new map, so the failure message is added under MessageKey without
	 * altering the shared properties.
	 */
	class Failed(userId: String, accessToken: String, refreshToken: String?, message: String, host: String?, endpoint: String?) :
		RefreshTokenEvent(
			"app-refresh-token_failure",
			RefreshTokenProperties.properties(userId, accessToken, refreshToken, host, endpoint) + (PropertyKey.MessageKey to PropertyValue(message))
		)

	class Succeeded(userId: String, accessToken: String, refreshToken: String?, host: String?, endpoint: String?) :
		RefreshTokenEvent("app-refresh-token_success", RefreshTokenProperties.properties(userId, accessToken, refreshToken, host, endpoint))
}
