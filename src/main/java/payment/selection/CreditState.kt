/*
 * Holds the credit option's on/off flag, optional formatted amount and availability flag.
 */
package payment.selection

data class CreditState(
    val enabled: Boolean,
    val amountFormatted: String?,
    val unavailable: Boolean,
)
