package payment.list

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R

/**
 * Offered once a payment method is added: the allies' discounts save money. Continue leads to them,
 * dismiss closes the dialog.
 */
@Composable
fun SavingMoneyDialogScreen(onContinue: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.saving_money_dialog_title)) },
        text = { Text(stringResource(R.string.allies_banner_message)) },
        confirmButton = { TextButton(onClick = onContinue) { Text(stringResource(R.string.saving_money_dialog_see_discounts)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.saving_money_dialog_close)) } },
    )
}
