/*
 * Fulfils GetDiscountsUseCase by returning DiscountsResource.fetchDiscounts unchanged, adding
 * nothing else.
 */
package app.discounts

class GetDiscountsInteractor(
    private val discountsResource: DiscountsResource
) : GetDiscountsUseCase {

    override fun execute() = discountsResource.fetchDiscounts()
}
