/*
 * Serves discounts from a tiered cache with the API as fallback, and forwards code lookups to the
 * API before clearing the cache.
 */
package app.discounts

import cache.RxTieredCache
import cache.getList
import cache.withFallbackSingle
import com.cydaza.rider.domain.discounts.Discount
import io.reactivex.Completable
import io.reactivex.Single

class DiscountsResource constructor(
    private val discountsApi: DiscountsApi,
    private val discountsCache: RxTieredCache<String, Discount>
) {

    /**
     * If the cache-then-API chain finishes without a value, single supplies an empty list instead.
     */
    fun fetchDiscounts(): Single<List<Discount>> = discountsCache.getList()
        .withFallbackSingle(discountsApi.discounts)
        .single(emptyList())

    /**
     * The cache is cleared only after the API call completes; an API error propagates and leaves
     * the cache untouched.
     */
    fun findDiscount(code: String): Completable =
        discountsApi.findDiscount(code)
            .andThen(ignoreCacheErrors())

    // Clears the cache; a failure while clearing is ignored
    fun ignoreCacheErrors(): Completable = discountsCache.clearReactive().onErrorComplete()
}
