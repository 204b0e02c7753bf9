package network.headers

import authorization.AuthorizationResource
import clock.Clock
import location.DevicePositionResource

/**
 * The headers the app sends with its requests, images and sockets. The authorization is read on
 * each call, so a refreshed token is sent at once.
 */
class HeadersResource(
    private val authorizationResource: AuthorizationResource,
    private val devicePositionResource: DevicePositionResource,
    private val deviceId: String,
    private val applicationId: String,
    private val userAgent: String,
    private val acceptLanguage: String,
    private val adyenVersion: String,
    private val isDarkThemeEnabled: String,
    private val timeProvider: Clock
) {
    fun authorizationHeader(): String = authorizationResource.authorization().authorizationHeader

    fun authorization(): String = authorizationHeader()

    fun deviceUuid(): String = deviceId

    fun userAgent(): String = userAgent

    fun acceptLanguage(): String = acceptLanguage

    fun bundleId(): String = applicationId

    /** The last known position as "latitude,longitude"; empty when there is none. */
    fun location(): String =
        devicePositionResource.getLastKnownPosition()?.let { "${it.latitude},${it.longitude}" }.orEmpty()
}
