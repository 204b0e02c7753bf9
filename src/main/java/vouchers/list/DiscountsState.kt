/*
 * Holds what the discount list screen draws and where its alliances entry leads.
 */
package vouchers.list

import app.discount.DiscountUI
import destinations.DiscountType
import kotlinx.collections.immutable.ImmutableList

data class DiscountsState(val discounts: ImmutableList<DiscountUI>, val alliancesNavTarget: DiscountType)
