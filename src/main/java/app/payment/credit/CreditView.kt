/*
 * Draws the credit block as a vertical column: a title, the balance text taken from the view
 * state, and a button. The button forwards its tap to the caller through onCreditCta. It holds no
 * state of its own, so it redraws from whatever CreditViewState it receives.
 */
package app.payment.credit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The credit balance and the button that adds credit. */
@Composable
internal fun CreditView(
    modifier: Modifier = Modifier,
    viewState: CreditViewState,
    onCreditCta: () -> Unit,
) {
    // Puts 8 dp between the title, the balance and the button.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.credit_title), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        // The test tag lets UI tests find the balance text by name.
        Text(viewState.value, Modifier.testTag("credit_balance"), style = AppTheme.typography.heading, color = AppTheme.colors.text)
        Button(onClick = onCreditCta) { Text(stringResource(R.string.add_credit_code_view_cta)) }
    }
}
