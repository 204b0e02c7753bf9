/*
 * Shows the empty-movements block: the state's message, and a help button that calls onFaqClicked.
 */
package app.payment.credit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The empty movements list: its message and the help link. */
@Composable
internal fun TransactionsErrorView(
    state: TransactionsError,
    onFaqClicked: () -> Unit,
    onCtaClicked: () -> Unit
) {
    // The 16 dp padding and the test tag apply to the whole block, so tests can find it as one
    // node.
    Column(Modifier.padding(16.dp).testTag("credit_transactions_empty")) {
        Text(state.message, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        // The label comes from the help_title string resource.
        TextButton(onClick = onFaqClicked) { Text(stringResource(R.string.help_title)) }
    }
}
