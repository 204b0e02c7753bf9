/*
 * Credit display state: an enabled flag and an optional formatted amount.
 */
package checkout.compose

data class CheckoutCreditViewState (
    val isEnabled: Boolean,
    val amountFormatted: String?
)
