/*
 * Contract for the splash initialization steps. Each is returned as a Completable so the
 * initializer can compose them into sequential and parallel groups.
 */
package app.splash

import io.reactivex.Completable

interface SplashTasks {
    fun analyticsSetup(): Completable
    fun refreshSettings(): Completable
    fun registerDevice(): Completable
    fun sendDeviceInformation(): Completable
    fun preloadMaps(): Completable
    fun checkPlayServicesTask(): Completable
    fun requestLocationPermissions(): Completable
    fun requestNotificationPermission(): Completable
    fun appPackageSetup(): Completable
    fun startLocationRetrieval(): Completable
}
