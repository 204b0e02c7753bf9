/*
 * Shows the reports frequency choices as rows under a flat toolbar whose back arrow calls
 * onBackClicked. Each row shows the item's description and, on the right, either a radio button or
 * a spinner. Which is marked, and which is loading, comes only from each item's flags in
 * ReportsFrequencyState. The screen keeps no state and sends each tap to onFrequencySelected.
 */
package reports.frequency

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import com.solvovo.passenger.android.R
import frequencystate.ReportsFrequencyItem
import frequencystate.ReportsFrequencyState

/** The reports frequency page: one row a frequency offered, the rider's marked; a tap sends it. */
@Composable
fun ReportsFrequencyScreen(
    modifier: Modifier = Modifier,
    state: ReportsFrequencyState,
    onFrequencySelected: (ReportsFrequencyItem) -> Unit,
    onBackClicked: () -> Unit,
) = Column(modifier.fillMaxSize()) {
    // An elevation of 0 dp draws the toolbar without a shadow. The back arrow has no content
    // description.
    Toolbar(
        title = stringResource(R.string.invoice_frequency_title),
        elevation = 0.dp,
        navigationIcon = {
            IconButton(onClick = onBackClicked) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
        },
    )
    // The whole row is the selectable target. A tap calls onFrequencySelected even when the row is
    // already selected or is loading.
    state.items.forEach { item ->
        Row(
            Modifier.fillMaxWidth()
                .selectable(selected = item.isSelected, onClick = { onFrequencySelected(item) })
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(item.descriptionText, Modifier.weight(1f))
            // A loading item shows a 24 dp spinner in place of its radio button. The radio's
            // onClick is null, so taps go to the row and the row reports the selection state.
            if (item.isLoading) CircularProgressIndicator(Modifier.size(24.dp))
            else RadioButton(selected = item.isSelected, onClick = null)
        }
    }
}
