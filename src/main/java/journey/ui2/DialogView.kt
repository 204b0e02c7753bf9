/*
 * Declares the dialogs a view must show: a plain body, an add-payment prompt and a confirmation
 * dialog. The last two report the user's choice through callbacks.
 */
package journey.ui2

import app.ui.TextResource

interface DialogView {

    fun showBody(body: String)

    fun showAddPaymentDialog(body: String, onAddPaymentAccepted: () -> Unit, onCancel: () -> Unit)

    /**
     * The negative label is a TextResource, while every other text here is a plain String.
     */
    fun showConfirmationDialog(
        title: String,
        imageUrl: String,
        body: String,
        positiveText: String,
        negativeText: TextResource,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    )
}
