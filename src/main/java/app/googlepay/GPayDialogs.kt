/*
 * Shows two vertical alert dialogs for Google Pay problems as extension functions on Context, each
 * building its texts as TextResource values and calling show at once. The error dialog's single
 * button only dismisses it, while the not-supported dialog dismisses itself and then runs the
 * caller callback that matches the pressed button.
 */
package app.googlepay

import android.content.Context
import app.ui.TextResource
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog

fun Context.showPaymentMethodError() {

    val gPayName = getString(R.string.gpay_name)
    // The description's format resource receives the payment method name twice, as both of its
    // arguments.
    val message = TextResource(
        R.string.native_payment_method_error_description to arrayOf(gPayName, gPayName),
    )
    val okFinalMessage = TextResource(R.string.native_payment_method_error_ok)

    // The title is left null, and the dialog carries the error illustration instead.
    VerticalAlertDialog(
        context = this,
        imageResId = R.drawable.il_error_credit_dialog,
        titleText = null,
        descriptionText = message,
        acceptButtonText = okFinalMessage,
        acceptListener = { it.dismiss() },
    ).show()
}

fun Context.showGPayNotSupported(
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
) {
    val title = TextResource(
        R.string.native_payment_method_not_supported_title to arrayOf(getString(R.string.gpay_name)),
    )
    val message = TextResource(R.string.native_payment_method_not_supported_description)
    val gotItMessage = TextResource(R.string.native_payment_method_not_supported_payments_action)
    val changePaymentMethodMessage: TextResource =
        TextResource(R.string.gpay_not_supported_category_action)

    // Accept runs positiveAction and cancel runs negativeAction, each only after dismissing the
    // dialog; the cancel button uses the primary action color.
    VerticalAlertDialog(
        context = this,
        titleText = title,
        descriptionText = message,
        acceptButtonText = gotItMessage,
        cancelButtonText = changePaymentMethodMessage,
        cancelButtonColor = R.color.default_action_primary,
        acceptListener = {
            it.dismiss()
            positiveAction()
        },
        cancelListener = {
            it.dismiss()
            negativeAction()
        },
    ).show()
}
