/*
 * Draws the suggestions under the focused stop as one lazy column: an action to pick the place on
 * the map, then a row for each suggestion, then an action that asks for more results. The panel
 * keeps no state of its own. It shows the list it is given and hands every tap to the caller's
 * callbacks. PanelAction draws both fixed actions as the same full-width clickable text.
 */
package ridesetup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import components.suggestions.LocationElement
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme

/**
 * The panel under the focused stop: picking the place on the map, the suggested places (each
 * with its favourite toggle) and a row that asks for more results.
 */
@Composable
fun RideSetupPanel(
    modifier: Modifier = Modifier,
    suggestions: ImmutableList<LocationElement>,
    onLocationElementClick: (LocationElement) -> Unit,
    onAddFavoriteClick: (LocationElement) -> Unit,
    onSeeMoreResultsClick: () -> Unit,
    onLocationOnMapClick: () -> Unit,
) {
    // The test tag lets UI tests find the list. The surface background covers the whole column,
    // actions included.
    LazyColumn(modifier = modifier.background(AppTheme.colors.surface).testTag("sj_suggestions")) {
        item {
            // The map action comes first and shows even when there are no suggestions.
            PanelAction(stringResource(R.string.setup_journey_location_on_map), onLocationOnMapClick)
        }
        // Keying by id keeps each row tied to its element when the list changes. Lazy lists
        // require distinct keys, so two elements with the same id make it throw.
        items(suggestions, key = { it.id }) { element ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = element.isEnabled) { onLocationElementClick(element) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the texts the width the toggle leaves, so a long title wraps
                // before the icon.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = element.title, color = AppTheme.colors.primaryText, style = AppTheme.typography.body)
                    // An empty subtitle draws no second line.
                    if (element.subtitle.isNotEmpty()) {
                        Text(text = element.subtitle, color = AppTheme.colors.secondaryText, style = AppTheme.typography.b2)
                    }
                }
                // Only elements with a toggle get the button, and a tap reports the element. The
                // icon follows the element's isFavorite, so it changes only when the caller passes
                // in an updated element.
                if (element.hasFavoriteToggle) {
                    IconButton(onClick = { onAddFavoriteClick(element) }) {
                        Icon(
                            painter = painterResource(if (element.isFavorite) R.drawable.ic_check_on else R.drawable.ic_check_off),
                            contentDescription = null,
                            tint = AppTheme.colors.favoriteIconColor,
                        )
                    }
                }
            }
        }
        // The see-more row appears only when at least one suggestion is listed.
        if (suggestions.isNotEmpty()) {
            item {
                PanelAction(stringResource(R.string.setup_journey_see_more_results), onSeeMoreResultsClick)
            }
        }
    }
}

/**
 * clickable comes before padding, so the padded area also takes the tap.
 */
@Composable
private fun PanelAction(text: String, onClick: () -> Unit) {
    Text(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        text = text,
        color = AppTheme.colors.primary,
        style = AppTheme.typography.body,
    )
}
