package app.discounts

import be0.Completable
import be0.Single
import com.cydaza.rider.domain.discounts.Discount

interface DiscountsApi {

    /**
     * DiscountsResource reads this only as the fallback after the cache list.
     */
    val discounts: Single<List<Discount>>

    fun findDiscount(code: String): Completable
}
