/*
 * Combines remotely fetched feature flags with locally changed ones, where a local value wins for
 * the same key, and reports the merged set to analytics. Remote flags come from a tiered cache
 * with the API list as fallback, while local edits live in a separate cache. fetchLocalFlags
 * clears both caches before reloading the remote flags, which drops every local override. getFlag
 * reads the two caches synchronously instead of subscribing to anything.
 */
package com.cydaza.rider.domain.featureflag

import analytics3.AnalyticsTrackerBase
import io.reactivex.Observable
import cache.RxTieredCache
import cache.get
import cache.withValidation as observeAll
import cache.withFallbackList
import featureflag.FeatureFlagKey
import featureflag.FeatureFlagResource
import featureflag.FeatureFlagsSource
import tracking.toAnalyticsProperties

class FeatureFlagManager(private val featureFlagApi: FeatureFlagsSource,
                         private val featureFlagRepository: RxTieredCache<FeatureFlagKey, FeatureFlag>,
                         private val locallyModifiedFeatureFlagRepository: RxTieredCache<FeatureFlagKey, LocallyModifiedFeatureFlag>,
                         private val analyticsService: AnalyticsTrackerBase) : FeatureFlagResource {

    override fun fetchRemoteFlags(): Observable<List<FeatureFlag>> {
        return combinedFlags().doOnNext { analyticsService.setFeatureFlags(it.toAnalyticsProperties()) }
    }

    private fun combinedFlags(): Observable<List<FeatureFlag>> {
        val localFlagsObservable: Observable<List<FeatureFlag>> = localFlagsObservable()
        val remoteFlagsObservable: Observable<List<FeatureFlag>> = remoteFlags()
        // zip pairs one local list with one remote list, so nothing is emitted until both have
        // emitted. localFlagsObservable turns an error or an empty completion into an empty list,
        // so a failing local cache does not block the remote flags.
        return Observable.zip(localFlagsObservable, remoteFlagsObservable) { local: List<FeatureFlag>, remote: List<FeatureFlag> ->
            mergeLists(remote, local)
        }
    }

    private fun localFlagsObservable(): Observable<List<FeatureFlag>> = locallyModifiedFeatureFlagRepository.getAllReactive()
            .onErrorResumeNext(Observable.just(emptyList()))
            .defaultIfEmpty(emptyList())
            .map { localFlags -> localFlags.map(LocallyModifiedFeatureFlag::toFeatureFlag) }

    private fun remoteFlags(): Observable<List<FeatureFlag>> = featureFlagRepository
            .observeAll()
            .withFallbackList(featureFlagApi.fetchAllFlags())

    // A local flag with the same key replaces the remote one
    private fun mergeLists(remote: List<FeatureFlag>, local: List<FeatureFlag>): List<FeatureFlag> {
        // Only remote keys reach the result, so a local flag with no remote match is dropped.
        // Example: remote [A=false, B=true] and local [A=true, C=true] give [A=true with
        // overrideLocally, B=true].
        return remote.mapTo(mutableListOf()) { remoteFlag ->
            local.find { localFlag -> localFlag.featureFlag == remoteFlag.featureFlag } ?: remoteFlag
        }
    }

    override fun updateFlag(new: FeatureFlag): Observable<FeatureFlag> {
        return locallyModifiedFeatureFlagRepository.putReactive(LocallyModifiedFeatureFlag.fromFeatureFlag(new))
                .map(LocallyModifiedFeatureFlag::toFeatureFlag)
    }

    override fun fetchLocalFlags(): Observable<List<FeatureFlag>> {
        return featureFlagRepository.clearReactive()
                .andThen(locallyModifiedFeatureFlagRepository.clearReactive()
                        .andThen(remoteFlags()))
    }

    override fun getFlag(name: FeatureFlagKey): FeatureFlag {
        // Unlike combinedFlags, this needs the flag in the remote cache. A local override alone is
        // not enough, and a flag missing there comes back disabled.
        val flag = locallyModifiedFeatureFlagRepository[name]?.toFeatureFlag()

        return featureFlagRepository.getAll()
                ?.find { it.featureFlag == name }
                ?.let { localFlag -> mergeWithLocal(localFlag, flag) }
                ?: FeatureFlag.createDisabled(name)
    }

    private fun mergeWithLocal(flag: FeatureFlag, local: FeatureFlag?): FeatureFlag {
        return if (local == null) flag else flag.copy(value = local.value, overrideLocally = true)
    }

}
