/*
 * Shows a one-button vertical alert with the generic error title and message.
 */
package app.presentation.asset

import android.content.Context
import app.ui.TextResource
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog

object GenericErrorDialog {

    fun showGenericError(context: Context) {
        VerticalAlertDialog(
            context = context,
            titleText = TextResource(R.string.signin_generic_error_title),
            descriptionText = TextResource(R.string.error_generic_message_short),
            acceptButtonText = TextResource(R.string.movo_generic_error_booking_action),
            acceptListener = ::dismissSheet,
            acceptButtonColor = R.color.default_action_primary
        )
            .show()
    }

    /**
     * acceptListener gets this as a function reference, so it receives the dialog itself and
     * closes it.
     */
    private fun dismissSheet(dialog: VerticalAlertDialog) { dialog.dismiss() }
}
