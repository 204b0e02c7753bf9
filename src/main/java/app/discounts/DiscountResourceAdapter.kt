/*
 * Implements DiscountByCodeProvider by handing each code straight to
 * DiscountsResource.findDiscount, adding no logic of its own.
 */
package app.discounts

import io.reactivex.Completable

class DiscountResourceAdapter(
    private val discountsResource: DiscountsResource
) : DiscountByCodeProvider {

    override fun findDiscount(code: String): Completable = discountsResource.findDiscount(code)
}
