package app.loyalty2

import be0.b_2

/**
 * Implemented by LoyaltyRefresher, whose execute claims the loyalty discount.
 */
interface LoyaltyRefreshAction {
    fun execute(): b_2
}
