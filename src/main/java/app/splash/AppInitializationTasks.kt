/*
 * Builds each splash step as a Completable for the initializer to compose. Plain setup work runs
 * in fromAction blocks, use-case calls are wrapped directly, and permission steps use
 * Completable.create so a permission callback decides when the emitter completes or fails. Logging
 * is attached before onErrorComplete, so a swallowed failure is still logged. Only the Play
 * services check lets its failure reach the subscriber, and the notification request has neither
 * logging nor error swallowing.
 */
package app.splash

import analytics3.AnalyticsTrackerBase

import app.devicelocation.GetDevicePositionUseCase
import app.firstopen.SaveFirstOpenPropertyUseCase
import app.notifications.NotificationsCheckUseCase
import app.remotesettings.RemoteSettingsRefresher
import app.session2.AppVersionSaver
import app.session2.DeviceUnassignUseCase
import app.session2.PlayServicesChecker
import app.systemnotifications.NotificationManager2


import com.cydaza.rider.permission.PermissionEvent
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionStatus

import com.google.android.gms.common.ConnectionResult

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import payment.list.complete
import payment.list.fail
import rx.takeFirstAsCompletable
import rx.toCompletable

/**
 * The initialization tasks of the application.
 *
 * Most tasks log when they are subscribed, completed, disposed or failed, and complete even
 * when they fail.
 */
class AppInitializationTasks(
    private val saveAppVersion: AppVersionSaver,
    private val saveFirstOpenProperty: SaveFirstOpenPropertyUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val isPlayServicesAvailable: PlayServicesChecker,
    private val cydazaPermissionChecker: PermissionRequester,
    private val getDevicePositionUseCase: GetDevicePositionUseCase,
    private val refreshRemoteSettings: RemoteSettingsRefresher,
    private val permissionRequester: PermissionRequester2,
    private val sendDeviceInformationForAllUsers: NotificationsCheckUseCase,
    private val preloadMapUseCase: MapPreloadSource,
    private val notificationManager: NotificationManager2,
    private val registerDeviceUseCase: DeviceUnassignUseCase
) : SplashTasks {

    /**
     * Any exception from configureAnalytics skips its remaining calls and is then swallowed here.
     */
    override fun analyticsSetup(): Completable =
        Completable
            .fromAction { configureAnalytics() }
            .withTaskLogging("analyticsPropertiesSetup")
            .onErrorComplete()

    override fun refreshSettings(): Completable =
        refreshRemoteSettings.execute()
            .toCompletable()
            .withTaskLogging("refreshRemoteSettings")
            .onErrorComplete()

    override fun registerDevice(): Completable =
        registerDeviceUseCase.execute()
            .withTaskLogging("registerDevice")
            .onErrorComplete()

    override fun sendDeviceInformation(): Completable =
        sendDeviceInformationForAllUsers.execute()
            .takeFirstAsCompletable()
            .withTaskLogging("sendDeviceInformation")
            .onErrorComplete()

    override fun preloadMaps(): Completable =
        preloadMapUseCase.invoke()
            .withTaskLogging("preloadMaps")
            .onErrorComplete()

    /**
     * There is no onErrorComplete here, so an ErrorCodeException from checkPlayServices reaches
     * whoever subscribes to this step.
     */
    override fun checkPlayServicesTask(): Completable =
        Completable.create { checkPlayServices(it) }
            .withTaskLogging("playServicesAvailable")

    override fun requestLocationPermissions(): Completable =
        Completable.create { requestLocationPermissionsFlow(it) }
            .withTaskLogging("requestLocationPermissions")
            .onErrorComplete()

    /**
     * Unlike the other steps, this one has no task logging and no error recovery, and both
     * branches of its flow only ever complete the emitter.
     */
    override fun requestNotificationPermission(): Completable =
        Completable.create { notificationPermissionFlow(it) }

    override fun appPackageSetup(): Completable =
        Completable
            .fromAction { setupAppPackage() }
            .withTaskLogging("appPackageSetup")
            .onErrorComplete()

    /**
     * The foreground location request must succeed before andThen subscribes to the position
     * lookup. A denial fails the chain so the lookup never starts, and the final onErrorComplete
     * turns that denial or a lookup failure into completion. The lookup is logged under its own
     * name inside the outer one.
     */
    override fun startLocationRetrieval(): Completable =
        Completable
            .create { requestForegroundLocation(it) }
            .andThen(getDevicePositionUseCase.getDevicePosition(Long.MAX_VALUE.toFloat()).takeFirstAsCompletable().withTaskLogging("getDevicePosition"))
            .withTaskLogging("startLocationRetrieval")
            .onErrorComplete()

    private fun configureAnalytics() {
        analyticsService.setAppPackage("com.example.passenger.android")
        analyticsService.onAppOpen()
        analyticsService.flush()
        analyticsService.reset()
    }

    /**
     * If saving the version throws, the first-open property is not saved, and appPackageSetup
     * swallows the error.
     */
    private fun setupAppPackage() {
        saveAppVersion.saveAppVersion("8.188.0")
        saveFirstOpenProperty.execute()
    }

    /**
     * Only ConnectionResult.SUCCESS completes. Any other code, such as
     * ConnectionResult.SERVICE_MISSING, fails with an ErrorCodeException that carries that code.
     */
    private fun checkPlayServices(emitter: CompletableEmitter) {
        val errorCode = isPlayServicesAvailable.execute()
        when (errorCode == ConnectionResult.SUCCESS) {
            true -> emitter.complete()
            false -> emitter.fail(InitializationException.ErrorCodeException(errorCode))
        }
    }

    /**
     * A granted coarse-location status completes at once. Any other status hands the emitter to
     * requestPermission, so this step completes whatever the user decides.
     */
    private fun requestLocationPermissionsFlow(emitter: CompletableEmitter) {
        cydazaPermissionChecker.requestPermissions(PermissionGroup.CoarseLocationPermissionGroup) {
            when (it) {
                PermissionStatus.GRANTED -> emitter.complete()
                else -> requestPermission(emitter)
            }
        }
    }

    /**
     * Completes on any result from the second requester and ignores that result. Until that
     * callback runs, the step stays pending.
     */
    fun requestPermission(emitter: CompletableEmitter) {
        permissionRequester.requestLocation { emitter.complete() }
    }

    /**
     * Asks for the full location group. Any non-granted status fails with a message-less
     * Exception, which is what makes startLocationRetrieval skip the position lookup.
     */
    private fun requestForegroundLocation(emitter: CompletableEmitter) {
        cydazaPermissionChecker.requestPermissions(PermissionGroup.LocationPermissionGroup) {
            when (it) {
                PermissionStatus.GRANTED -> emitter.complete()
                else -> emitter.fail(Exception())
            }
        }
    }

    /**
     * Prompts only when notifications are supported and currently disabled. Otherwise, for example
     * when they are already enabled, it completes without asking.
     */
    private fun notificationPermissionFlow(emitter: CompletableEmitter) {
        if (notificationManager.isSupported() && !notificationManager.isEnabled()) {
            cydazaPermissionChecker.requestPermissions(PermissionGroup.NotificationPermissionGroup) {
                when (it) {
                    PermissionStatus.GRANTED -> emitter.complete()
                    else -> requestSplashPermission(emitter)
                }
            }
        } else {
            emitter.complete()
        }
    }

    /**
     * Tags the request with the splash screen as its source and completes regardless of the
     * result.
     */
    fun requestSplashPermission(emitter: CompletableEmitter) {
        permissionRequester.requestNotifications(
            permissionResult = { emitter.complete() },
            source = PermissionEvent.SourceScreen.SPLASH
        )
    }
}
