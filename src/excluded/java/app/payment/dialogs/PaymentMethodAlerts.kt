package app.payment.dialogs

import android.content.Context
import app.ui.TextResource
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog

/**
 * Both buttons dismiss the dialog. Only the positive button then runs onPositive; cancel just
 * closes it.
 */
internal fun Context.showExpiredPaymentMethodAlert(onPositive: () -> Unit) {
    VerticalAlertDialog(
        context = this,
        imageRes = R.drawable.il_error_credit_dialog,
        titleTextRes = TextResource(R.string.expired_payment_method_alert_title),
        descriptionTextRes = TextResource(R.string.expired_payment_method_alert_message),
        positiveButtonTextRes = TextResource(R.string.expired_payment_method_alert_button),
        negativeButtonTextRes = TextResource(R.string.expired_payment_method_alert_cancel_button),
        onPositiveClickAction = { it.dismiss(); onPositive() },
        onNegativeClickAction = { it.dismiss() }
    ).show()
}

/**
 * Reuses the expired-method image, title and button texts, so only the description differs from
 * the expired alert.
 */
internal fun Context.showUnsupportedPaymentMethodAlert(onPositive: () -> Unit) {
    VerticalAlertDialog(
        context = this,
        imageRes = R.drawable.il_error_credit_dialog,
        titleTextRes = TextResource(R.string.expired_payment_method_alert_title),
        descriptionTextRes = TextResource(R.string.unsupported_payment_method_alert_message),
        positiveButtonTextRes = TextResource(R.string.expired_payment_method_alert_button),
        negativeButtonTextRes = TextResource(R.string.expired_payment_method_alert_cancel_button),
        onPositiveClickAction = { it.dismiss(); onPositive() },
        onNegativeClickAction = { it.dismiss() }
    ).show()
}
