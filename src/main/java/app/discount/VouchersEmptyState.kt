/*
 * Draws the empty vouchers message centred in a padded column. For any discount type other than
 * DiscountType.None, it also draws a text button below the message. The button's click goes
 * straight to onRetry. The composable keeps no state, so the caller decides what the tap does.
 */
package app.discount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import destinations.DiscountType

/**
 * The vouchers screen with no voucher: a message and, when partners offer discounts, the way to
 * them.
 */
@Composable
fun VouchersEmptyState(
    modifier: Modifier = Modifier,
    alliancesNavTarget: DiscountType,
    onRetry: () -> Unit,
) {
    // The caller's modifier comes first, so its size or placement applies outside the 16dp
    // padding.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.vouchers_empty_message))
        // DiscountType.None hides the button and leaves only the message.
        if (alliancesNavTarget != DiscountType.None) {
            TextButton(onClick = onRetry) {
                Text(text = stringResource(R.string.vouchers_empty_alliances))
            }
        }
    }
}
