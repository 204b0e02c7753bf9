package alerts

/** The rider's answer to an alert the vehicle selector showed. */
enum class AlertResult { POSITIVE, NEGATIVE }

/** Asks the rider to confirm or cancel. */
fun confirmCancelDialog(context: android.content.Context, positiveAction: () -> Unit, negativeAction: () -> Unit) {
    androidx.appcompat.app.AlertDialog.Builder(context)
        .setPositiveButton(android.R.string.ok) { _, _ -> positiveAction() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> negativeAction() }
        .show()
}

/** Takes away the message snackbar the app shows, if any. */
fun removeCurrentSnackbar(context: android.content.Context) {
    messages.ResultMessageView.current?.dismiss()
}
