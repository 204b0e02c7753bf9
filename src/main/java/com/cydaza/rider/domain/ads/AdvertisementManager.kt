/*
 * Loads the cached ad configuration, stores newly fetched configurations and sends ad impressions.
 * loadConfiguration never passes an error downstream. It falls back to an empty configuration when
 * the remote ADS setting is off or the cache read fails.
 */
package com.cydaza.rider.domain.ads

import app.ads2.AdImpressionSender
import app.ads2.AdvertisementImpression
import authorization.AppAuthorizationResource
import cache.RxTieredCache
import io.reactivex.Completable
import io.reactivex.Observable
import logging.logger
import settings.RemoteSettingKey
import settings.RemoteSettings
import user.AppUserResource

class AdvertisementManager(
    private val repository: RxTieredCache<String, AdvertisementConfiguration>,
    private val remoteSettings: RemoteSettings,
    private val api: AdImpressionSender,
    private val appUserResource: AppUserResource,
    private val appAuthorizationResource: AppAuthorizationResource,
) {

    companion object {
        private const val REPOSITORY_KEY = "UNIQUE"
    }

    fun loadConfiguration(): Observable<AdvertisementConfiguration> =
        if (remoteSettings.isEnabled(RemoteSettingKey.ADS)) {
            repository.getReactive(REPOSITORY_KEY)
                .doOnError { logLoadError(it) }
                .onErrorReturnItem(AdvertisementConfiguration())
        } else {
            Observable.just(AdvertisementConfiguration())
        }

    private fun logLoadError(throwable: Throwable) {
        logger(this).log { "ADS_LOG Error loading ads $throwable" }
    }

    fun trackImpression(advertisementImpression: AdvertisementImpression): Completable {
        val currentUser = appUserResource.getCurrentUser()
        // Without a current user the impression is still sent, with a null authorization header.
        val authorization = if (currentUser != null) {
            appAuthorizationResource.get(currentUser.id)
        } else {
            null
        }
        return api.sendImpression(authorization?.authorizationHeader, advertisementImpression)
    }

    fun saveConfiguration(result: Observable<AdvertisementConfiguration>): Completable {
        return result
            .flatMapCompletable { config ->
                logger(this).log { "ADS_LOG Config retrieved $config" }
                repository.putReactive(config).ignoreElements()
            }
            // On error, log it and clear the cached configuration instead
            .onErrorResumeNext { error ->
                logger(this).log { "ADS_LOG Error Saving Ads $error" }
                // Clearing ensures that a failed fetch or write leaves no earlier configuration
                // cached. The returned Completable then ends with the outcome of the clear instead
                // of the original error.
                repository.clearReactive()
            }
    }
}
