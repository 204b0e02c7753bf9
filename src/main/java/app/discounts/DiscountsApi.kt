/*
 * Describes the remote discount calls: a Single list of discounts and a Completable lookup by
 * code.
 */
package app.discounts

import com.cydaza.rider.domain.discounts.Discount
import io.reactivex.Completable
import io.reactivex.Single

interface DiscountsApi {

    val discounts: Single<List<Discount>>

    fun findDiscount(code: String): Completable
}
