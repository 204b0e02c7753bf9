/*
 * Holds an optional subtitle and icon URL for a payment detail.
 */
package app.miverio

data class PaymentDetailInfo(
    val subtitle: String?,
    val iconUrl: String?
)
