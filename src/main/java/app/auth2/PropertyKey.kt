/*
 * Analytics property keys for the refresh token events; the class is sealed, so its only
 * subclasses are these six singletons, each passing its name on to AnalyticsPropertyKey.
 */
package app.auth2

import analytics3.AnalyticsPropertyKey

internal sealed class PropertyKey(open val name: String) : AnalyticsPropertyKey(name) {

	object UserIdentifierKey : PropertyKey("user_identifier")
	object AccessTokenKey : PropertyKey("access_token")
	object RefreshTokenKey : PropertyKey("refresh_token")
	object RequestHostKey : PropertyKey("request_host")
	object RequestPathKey : PropertyKey("request_path")
	object MessageKey : PropertyKey("message")
}
