/*
 * Lays out the saved places screen as a column: back button, title and subtitle, a weighted middle
 * area, and the add button. The middle area picks one of four contents from the state's flags, in
 * a fixed order of priority. Taps report only a place's index in state.items, so the caller
 * resolves that index against the same list.
 */
package myplaces

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.BackButton
import com.solvovo.passenger.android.R
import errorview.ErrorView
import state.MyPlacesContent
import theme.AppTheme

/**
 * The saved places screen: back, title, then the places (a tap opens one by its position), a
 * loader while they load, or the error with retry; the add button is at the bottom.
 */
@Composable
fun MyPlacesList(
    state: MyPlacesContent,
    onBackClicked: () -> Unit,
    onPlaceClicked: (Int) -> Unit,
    onAddFavoriteClicked: () -> Unit,
    onRetryClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        BackButton(onBackClick = onBackClicked)
        Text(stringResource(R.string.my_places_screen_title), style = AppTheme.typography.heading, color = AppTheme.colors.text)
        Text(stringResource(R.string.my_places_header_subtitle), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        // weight(1f) gives the middle area all the leftover height, which keeps the add button
        // pinned to the bottom however long the list is.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The branch order decides conflicts. If isLoading and isError are both true, the
            // loader shows. The error beats the empty state.
            when {
                // The test tags here and below let UI tests find each of the four contents.
                state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center).testTag("mps_loading_view"))
                state.isError -> ErrorView(
                    message = stringResource(R.string.generic_error_retry_message),
                    buttonText = stringResource(R.string.generic_error_retry_button),
                    onClick = onRetryClicked,
                    modifier = Modifier.testTag("mps_error_view"),
                )
                // The empty message needs isSuccess. With no flag set and no items, the else
                // branch draws an empty list instead.
                state.isSuccess && state.items.isEmpty() -> Text(
                    stringResource(R.string.my_places_empty_state_description),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier.padding(vertical = 24.dp).testTag("mps_empty_view"),
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The position is the item's index in state.items. Tapping the second entry
                    // calls onPlaceClicked(1).
                    itemsIndexed(state.items) { position, item ->
                        Column(modifier = Modifier.fillMaxWidth().clickable { onPlaceClicked(position) }.padding(vertical = 12.dp)) {
                            Text(item.title, style = AppTheme.typography.bodyBold, color = AppTheme.colors.text)
                            Text(item.address, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
                        }
                    }
                }
            }
        }
        Button(
            onClick = onAddFavoriteClicked,
            enabled = !state.isError,
            modifier = Modifier.fillMaxWidth().testTag("mps_add_place_button"),
        ) {
            Text(stringResource(R.string.my_places_add_place_button_title))
        }
    }
}
