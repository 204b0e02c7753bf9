package app.discount

import com.cydaza.rider.domain.discounts.Discount

/**
 * Copies id, title and subtitle unchanged; only details are converted.
 */
internal fun Discount.toDiscountUI() = DiscountUI(
        id = id,
        title = title,
        subtitle = subtitle,
        details = xh0.a_2.j(details)
    )
