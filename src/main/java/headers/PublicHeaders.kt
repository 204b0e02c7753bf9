package headers

import clock.Clock

/** The headers every request to the public API carries, signed in or not. */
data class PublicHeaders(
    val requestId: String,
    val appName: String,
    val userAgent: String,
    val acceptLanguage: String,
    val adyenVersion: String,
    val darkMode: String,
    val timeProvider: Clock
)
