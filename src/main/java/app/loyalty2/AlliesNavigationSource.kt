package app.loyalty2

import be0.a0_2
import destinations.DiscountType

interface AlliesNavigationSource {
    /**
     * Implemented by AlliesNavigation; DiscountType.None is its no-navigation result.
     */
    fun execute(): a0_2<DiscountType>
}
