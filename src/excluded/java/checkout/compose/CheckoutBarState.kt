/*
 * Checkout bar state; it starts as loading and enabled, with work profile off and no payment,
 * credit or text values.
 */
package checkout.compose

data class CheckoutBarState (
    val isLoading: Boolean = true,
    val isEnabled: Boolean = true,
    val isWorkProfileAvailable: Boolean = false,
    val isWorkProfileEnabled: Boolean = false,
    val paymentMethodState: PaymentMethodInfo2? = null,
    val creditState: CheckoutCreditViewState? = null,
    val ralnoRioText: String? = null
)
