/*
 * Serves refinements from a tiered cache, falling back to the API when the cache read fails and
 * saving non-empty API results back. A forced refresh first clears the cache through a
 * Completable, and the cache is read only once that completes. The key combines stops, service
 * type, start time and payment method id, so each distinct request gets its own entry.
 */
package app.journey7

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.state.ServiceType
import cache.RxTieredCache
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.cydaza.rider.domain.refinements.JourneyRefinementsCache
import rx.ExponentialBackoffRetry
import java.util.Date

class CachedRefinementsSource(
    private val api: RefinementsApi,
    private val repository: RxTieredCache<String, JourneyRefinementsCache>
) : RefinementsSource {

    override fun fetchRefinements(
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType,
        paymentMethodInfo: PaymentMethodInfo?,
        forceRefresh: Boolean,
        hasElectronicPaymentMethod: Boolean
    ): Observable<List<JourneyRefinement>> {
        val cacheKey = createCacheKey(startAt, stops, serviceType, paymentMethodInfo?.id)
        val forceRefreshCompletable = resolveRefreshCompletable(forceRefresh)

        val cachedRefinements = repository.getReactive(cacheKey)
        // The API method is called here to build the Observable, but that Observable is subscribed
        // only if the cache read fails.
        val onlineRefinements = fetchRefinementsFromApi(
            startAt,
            stops,
            serviceType,
            paymentMethodInfo,
            hasElectronicPaymentMethod
        )
            .flatMap {
                // with(cacheKey) makes this the key; saveToCache lives in the companion, so the
                // instance is passed explicitly as this@CachedRefinementsSource.
                with(cacheKey) {
                    saveToCache(
                        this,
                        this@CachedRefinementsSource,
                        it
                    )
                }
            }

        // andThen subscribes to the cache read only after the clear completes, so a forced refresh
        // reads after the clear. Any error from the cache read switches to the API path.
        return forceRefreshCompletable.andThen(
            cachedRefinements
                .onErrorResumeNext(onlineRefinements)
                .map(::extractRefinements)
        )
    }

    /**
     * A null start gives the asap schedule type and any date gives reserve. Failures are retried
     * through ExponentialBackoffRetry(4, true) before reaching the caller.
     */
    private fun fetchRefinementsFromApi(
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType,
        paymentMethodInfo: PaymentMethodInfo?,
        hasElectronicPaymentMethod: Boolean
    ): Observable<List<JourneyRefinement>> = api
        .fetchRefinements(
            ScheduleType.resolveType(startAt),
            startAt,
            stops,
            serviceType,
            paymentMethodInfo,
            hasElectronicPaymentMethod
        )
        .retryWhen(
            ExponentialBackoffRetry(4, true)
        )

    /**
     * Without forceRefresh the already-completed Completable lets the cache read run straight
     * away.
     */
    private fun resolveRefreshCompletable(forceRefresh: Boolean) = if (forceRefresh) {
        repository.clearReactive()
    } else {
        Completable.complete()
    }

    companion object {

        private fun saveToCache(
            cacheKey: String,
            source: CachedRefinementsSource,
            refinements: List<JourneyRefinement>
        ): ObservableSource<JourneyRefinementsCache> {
            val refinementsCache = JourneyRefinementsCache(cacheKey, refinements)
            // An empty list is wrapped and returned but not stored, so a later call with the same
            // key goes through the API path again if the cache read fails.
            return if (refinements.isNotEmpty()) {
                source.repository.putReactive(refinementsCache)
            } else {
                Observable.just(refinementsCache)
            }
        }

        /**
         * Both paths end as JourneyRefinementsCache, so one map step unwraps the list for either.
         */
        private fun extractRefinements(refinementsCache: JourneyRefinementsCache) = refinementsCache.refinements

    }

}
