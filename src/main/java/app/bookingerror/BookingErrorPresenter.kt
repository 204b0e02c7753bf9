/*
 * Holds the booking error logic as default interface methods; implementers supply the trackers,
 * navigator, view and four abstract actions. Showing an alert tracks an alert-view event with the
 * error's tracking id and then hands the error to the view. A button press tracks a tap event and
 * then dispatches on the action id, either to an abstract action or to a deeplink. The view is
 * nullable, so UI calls are skipped when it is absent, but events are still tracked.
 */
package app.bookingerror

import analytics3.AnalyticsTrackerBase
import app.bookingerror.BookingAlertEvent.BookingErrorAlertTap
import app.bookingerror.BookingAlertEvent.BookingErrorAlertView
import app.bookingerror.BookingAlertEvent.HyperlinkTapEvent
import app.tordatro.DocumentValidationSource
import app.navigation4.AppNavigator
import booking.AssetReference
import booking.BookingError
import errormodel.PaymentMethodMapper

interface BookingErrorPresenter {

    val eventTracker: AnalyticsTrackerBase
    val paymentTracker: DocumentValidationSource

    val supportNavigator: AppNavigator

    /**
     * Null when no view is attached; every view call below uses a safe call and does nothing in
     * that case.
     */
    val view: BookingErrorView?

    fun showBookingError(bookingError: BookingError.BookingErrorAction)

    fun showPaymentError(bookingError: BookingError.BookingErrorAction)
    fun acceptTerms(assetReference: AssetReference)
    fun retryBooking(bookingError: BookingError.BookingErrorAction)
    fun openPaymentMethods(assetReference: AssetReference, productId: String?)

    /**
     * Ignores the throwable and always asks the view for the generic asset error for that
     * reference.
     */
    fun handleError(error: Throwable, assetReference: AssetReference) {
        view?.showAssetError(assetReference)
    }

    fun handleActionPressed(bookingError: BookingError.BookingErrorAction, actionIdPressed: String) {
        val actionRequested =
            bookingError.errorModel.actionRequested
        // Null if the error has no requested action or that action has no button list.
        val actions = actionRequested?.actions
        val actionRequest =
            if (actionRequested != null && actions != null) actions.find { it.id == actionIdPressed } else null
        // Tracks the matched button's id, or an empty string when nothing matched; pressing
        // "accept_tos" when it is not listed is therefore tracked as "".
        eventTracker.trackEvent(BookingErrorAlertTap(actionRequest?.id ?: ""))
        // The two fixed ids are checked before the matched button, so they work even if the error
        // lists no such action.
        if (actionIdPressed == "open_payment_methods") {
            val paymentMethod =
                PaymentMethodMapper.paymentMethodOf(bookingError.errorModel)
            openPaymentMethods(
                assetReference = bookingError.assetReference,
                productId = paymentMethod?.productId
            )
        } else if (actionIdPressed == "accept_tos") {
            acceptTerms(bookingError.assetReference)
        } else if (actionRequest != null) {
            // Any other listed button opens its deeplink if it has one; with no deeplink, or no
            // matching button, only the tap is tracked.
            actionRequest.deeplink?.let { supportNavigator.openDeepLink(it) }
        }
    }

    fun retryBookingError(bookingError: BookingError.BookingErrorAction) {
        retryBooking(bookingError)
    }

    /**
     * The tap is tracked before navigation, so it is recorded even if opening the link fails.
     */
    fun openLink(link: String) {
        eventTracker.trackEvent(HyperlinkTapEvent(link))
        supportNavigator.openWebLink(link)
    }

    fun showBookingErrorAlert(bookingError: BookingError.BookingErrorAction) {
        val trackId = bookingError.errorModel.actionRequested?.trackingId
        eventTracker.trackEvent(BookingErrorAlertView(trackId ?: ""))
        view?.showBookingError(bookingError)
    }

    /**
     * Tracks the same alert-view event as showBookingErrorAlert, but uses the view's failure
     * display instead of the error display.
     */
    fun showBookingFailureAlert(bookingError: BookingError.BookingErrorAction) {
        val trackId = bookingError.errorModel.actionRequested?.trackingId
        eventTracker.trackEvent(BookingErrorAlertView(trackId ?: ""))
        view?.showBookingFailure(bookingError)
    }

    companion object {
        // Action ids of missing-documents errors.
        val defaultActions = listOf(
            "movo_scooter_missing_documents",
            "missing_documents",
        )
    }
}
