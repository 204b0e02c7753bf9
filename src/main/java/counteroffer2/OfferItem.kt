/*
 * Renders pieces of the counter-offer panel as stateless composables. Callers pass flags such as
 * isSelected, isDeclining and isCloseEnabled, and taps go back only through the onAccept,
 * onDecline and onClose callbacks.
 */
package counteroffer2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import buttons.SecondaryButton
import com.solvovo.passenger.android.R
import counterofferui.CounterOfferItem
import theme.AppTheme

/** The counter-offer panel's header: its title, the subtitle below it, and the close button while closing is allowed. */
@Composable
fun CounterOfferHeader(title: String, airlineName: String, isCloseEnabled: Boolean, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column the row's spare width, which pushes the close icon to
        // the end.
        Column(Modifier.weight(1f)) {
            Text(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
            // An empty airlineName drops the subtitle line instead of leaving a blank row.
            if (airlineName.isNotEmpty()) Text(text = airlineName, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
        }
        if (isCloseEnabled) {
            // The close image gets the panel-close string as its content description, so screen
            // readers can name it.
            Image(painterResource(R.drawable.ic_close), stringResource(R.string.counter_offer_panel_close), Modifier.clickable(onClick = onClose))
        }
    }
}

/** A driver's offer: its price and driver, accepted or declined with its two buttons, each loading while its answer is sent. */
@Composable
fun OfferItem(
    offer: CounterOfferItem,
    isSelected: Boolean,
    isDeclining: Boolean,
    isEnabled: Boolean,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = offer.price, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        // A null driver name leaves the line out.
        offer.driverName?.let { Text(text = it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Decline shows its spinner while isDeclining and is disabled then, so a second tap
            // cannot fire it again. isEnabled set to false disables both buttons.
            SecondaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.counter_offer_decline),
                onClick = onDecline,
                enabled = isEnabled && !isDeclining,
                loading = isDeclining,
            )
            // Accept is disabled on the same condition as decline, and its spinner shows for the
            // selected offer.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.counter_offer_accept),
                onClick = onAccept,
                enabled = isEnabled && !isDeclining,
                loading = isSelected,
            )
        }
    }
}

/** The hint below a single offer that more may come: an arrow pointing down. */
@Composable
fun ScrollDownAnimation() {
    // The null contentDescription makes screen readers skip the arrow as decoration.
    Image(painterResource(R.drawable.ic_arrow_down), contentDescription = null)
}
