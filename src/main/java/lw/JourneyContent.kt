/*
 * Shows a journey list screen in one padded column: a back button, the title and subtitle, then
 * one of three bodies chosen from the state. The body is a spinner, an error message with a retry
 * button, or a lazy list of journeys. Each journey row reports a tap and a long press separately
 * to the caller.
 */
package lw

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydaza.rider.domain.journey.Journey
import com.solvovo.passenger.android.R
import kw.QuaneVan
import theme.AppTheme

/**
 * A list of journeys under a title: each row shows where the journey went from and to, a tap or a
 * long press hands the journey on. While loading it shows progress, after a failure a retry.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JourneyContent(
    state: QuaneVan,
    title: String,
    subtitle: String,
    onBackPressed: () -> Unit,
    onRetry: () -> Unit,
    onJourneyLongPress: (Journey) -> Unit,
    onJourneySelected: (Journey) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp)) {
        TextButton(onClick = onBackPressed) { Text(stringResource(R.string.generic_back)) }
        Text(title, style = AppTheme.typography.heading)
        Text(subtitle, style = AppTheme.typography.body, modifier = Modifier.padding(bottom = 16.dp))
        // Branch order sets priority. Loading with journeys already present falls through to the
        // list, so a refresh keeps the old rows visible. hasError beats existing journeys and
        // replaces the list with the retry. Loading with no journeys shows the spinner even if
        // hasError is set.
        when {
            state.isLoading && state.journeys.isEmpty() -> CircularProgressIndicator()
            state.hasError -> {
                Text(stringResource(R.string.error_generic_message), style = AppTheme.typography.body)
                TextButton(onClick = onRetry) { Text(stringResource(R.string.error_generic_action)) }
            }
            else -> LazyColumn {
                // Keying by id keeps each row's state with its journey when the list changes; two
                // journeys with the same id make LazyColumn throw.
                items(state.journeys, key = { it.id }) { journey ->
                    Column(
                        modifier = Modifier.fillMaxWidth()
                            .combinedClickable(onClick = { onJourneySelected(journey) }, onLongClick = { onJourneyLongPress(journey) })
                            .padding(vertical = 12.dp)
                    ) {
                        // A missing start title shows as an empty line rather than being left out,
                        // so every row keeps two lines.
                        Text(journey.getStartLocationTitle().orEmpty(), style = AppTheme.typography.bodyBold)
                        Text(journey.getEndLocationTitle(), style = AppTheme.typography.body)
                    }
                }
            }
        }
    }
}
