/*
 * Shows single-button error dialogs for journey creation and tracks taps on their button. Both
 * dialogs run the caller's callback before dismissing themselves. The two analytics extensions
 * each track an AuthenticationErrorTapEvent for the order-another-journey button, with the Action2
 * step passed through as given.
 */
package app.payment.dialogs

import android.content.Context
import analytics3.AnalyticsTrackerBase
import app.ui.TextResource
import app.journey.events.JourneyAuthenticationEvent
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog
import journey.NordaVan
import sca.Action2

internal fun Context.showNordaVanErrorAlert(
    callback: () -> Unit
) {
    // No cancel button is set, so accept is the only button offered, and the callback fires before
    // the dialog is dismissed.
    VerticalAlertDialog(
        context = this,
        imageResId = R.drawable.ic_psd2_error,
        titleText = TextResource(R.string.psd2_journey_creation_error_alert_title),
        descriptionText = TextResource(R.string.psd2_journey_creation_error_alert_subtitle),
        acceptButtonText = TextResource(R.string.psd2_journey_creation_error_button),
        acceptListener = {
            callback()
            it.dismiss()
        }
    ).show()
}

internal fun Context.showNordaVanTimeoutAlert(
    callback: () -> Unit
) {
    // Follows the same flow as the error alert and differs only in its timeout image, title and
    // subtitle; it keeps the same button text.
    VerticalAlertDialog(
        context = this,
        imageResId = R.drawable.ic_psd2_error_timeout_dialog,
        titleText = TextResource(R.string.psd2_journey_creation_timeout_error_alert_title),
        descriptionText = TextResource(R.string.psd2_journey_creation_timeout_error_alert_subtitle),
        acceptButtonText = TextResource(R.string.psd2_journey_creation_error_button),
        acceptListener = {
            callback()
            it.dismiss()
        }
    ).show()
}

internal fun AnalyticsTrackerBase.sendOrderAnotherJourney(
    nordaVan: NordaVan?,
    action: Action2
) {
    // A null nordaVan or id is still tracked, with an empty id.
    trackEvent(
        JourneyAuthenticationEvent.AuthenticationErrorTapEvent(
            journeyId = nordaVan?.id.orEmpty(),
            buttonTapped = JourneyAuthenticationEvent.AuthenticationErrorTapEvent.ButtonTapped.ORDER_ANOTHER_JOURNEY,
            step = action
        )
    )
}

/**
 * Builds the same event from the same inputs as sendOrderAnotherJourney, including the empty
 * journey id when nordaVan or its id is null.
 */
internal fun AnalyticsTrackerBase.sendAnotherJourneyOrder(
    nordaVan: NordaVan?,
    action: Action2
) {
    trackEvent(
        JourneyAuthenticationEvent.AuthenticationErrorTapEvent(
            journeyId = nordaVan?.id.orEmpty(),
            buttonTapped = JourneyAuthenticationEvent.AuthenticationErrorTapEvent.ButtonTapped.ORDER_ANOTHER_JOURNEY,
            step = action
        )
    )
}
