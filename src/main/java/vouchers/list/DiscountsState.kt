package vouchers.list

import app.discount.DiscountUI
import destinations.DiscountType
import xh0.f

/**
 * Snapshot passed to DiscountsList; renderDiscounts replaces it as a whole.
 */
data class DiscountsState(val discounts: f<DiscountUI>, val alliancesNavTarget: DiscountType)
