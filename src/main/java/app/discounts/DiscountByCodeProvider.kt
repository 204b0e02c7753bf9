package app.discounts

import be0.Completable

/**
 * Looks up a discount by code; the result signals only completion or error, with no value.
 */
interface DiscountByCodeProvider {

    fun findDiscount(code: String): Completable
}
