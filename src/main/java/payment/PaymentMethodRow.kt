package payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** The journey's payment method as a detail row: its label ([text]) over the method's description. */
@Composable
fun PaymentMethodRow(
    modifier: Modifier = Modifier,
    balanceDetails: BalanceDetails,
    text: String,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = text, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        Text(text = balanceDetails.description, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}
