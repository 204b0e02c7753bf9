/*
 * Draws the vehicle selector's lower panel from a CheckoutState as a column of up to three rows:
 * payment method, work profile switch and credit balance. The rows never change the state
 * themselves; they only report taps and switch changes through the callbacks, so the caller must
 * supply new state for any text or the switch to change.
 */
package tx

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import checkout.CheckoutState
import com.solvovo.passenger.android.R

/**
 * The vehicle selector's panel under the list: the journey's payment method (a tap changes it),
 * the work profile switch where the rider has one, and the credit balance.
 */
@Composable
fun VehicleSelectorPanel(
    modifier: Modifier,
    state: CheckoutState,
    onPaymentMethodClick: () -> Unit,
    onWorkProfileModeChange: (Boolean) -> Unit,
    onCreditBannerClick: () -> Unit,
) {
    Column(modifier) {
        // With no payment method the row shows the add-payment text instead, and taps are ignored
        // while the state is busy.
        Text(
            text = state.paymentMethod?.text ?: stringResource(R.string.payments_add_payment_method),
            modifier = Modifier.fillMaxWidth().testTag("vs_payment_method")
                .clickable(enabled = !state.isBusy, onClick = onPaymentMethodClick).padding(16.dp),
        )
        // The whole switch row is left out when the rider has no work profile.
        if (state.isWorkProfileAvailable) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.work_profile_checkout_tooltip), Modifier.weight(1f))
                Switch(checked = state.isWorkProfileModeEnabled, onCheckedChange = onWorkProfileModeChange)
            }
        }
        // Shown only when a credit state exists and is enabled; a null balance text gives an empty
        // row that still takes taps.
        state.creditState?.takeIf { it.isEnabled }?.let { credit ->
            Text(credit.balanceText.orEmpty(), Modifier.fillMaxWidth().clickable(onClick = onCreditBannerClick).padding(16.dp))
        }
    }
}
