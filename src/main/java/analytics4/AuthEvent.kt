/*
 * Defines the authentication analytics events, with the automatic logout event as the one concrete
 * case. Its constructor builds the property map up front from the details of the unauthorized
 * request, and replaces each token with a SHA-256 hex fingerprint before it goes into the map, so
 * raw tokens never appear in the event's properties.
 */
package analytics4

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.propertyValue
import java.security.MessageDigest

sealed class AuthEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(
    name, properties
) {

    /**
     * value is the string sent as the reason property, not the enum name.
     */
    enum class TokenType(val value: String) {
        REFRESH_TOKEN("refresh_token"),
        LEGACY("legacy")
    }

    /**
     * Reports a forced logout; the event name is fixed and all properties are computed by
     * createProperties before the superclass receives them.
     */
    class AutoLogoutEvent(
        userId: String,
        unauthorizedUri: String,
        unauthorizedEndpoint: String,
        unauthorizedMethod: String,
        unauthorizedToken: String,
        storedToken: String?,
        reason: TokenType
    ) : AuthEvent(
        name = "app-session_auto_logout",
        properties = createProperties(
            userId = userId,
            unauthorizedUri = unauthorizedUri,
            unauthorizedEndpoint = unauthorizedEndpoint,
            unauthorizedMethod = unauthorizedMethod,
            unauthorizedToken = unauthorizedToken,
            storedToken = storedToken,
            reason = reason
        )
    ) {

        companion object {
            @Suppress("LongParameterList")
            private fun createProperties(
                userId: String,
                unauthorizedUri: String,
                unauthorizedEndpoint: String,
                unauthorizedMethod: String,
                unauthorizedToken: String,
                storedToken: String?,
                reason: TokenType
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                // Six properties are always present; the stored token key is added only when a
                // stored token exists.
                val properties = mutableMapOf<AnalyticsPropertyKey, PropertyValue<*>>(
                    AutoLogoutPropertyKey.UserIdKey to userId.propertyValue(),
                    AutoLogoutPropertyKey.UnauthorizedUriKey to unauthorizedUri.propertyValue(),
                    AutoLogoutPropertyKey.UnauthorizedEndpointKey to unauthorizedEndpoint.propertyValue(),
                    AutoLogoutPropertyKey.UnauthorizedMethodKey to unauthorizedMethod.propertyValue(),
                    AutoLogoutPropertyKey.UnauthorizedTokenKey to tokenFingerprint(unauthorizedToken).propertyValue(),
                    AutoLogoutPropertyKey.ReasonKey to reason.value.propertyValue()
                ).apply {
                    // With no stored token the key is left out rather than sent empty, so
                    // consumers must handle its absence.
                    if (storedToken != null) {
                        put(
                            AutoLogoutPropertyKey.StoredTokenKey,
                            tokenFingerprint(storedToken).propertyValue()
                        )
                    }
                }
                return properties
            }

            /**
             * Hashes the UTF-8 bytes and prints each byte as two lowercase hex digits, giving 64
             * characters for SHA-256's 32 bytes; equal tokens give equal fingerprints, so stored
             * and unauthorized tokens can be compared by fingerprint alone.
             */
            private fun tokenFingerprint(token: String): String =
                MessageDigest.getInstance("SHA-256")
                    .digest(token.toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it) }
        }
    }

    /**
     * Each object's string is the property name used as the output key.
     */
    sealed class AutoLogoutPropertyKey(name: String) : AnalyticsPropertyKey(name) {
        object UserIdKey : AutoLogoutPropertyKey("user_id")
        object UnauthorizedUriKey : AutoLogoutPropertyKey("unauthorized_uri")
        object UnauthorizedEndpointKey : AutoLogoutPropertyKey("unauthorized_endpoint")
        object UnauthorizedMethodKey : AutoLogoutPropertyKey("unauthorized_method")
        object UnauthorizedTokenKey : AutoLogoutPropertyKey("unauthorized_token")
        object StoredTokenKey : AutoLogoutPropertyKey("stored_token")
        object ReasonKey : AutoLogoutPropertyKey("reason")
    }
}
