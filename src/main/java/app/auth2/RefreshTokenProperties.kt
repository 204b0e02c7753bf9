/*
 * Builds the property map shared by every refresh event. Null inputs are replaced so that each key
 * is always present: a missing refresh token becomes "none", and a missing host or endpoint
 * becomes an empty string.
 */
package app.auth2

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.auth2.PropertyKey.AccessTokenKey
import app.auth2.PropertyKey.RefreshTokenKey
import app.auth2.PropertyKey.RequestHostKey
import app.auth2.PropertyKey.RequestPathKey
import app.auth2.PropertyKey.UserIdentifierKey

internal object RefreshTokenProperties {

	fun properties(userId: String, accessToken: String, refreshToken: String?, host: String?, endpoint: String?): Map<AnalyticsPropertyKey, PropertyValue<*>> =
		mapOf(
			UserIdentifierKey to PropertyValue(userId),
			AccessTokenKey to PropertyValue(accessToken),
			RefreshTokenKey to PropertyValue(refreshToken ?: "none"),
			RequestHostKey to PropertyValue(host ?: ""),
			RequestPathKey to PropertyValue(endpoint ?: "")
		)
}
