/*
 * Declares what a screen must do to show booking errors. The default showAssetError builds a
 * generic one-button error from string resources and sends it through showBookingError, so
 * implementers only supply the abstract methods.
 */
package app.bookingerror

import android.content.Context
import com.solvovo.passenger.android.R
import erroractions.ActionButton
import erroractions.ActionRequested
import bottomsheet.ButtonStyle
import errormodel.ErrorModel
import booking.AssetReference
import booking.BookingError

interface BookingErrorView {

    /**
     * Nullable; when it returns null, showAssetError shows nothing.
     */
    fun getContext(): Context?

    fun showBookingError(bookingError: BookingError.BookingErrorAction)

    /**
     * Shows a generic booking error with a single dismiss action.
     */
    fun showAssetError(assetReference: AssetReference) {
        getContext()?.let {
            val title = it.getString(R.string.movo_generic_error_booking_title)
            val desc = it.getString(R.string.movo_generic_error_booking_description)
            val action = it.getString(R.string.movo_generic_error_booking_action)
            // The single button uses id "dismiss". This path calls the view directly rather than
            // the presenter's showBookingErrorAlert, so no alert-view event is tracked for it.
            val actionRequest = ActionRequested(
                actions = listOf(
                    ActionButton(
                        id = "dismiss",
                        title = action,
                        style = ButtonStyle.PRIMARY
                    )
                ),
                title = title,
                description = desc,
                trackingId = "generic.error"
            )
            // Uses "unknown" as the error code, next to the generic request built above.
            val error = ErrorModel(actionRequest, "unknown")
            showBookingError(BookingError.BookingErrorAction(error, assetReference))
        }
    }

    fun showBookingFailure(bookingError: BookingError.BookingErrorAction)
    fun dismissLoading()
}
