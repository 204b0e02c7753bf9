package com.cydaza.rider.domain.profile

import cache.RxTieredCache
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.user.DomainUser
import core.ProfileApi
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The profile from the cache, or from the API when the cache holds none; each profile fetched is
 * cached, and its phone prefixes go to the mobile data cache.
 */
class ProfileResource(
    private val profileApi: ProfileApi,
    private val mobileDataRepository: RxTieredCache<String, MobileData>,
    private val profileRepository: RxTieredCache<String, DomainUserProfile>,
) {
    fun loadProfile(): Observable<DomainUserProfile> =
        profileRepository.getAllReactive().filter { it.isNotEmpty() }.map { it.first() }
            .switchIfEmpty(fetchRemote())
            .onErrorResumeNext(fetchRemote())

    /** Drops the cached profile, so the next load asks the API. */
    fun refreshProfile(): Completable = profileRepository.clearReactive()

    /** The profile as the API gives it after [user] changed. */
    fun fetchProfile(user: DomainUser): Observable<DomainUserProfile> =
        profileRepository.removeReactive(user.id).onErrorComplete().andThen(fetchRemote())

    private fun fetchRemote(): Observable<DomainUserProfile> =
        profileApi.getProfile()
            .flatMap { profile -> mobileDataRepository.putReactive(profile.mobileData).map { profile } }
            .flatMap { profile -> profileRepository.putReactive(profile) }
}
