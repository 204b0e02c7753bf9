/*
 * Abstraction for navigating to a discount target, which AppNavigator implements.
 */
package navigation.di

import destinations.DiscountType

interface Navigator {
    fun navigate(target: DiscountType)
}
