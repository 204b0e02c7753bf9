/*
 * Closed set of checkout signals that a screen receives as a flow and reacts to. Object variants
 * carry no data. Class variants carry either an error or callbacks that the receiver passes on to
 * a dialog and that run with the user's choice, such as onResult with a Boolean or a positive and
 * negative action.
 */
package journey.checkout

import journey.JourneyInterruption

sealed class CheckoutEvent {

    data object ShowGenericCreationError : CheckoutEvent()

    data object OnPickUpConfirmationRequired : CheckoutEvent()

    data class OnNoSelectedPaymentMethodError(
        val error: JourneyInterruption.JourneyReviewInterruption
    ) : CheckoutEvent()

    data object OnGPayProcessStarted : CheckoutEvent()

    data object OnGPayProcessFinished : CheckoutEvent()

    data object OnGpayProcessError : CheckoutEvent()

    data object OnGpayProcessCancelled : CheckoutEvent()

    data object OnAuctionMinPriceChanged : CheckoutEvent()

    data class ShowJourneyInProgressConfirmation(val onResult: (Boolean) -> Unit) : CheckoutEvent()

    /**
     * Data class equality compares the lambda by reference, so two events built from different
     * lambdas are not equal.
     */
    data class OnUnsupportedPaymentMethodError(val onPositiveResult: () -> Unit) : CheckoutEvent()

    data class OnPaymentMethodExpired(val onPositiveResult: () -> Unit) : CheckoutEvent()

    data object OnLowPrecisionError : CheckoutEvent()

    data object OnConfirmPriceRequired : CheckoutEvent()

    data object OnConfirmPriceNotNeeded : CheckoutEvent()

    data object OnChargeCodeCompleted : CheckoutEvent()

    data object OnChargeCodeCancelled : CheckoutEvent()

    data object NoVehicleTypeCreationError : CheckoutEvent()

    /**
     * CheckoutEventHandler has no branch for this variant, so it falls to the else branch there.
     */
    data class NordaVanError(val error: Throwable) : CheckoutEvent()

    data class OnGooglePayCheckoutNotAvailable(
        val positiveAction: () -> Unit,
        val negativeAction: () -> Unit
    ) : CheckoutEvent()
}
