/*
 * Builds a Device snapshot from the stored or newly built Installation, the Firebase app instance
 * id, the Adjust id and the system and app providers, then sends it to DeviceApi to register or,
 * with an authorization header, to update. The Installation is read from the tiered cache. When
 * none is stored, one is built from the UUID provider, and it is only stored when
 * fetchAndSaveInstallation is used. A push token passed in replaces the stored token on a copy.
 */
package app.device

import cache.RxTieredCache
import com.cydaza.rider.domain.analytics.Installation
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import io.reactivex.Observable
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import provider.AdjustIdentifierProvider
import provider.ApplicationInformationProvider
import provider.FirebaseIdentifierProvider
import provider.NotificationIdentifierProvider
import provider.SystemInformationProvider
import provider.UuidProvider

class DeviceResource(
    private val deviceApi: DeviceApi,
    private val UUIDProvider: UuidProvider,
    private val systemInformationProvider: SystemInformationProvider,
    private val applicationInformationProvider: ApplicationInformationProvider,
    private val installationRepository: RxTieredCache<String, Installation>,
    private val adjustIdentifierProvider: AdjustIdentifierProvider,
    private val firebaseIdentifierProvider: FirebaseIdentifierProvider,
    private val notificationIdentifierProvider: NotificationIdentifierProvider,
) {

    /**
     * Observe a device's [Device]
     */
    fun observeDeviceInfo(): Observable<Device> {
        // zip pairs emissions by index, so a Device is built only once all three sources have
        // emitted, and there are never more Devices than the shortest source's emissions.
        return Observable.zip(
            getInstallation(),
            firebaseIdentifierProvider.getAppInstanceId().toObservable(),
            observeAdjustIdentifier(),
        ) { installation, firebaseAppInstanceId, adjustIdentifier ->
            buildDeviceInfo(installation, firebaseAppInstanceId, adjustIdentifier)
        }
    }

    private fun buildDeviceInfo(
        installation: Installation,
        firebaseAppInstanceId: Optional<String>,
        adjustIdentifier: String
    ): Device {
        // make is the fixed constant; the other system and app fields are read from the providers
        // each time a Device is built, and an empty Firebase Optional becomes null.
        return Device(
            UUID = installation.UUID,
            advertisingUUID = installation.advertisingUUID,
            make = MAKE,
            model = systemInformationProvider.getModel(),
            systemName = systemInformationProvider.getSystemName(),
            systemVersion = systemInformationProvider.getSystemVersion(),
            appName = applicationInformationProvider.getName(),
            appVersion = applicationInformationProvider.getVersion(),
            pushToken = installation.pushToken,
            adjustIdentifier = adjustIdentifier,
            firebaseAppInstanceId = firebaseAppInstanceId.getOrNull(),
            pushNotificationAvailable = notificationIdentifierProvider.isNotificationsEnabled()
        )
    }

    /**
     * Fetch and save this device's [Installation]
     */
    fun fetchAndSaveInstallation(pushToken: String): Observable<Installation> {
        // Each emitted installation is stored, including a cached copy carrying the new push
        // token, so later getInstallation calls return that token.
        return getInstallation(pushToken).doOnNext(::saveInstallation)
    }

    /**
     * Observe this device's app version
     */
    fun observeAppVersion(): Observable<String> {
        // The version is read when this method is called, not when the Observable is subscribed.
        return Observable.just(applicationInformationProvider.getVersion())
    }

    /**
     * Observe this device's Adjust identifier
     */
    fun observeAdjustIdentifier(): Observable<String> {
        return adjustIdentifierProvider.fetchAdid()
    }

    /**
     * Register the current device on the server
     */
    fun registerCurrentDevice(): Observable<Device> {
        // flatMap makes one register call for each Device emitted upstream.
        return observeDeviceInfo().flatMap { deviceInfo ->
            deviceApi.registerDevice(deviceInfo)
        }
    }

    /**
     * Register/update the current device in the server
     *
     * @param authorization the user authorization
     */
    fun registerDeviceWithAuthorization(authorization: OAuthAuthorization): Observable<Device> {
        // Uses the same Device stream as registration, but sends it with the authorization header
        // to the update endpoint.
        return observeDeviceInfo().flatMap { device ->
            deviceApi.updateDevice(authorization.authorizationHeader, device)
        }
    }

    /**
     * Observe Device's installation
     *
     * @param pushToken optional push token
     */
    fun getInstallation(pushToken: String? = null): Observable<Installation> {
        // The cache lookup runs immediately at call time, not on subscription.
        val installation = installationRepository.getByKey(Installation.getRepositoryKey())

        return if (installation != null) {
            // For example, a cached token "a" with pushToken "b" yields a copy with "b", while a
            // null pushToken returns the cached installation unchanged.
            Observable.just(pushToken?.let { installation.copy(pushToken = it) } ?: installation)
        } else {
            // A new installation is not put into the cache here.
            createNewInstallation(pushToken)
        }
    }

    /**
     * Each advertising UUID emitted by the provider produces its own Installation.
     */
    private fun createNewInstallation(pushToken: String?): Observable<Installation> =
        UUIDProvider.observe().map { advertisingUuid -> buildInstallation(pushToken, advertisingUuid) }

    private fun saveInstallation(installation: Installation) {
        installationRepository.put(installation)
    }

    private fun buildInstallation(pushToken: String?, advertisingUuid: String?): Installation {
        // The installation UUID comes from getUuid, separate from the advertising UUID emitted by
        // observe.
        return Installation(UUIDProvider.getUuid(), advertisingUuid, pushToken)
    }

    companion object {
        private const val MAKE = "Android"
    }
}
