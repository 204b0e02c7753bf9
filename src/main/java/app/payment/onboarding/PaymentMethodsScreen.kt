/*
 * Draws the onboarding payment step from an OnboardingPaymentState and reports taps through four
 * callbacks, keeping no state of its own. Every change reaches it as a new state from the caller.
 */
package app.payment.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R

/**
 * The onboarding's payment step: the rider's method when there is one, the methods that can be
 * added (each opens the payment flow for its gateway), continue and "not now".
 */
@Composable
fun PaymentMethodsScreen(
    mvvmState: OnboardingPaymentState,
    onNotNowClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    onGatewaySelected: (String) -> Unit,
) {
    // Top to bottom: the title, the rider's method if there is one, a spinner while options load,
    // one button per option, continue when allowed, and the skip button.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.onboarding_nu_payment_method_item_title))
        // An empty title shows the gateway instead. For example, title "" with gateway "card"
        // shows "card".
        mvvmState.userPaymentMethod?.let { Text(it.title.ifEmpty { it.gateway }) }
        // The spinner is drawn next to the option buttons, not in place of them, so options
        // already in the state still show while loading.
        if (mvvmState.isLoadingOptions) CircularProgressIndicator()
        // Each option hands only its gateway string to onGatewaySelected.
        mvvmState.paymentMethodOptions.forEach { option ->
            TextButton(onClick = { onGatewaySelected(option.gateway) }) {
                Text(option.title)
            }
        }
        if (mvvmState.isContinueButtonVisible) {
            Button(onClick = onContinueClicked) {
                Text(stringResource(R.string.generic_continue))
            }
        }
        TextButton(onClick = onNotNowClicked) {
            Text(stringResource(R.string.app_distribution_enrollment_dialog_skip_button))
        }
    }
}
