/*
 * Renders the confirm-price sheet from a NordaVanUiState. A hidden state draws only the empty
 * padded column. Otherwise it shows the title and subtitle, then a spinner while loading or the
 * confirm button.
 */
package analytics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The confirm-price sheet: why the price changed, the new price, and the button that confirms it. */
@Composable
fun confirmPrice(modifier: Modifier, state: NordaVanUiState, onEvent: () -> Unit) {
    Column(modifier = modifier.fillMaxWidth().background(AppTheme.colors.background).padding(16.dp)) {
        // Returns from the column's content only, so an invisible state still leaves the padded
        // background in the layout.
        if (!state.isVisible) return@Column
        // A null title or subtitle shows as empty text rather than removing the line.
        Text(text = state.title.orEmpty(), fontWeight = FontWeight.Bold, color = AppTheme.colors.content)
        Text(text = state.subtitle.orEmpty(), color = AppTheme.colors.content)
        // The button is replaced while loading, so onEvent cannot be tapped again until loading
        // ends.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.padding(top = 16.dp))
        } else {
            Button(onClick = onEvent, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(text = stringResource(R.string.confirm_price_button))
            }
        }
    }
}
