/*
 * Draws the rider selector as a white, full-width column: a title, one row per rider in
 * state.listOfGuestRiders, then add-rider and close buttons. The sheet keeps no state of its own.
 * It renders the list it is given and reports taps through the callbacks, so the host must supply
 * new state before a changed selection shows.
 */
package app.journey.guestriders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.journey.guestriders.model.GuestRidersState
import app.journey.guestriders.model.RalnoRio
import com.solvovo.passenger.android.R

/** The rider selector sheet: the current user and the guest riders, one selected, and "add rider". */
@Composable
fun RiderSelectorBottomSheet(
    modifier: Modifier = Modifier,
    state: GuestRidersState,
    onAddRiderClick: () -> Unit,
    onRiderSelected: (RalnoRio) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = modifier.background(Color.White).fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.rider_selector_title))
        // Rows follow the list's order, and an empty list shows only the title and the two
        // buttons.
        state.listOfGuestRiders.forEach { rider ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onRiderSelected(rider) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both the whole row and the radio button call onRiderSelected with the same
                // rider, so either tap picks it. The dot reflects rider.isSelected from the state,
                // not the tap itself.
                RadioButton(selected = rider.isSelected, onClick = { onRiderSelected(rider) })
                // The current user's row shows the localized "me" label in place of the user's
                // name.
                Text(if (rider.isMe()) stringResource(R.string.rider_selector_me) else rider.name)
            }
        }
        TextButton(onClick = onAddRiderClick) { Text(stringResource(R.string.rider_selector_add_rider)) }
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.rider_selector_close)) }
    }
}
