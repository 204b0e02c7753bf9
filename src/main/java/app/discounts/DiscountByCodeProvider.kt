/*
 * Declares a lookup of a discount by its code, reported as a Completable.
 */
package app.discounts

import io.reactivex.Completable

interface DiscountByCodeProvider {

    fun findDiscount(code: String): Completable
}
