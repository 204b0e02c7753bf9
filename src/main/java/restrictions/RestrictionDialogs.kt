package restrictions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solvovo.passenger.android.R

/** The product chosen is restricted for the rider's profile: continuing accepts it. */
fun productRestrictionDialog(context: Context, onPositive: () -> Unit) = restrictionDialog(context, onPositive)

/** The payment method is restricted for the rider's profile: continuing accepts it. */
fun paymentRestrictionDialog(context: Context, onPositive: () -> Unit) = restrictionDialog(context, onPositive)

fun showRestrictionFree(context: Context, onPositive: () -> Unit) = restrictionDialog(context, onPositive)

fun showRestrictionBubble(context: Context, onPositive: () -> Unit) = restrictionDialog(context, onPositive)

private fun restrictionDialog(context: Context, onPositive: () -> Unit) {
    AlertDialog.Builder(context)
        .setMessage(R.string.vehicle_selector_restriction)
        .setPositiveButton(android.R.string.ok) { _, _ -> onPositive() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
