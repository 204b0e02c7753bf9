package mibenix.checkout

/**
 * The checkout sheet's own state: whether a request runs and whether the action button can be
 * pressed.
 */
data class MibeNixScreenState(
    val isLoading: Boolean = false,
    val isActionButtonEnabled: Boolean = false,
    /** The vehicle as a product card, the payment row, and what the action button does and says. */
    val product: checkoutui.ProductUI? = null,
    val paymentMethod: checkoutui.PaymentMethodSelectorUI? = null,
    val actionButtonState: MibeNixCheckoutState.EntryPoint = MibeNixCheckoutState.EntryPoint.Book,
    val actionButtonText: String = "",
)
