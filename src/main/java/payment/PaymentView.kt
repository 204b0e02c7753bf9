package payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import image.RemoteImage
import theme.AppTheme

/** The journey's payment method and price, as the journey screens show them. */
data class PaymentMethodPriceState(
    val paymentMethodName: String?,
    val paymentMethodIconUrl: String?,
    val totalText: String?,
    val totalPrice: String?,
    val priceLinkText: String? = null,
    val priceBreakdownTitle: String? = null,
)

/**
 * The payment row: method icon and name, the total's label and amount (a tap on the amount asks for
 * its info), and the price link when there is one.
 */
@Composable
fun PaymentView(
    modifier: Modifier = Modifier,
    paymentState: PaymentMethodPriceState,
    onLinkClick: () -> Unit,
    onInfoClick: (String) -> Unit,
) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RemoteImage(Modifier.size(24.dp), model = paymentState.paymentMethodIconUrl, contentDescription = null)
            Spacer(Modifier.width(12.dp))
            Text(paymentState.paymentMethodName.orEmpty(), Modifier.weight(1f), color = AppTheme.colors.textPrimary)
            Column(horizontalAlignment = Alignment.End) {
                paymentState.totalText?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
                paymentState.totalPrice?.let { price ->
                    Text(price, Modifier.clickable { onInfoClick(price) }, style = AppTheme.typography.price, color = AppTheme.colors.textPrimary)
                }
            }
        }
        paymentState.priceLinkText?.let {
            Text(it, Modifier.clickable(onClick = onLinkClick), style = AppTheme.typography.link, color = AppTheme.colors.action)
        }
    }
}
