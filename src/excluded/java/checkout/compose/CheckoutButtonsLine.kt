/*
 * Lays out one full-width row with a primary checkout button and a reserve button to its right.
 * The caller supplies all state and both click handlers, so the row holds no state of its own. The
 * isLoading and isEnabled flags reach the two buttons in different ways.
 */
package checkout.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton

@Composable
internal fun CheckoutButtonsLine(
    modifier: Modifier = Modifier,
    primaryButtonText: String,
    isLoading: Boolean,
    isEnabled: Boolean,
    reserveState: ReserveButtonState,
    onPrimaryButtonClick: () -> Unit,
    onReserveButtonClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f makes this button take all the width the padded reserve button leaves free. It
        // shows the loading state itself, so it gets isEnabled unchanged.
        PrimaryButton(
            modifier = Modifier
                .testTag("co_primary_button")
                .weight(1f),
            text = primaryButtonText,
            onClick = onPrimaryButtonClick,
            enabled = isEnabled,
            loading = isLoading
        )
        // The reserve button has no loading indicator, so it is turned off while loading:
        // isEnabled true and isLoading true still gives enabled false.
        ReserveButton(
            modifier = Modifier
                .padding(start = 16.dp),
            state = reserveState,
            enabled = isEnabled && !isLoading,
            onClick = onReserveButtonClick
        )
    }
}
