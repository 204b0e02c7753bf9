package checkout

/** The checkout panel's state under the vehicle list: payment method, credit, work profile, loading. */
data class CheckoutState(
    val isWorkProfileAvailable: Boolean = false,
    val isWorkProfileModeEnabled: Boolean = false,
    val paymentMethod: PaymentMethodState? = null,
    val ralnoRioInfo: String? = null,
    val creditState: CreditState? = null,
    val isLoading: Boolean = false,
    val showBottomDeck: Boolean = false
) {
    /** The panel and the reserve button wait while the products load. */
    val isBusy: Boolean get() = isLoading
}

data class PaymentMethodState(val text: String?, val icon: String?, val isAvailable: Boolean, val canAddPaymentMethod: Boolean)

data class CreditState(val isEnabled: Boolean, val balanceText: String?)

/** Whether the chosen product is an express one and can be reserved. */
data class VehicleTypeState(val isExpress: Boolean = false, val isReservable: Boolean = false)
