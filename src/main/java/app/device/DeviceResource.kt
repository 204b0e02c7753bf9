package app.device

import be0.r_2
import cache.RxTieredCache
import com.cydaza.rider.domain.analytics.Installation
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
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
    fun observeDeviceInfo(): r_2<Device> {
        // A device is built only from three values that belong together, one from each source:
        // installation, Firebase id and Adjust id.
        return r_2.zip(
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
        // Model, system and app values are read again each time a device is built, not taken from
        // the installation.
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
    fun fetchAndSaveInstallation(pushToken: String): r_2<Installation> {
        // Saves whatever getInstallation emits: the cached installation carrying this push token,
        // or a newly built one.
        return getInstallation(pushToken).doOnNext(::saveInstallation)
    }

    /**
     * Observe this device's app version
     */
    fun observeAppVersion(): r_2<String> {
        return r_2.just(applicationInformationProvider.getVersion())
    }

    /**
     * Observe this device's Adjust identifier
     */
    fun observeAdjustIdentifier(): r_2<String> {
        return adjustIdentifierProvider.fetchAdid()
    }

    /**
     * Register the current device on the server
     */
    fun registerCurrentDevice(): r_2<Device> {
        return observeDeviceInfo().flatMap { deviceInfo ->
            deviceApi.registerDevice(deviceInfo)
        }
    }

    /**
     * Register/update the current device in the server
     *
     * @param authorization the user authorization
     */
    fun registerDeviceWithAuthorization(authorization: OAuthAuthorization): r_2<Device> {
        return observeDeviceInfo().flatMap { device ->
            deviceApi.updateDevice(authorization.authorizationHeader, device)
        }
    }

    /**
     * Observe Device's installation
     *
     * @param pushToken optional push token
     */
    fun getInstallation(pushToken: String? = null): r_2<Installation> {
        // The cache is read once, when this method is called, so later cache writes don't change
        // what this call returns.
        val installation = installationRepository.getByKey(Installation.getRepositoryKey())

        return if (installation != null) {
            // A non-null push token replaces the cached one only in the returned copy; the cache
            // itself is not updated here.
            r_2.just(pushToken?.let { installation.copy(pushToken = it) } ?: installation)
        } else {
            // A new installation is not saved here; only fetchAndSaveInstallation writes it to the
            // cache.
            createNewInstallation(pushToken)
        }
    }

    private fun createNewInstallation(pushToken: String?): r_2<Installation> =
        UUIDProvider.observe().map { advertisingUuid -> buildInstallation(pushToken, advertisingUuid) }

    private fun saveInstallation(installation: Installation) {
        installationRepository.put(installation)
    }

    private fun buildInstallation(pushToken: String?, advertisingUuid: String?): Installation {
        // The installation UUID comes from getUuid, while the advertising UUID is the value
        // emitted by observe().
        return Installation(UUIDProvider.getUuid(), advertisingUuid, pushToken)
    }

    companion object {
        private const val MAKE = "Android"
    }
}
