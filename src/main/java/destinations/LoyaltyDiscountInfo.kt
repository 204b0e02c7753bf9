/*
 * Bundles a loyalty discount's title, footer, action text, claimed state and Discount.
 */
package destinations

import com.cydaza.rider.domain.discounts.Discount

data class LoyaltyDiscountInfo(
    val title: String,
    val claimed: Boolean,
    val discount: Discount,
    val footer: String,
    val actionText: String
)
