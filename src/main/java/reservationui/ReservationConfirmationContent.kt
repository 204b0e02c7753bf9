/*
 * Draws a loaded booking confirmation from a ContentState.Data. The layout is a full-screen padded
 * column. From top to bottom it shows the greeting, the title and subtitle, one line per stop in
 * list order, an optional priority pass line, and a bottom button that calls onDismiss. Only the
 * Data state is accepted, so callers handle loading and dismissal elsewhere.
 */
package reservationui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import reservationmodel.ReservationConfirmationState
import theme.AppTheme

/** The booking confirmation: greeting, what was booked and when, its stops, a priority pass when the rider has one, and a button that closes it. */
@Composable
fun ReservationConfirmationContent(
    contentState: ReservationConfirmationState.ContentState.Data,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(24.dp)
    ) {
        Text(text = contentState.greetingTitle, style = AppTheme.typography.body)
        Spacer(Modifier.height(8.dp))
        Text(text = contentState.dialogTitle, style = AppTheme.typography.title)
        Text(text = contentState.dialogSubtitle, style = AppTheme.typography.body)
        Spacer(Modifier.height(16.dp))
        contentState.stops.forEach { stop -> Text(text = stop, style = AppTheme.typography.body) }
        // The priority pass line appears only when loyaltyBenefit is non-null. It shows a fixed
        // string, not any detail of the benefit itself.
        contentState.loyaltyBenefit?.let {
            Spacer(Modifier.height(16.dp))
            Text(text = stringResource(R.string.booking_confirmation_priority_pass), style = AppTheme.typography.body)
        }
        // This weighted spacer takes the remaining height and pushes the button to the bottom.
        // When the stops fill the screen it shrinks to nothing, because the column does not
        // scroll.
        Spacer(Modifier.weight(1f))
        Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.booking_confirmation_understood))
        }
    }
}
