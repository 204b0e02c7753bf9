package mibenix.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import theme.AppTheme

/**
 * The shared-vehicle checkout sheet: the selected vehicle (tapping it asks for more information),
 * the payment row (tapping it asks to change the method) and the action button, which hands back
 * what it stands for (book, or see the documents). The button is disabled and shows its loader
 * while a request runs.
 */
@Composable
fun CheckoutScreen(
    screenState: MibeNixScreenState,
    handleButtonState: (MibeNixCheckoutState.EntryPoint) -> Unit,
    onMoreInfoTapped: () -> Unit,
    onPaymentRequested: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        screenState.product?.let { product ->
            Row(modifier = Modifier.fillMaxWidth().testTag("mn_checkout_product").clickable(onClick = onMoreInfoTapped)) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(product.name, style = AppTheme.typography.bodyMedium, color = AppTheme.colors.textPrimary)
                    product.plate?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
                }
                Text(product.price, style = AppTheme.typography.bodyMedium, color = AppTheme.colors.textPrimary)
            }
        }
        screenState.paymentMethod?.let { payment ->
            Text(
                payment.paymentMethod.text,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).testTag("mn_checkout_payment")
                    .clickable(onClick = onPaymentRequested),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
        }
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().testTag("mn_checkout_action"),
            text = screenState.actionButtonText,
            onClick = { handleButtonState(screenState.actionButtonState) },
            enabled = screenState.isActionButtonEnabled && !screenState.isLoading,
            loading = screenState.isLoading,
        )
    }
}
