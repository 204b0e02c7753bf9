/*
 * Turns a domain Discount into its UI model and copies details into an immutable list.
 */
package app.discount

import com.cydaza.rider.domain.discounts.Discount
import kotlinx.collections.immutable.toImmutableList

internal fun Discount.toDiscountUI() = DiscountUI(
        id = id,
        title = title,
        subtitle = subtitle,
        details = details.toImmutableList()
    )
