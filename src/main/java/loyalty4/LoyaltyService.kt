/*
 * Wraps the loyalty API with tiered caches and analytics. Details and status are read from the
 * cache key "UNIQUE", fall back to a fetch when the read errors, and are written back after
 * fetching. Progress entries and claimed partner codes live only in local caches. Discount and
 * partner reads go straight to the API. A successful discount claim clears cached details, and a
 * successful partner claim records the slug locally.
 */
package loyalty4

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.SingleSource

import cache.RxTieredCache

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerCodeClaimed
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import com.cydaza.rider.domain.loyalty.model.PelvoNor
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus

import analytics3.AnalyticsTrackerBase

import destinations.LoyaltyDiscountInfo

import scheduling.isPresent

import user.UserAnalyticsProperties

class LoyaltyService(
    private val loyaltyApi: LoyaltyApi,
    private val loyaltyStatusRepository: RxTieredCache<String, LoyaltyStatus>,
    private val loyaltyDetailsRepository: RxTieredCache<String, LoyaltyDetails>,
    private val loyaltyProgressRepository: RxTieredCache<String, LoyaltyProgressEntry>,
    private val partnerCodeClaimedRepository: RxTieredCache<String, LoyaltyPartnerCodeClaimed>,
    private val analyticsService: AnalyticsTrackerBase
) {

    // Falls back to the API when nothing is cached (G = onErrorResumeNext)
    fun getLoyaltyDetailsCached(): Single<LoyaltyDetails> =
        loyaltyDetailsRepository.getReactive("UNIQUE").singleOrError()
            .onErrorResumeNext(fetchLoyaltyDetails())

    // Fetches from the API and stores the result (v = flatMap)
    fun fetchLoyaltyDetails(): Single<LoyaltyDetails> =
        loyaltyApi.getLoyaltyDetails()
            .flatMap { saveLoyaltyDetails(it) }

    /**
     * Because of flatMap, a failing cache write makes fetchLoyaltyDetails fail even when the API
     * call succeeded.
     */
    private fun saveLoyaltyDetails(details: LoyaltyDetails): SingleSource<LoyaltyDetails> =
        loyaltyDetailsRepository.putReactive(details).singleOrError()

    /**
     * A cache hit returns without calling fetchLoyaltyStatus, so analytics super properties are
     * only updated on a real fetch.
     */
    fun getLoyaltyStatusCached(): Single<LoyaltyStatus> =
        loyaltyStatusRepository.getReactive("UNIQUE").singleOrError()
            .onErrorResumeNext(fetchLoyaltyStatus())

    // Stores the fetched status and reports it to analytics (r = doOnSuccess)
    fun fetchLoyaltyStatus(): Single<LoyaltyStatus> =
        loyaltyApi.getLoyaltyStatus()
            .flatMap { saveLoyaltyStatus(it) }
            .doOnSuccess { trackLoyaltyStatus(it) }

    private fun saveLoyaltyStatus(status: LoyaltyStatus): SingleSource<LoyaltyStatus> =
        loyaltyStatusRepository.putReactive(status).singleOrError()

    /**
     * Has no API fallback: with nothing saved through saveProgressEntry, singleOrError emits an
     * error.
     */
    fun getLoyaltyProgress(): Single<LoyaltyProgressEntry> =
        loyaltyProgressRepository.getReactive("UNIQUE").singleOrError()

    /**
     * These pass-through calls neither read nor write any cache.
     */
    fun getLoyaltyDiscount(): Single<LoyaltyDiscountInfo> =
        loyaltyApi.getLoyaltyDiscount()

    fun getLoyaltyPartnerDetail(partnerSlug: String): Single<LoyaltyPartnerDetail> =
        loyaltyApi.getLoyaltyPartnerDetail(partnerSlug)

    fun getPartnerDetail(slug: String): Single<LoyaltyPartnerDetail> =
        loyaltyApi.getPartnerDetail(slug)

    fun getPelvoNor(): Single<PelvoNor> =
        loyaltyApi.getPelvoNor()

    // r = doOnComplete
    fun claimPartnerCode(partnerSlug: String): Completable =
        loyaltyApi.claimLoyaltyPartner(partnerSlug)
            .doOnComplete { saveClaimedPartnerCode(partnerSlug) }

    /**
     * After a successful claim the cached details no longer reflect the discount state, so they
     * are cleared, and the next cached read refetches.
     */
    fun claimLoyaltyDiscount(): Completable =
        loyaltyApi.claimLoyaltyDiscount()
            .doOnComplete { invalidateDetails() }

    /**
     * Emits only completion or the write's error, and drops the stored value.
     */
    fun saveProgressEntry(loyaltyProgressEntry: LoyaltyProgressEntry): Completable =
        loyaltyProgressRepository.putReactive(loyaltyProgressEntry).ignoreElements()

    /**
     * Writes synchronously and returns nothing, unlike the reactive puts. The value built from the
     * slug is what isPartnerCodeClaimed later looks up by that same slug.
     */
    fun saveClaimedPartnerCode(partnerSlug: String) {
        partnerCodeClaimedRepository.put(LoyaltyPartnerCodeClaimed(partnerSlug))
    }

    /**
     * Answers from the local cache only, so a claim made elsewhere that never passed through
     * claimPartnerCode reads as false.
     */
    fun isPartnerCodeClaimed(partnerSlug: String): Boolean =
        partnerCodeClaimedRepository.getByKey(partnerSlug).isPresent()

    /**
     * Clears every entry in the details cache, not just the "UNIQUE" key.
     */
    fun invalidateDetails() {
        loyaltyDetailsRepository.clear()
    }

    /**
     * Replaces the tracker's super properties with values derived from the freshly fetched status.
     */
    private fun trackLoyaltyStatus(status: LoyaltyStatus) {
        analyticsService.setSuperProperties(UserAnalyticsProperties.getLoyaltyProperties(status))
    }
}
