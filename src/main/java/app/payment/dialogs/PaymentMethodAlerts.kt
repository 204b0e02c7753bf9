/*
 * Shows two payment-method error dialogs built on VerticalAlertDialog, which share the same image,
 * title and button texts. In each, the accept button first dismisses the dialog and then runs
 * onPositive, while the cancel button only dismisses it. The caller decides what accepting means
 * through onPositive.
 */
package app.payment.dialogs

import android.content.Context
import app.ui.TextResource
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog

internal fun Context.showExpiredPaymentMethodAlert(onPositive: () -> Unit) {
    VerticalAlertDialog(
        context = this,
        imageResId = R.drawable.il_error_credit_dialog,
        titleText = TextResource(R.string.expired_payment_method_alert_title),
        descriptionText = TextResource(R.string.expired_payment_method_alert_message),
        acceptButtonText = TextResource(R.string.expired_payment_method_alert_button),
        cancelButtonText = TextResource(R.string.expired_payment_method_alert_cancel_button),
        acceptListener = { it.dismiss(); onPositive() },
        cancelListener = { it.dismiss() }
    ).show()
}

/**
 * Reuses the expired-method title and button strings, so only the description message tells an
 * unsupported method apart from an expired one.
 */
internal fun Context.showUnsupportedPaymentMethodAlert(onPositive: () -> Unit) {
    VerticalAlertDialog(
        context = this,
        imageResId = R.drawable.il_error_credit_dialog,
        titleText = TextResource(R.string.expired_payment_method_alert_title),
        descriptionText = TextResource(R.string.unsupported_payment_method_alert_message),
        acceptButtonText = TextResource(R.string.expired_payment_method_alert_button),
        cancelButtonText = TextResource(R.string.expired_payment_method_alert_cancel_button),
        acceptListener = { it.dismiss(); onPositive() },
        cancelListener = { it.dismiss() }
    ).show()
}
