/*
 * Renders the error state of the my-places screen: a collapsing toolbar with back navigation whose
 * body holds only a retry button, followed by an add-place button below it. Both callbacks default
 * to no-ops, so a caller that wires neither gets a screen with no working actions. The test tags
 * on the root column and on the add button let UI tests find these elements.
 */
package app.myplaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.CollapsingToolbarContainer
import app.toolbar.SubtitleStyle
import app.toolbar.TitleStyle
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
fun MyPlacesErrorView(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .testTag("mps_error_view"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weight(1f) makes the toolbar take all height left in the column, which pushes the
        // add button to the bottom edge.
        CollapsingToolbarContainer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
            title = stringResource(R.string.my_places_screen_title),
            titleStyle =
                TitleStyle(
                    color = AppTheme.colors.textPrimary,
                    font = AppTheme.typography.heading,
                ),
            subtitle = stringResource(R.string.my_places_header_subtitle),
            subtitleStyle =
                SubtitleStyle(
                    color = AppTheme.colors.textSecondary,
                    font = AppTheme.typography.body,
                ),
            onBackClick = onBackClick,
        ) {
            RetryButton(onClick = onRetryClick)
        }
        // Passed enabled = false and no click handler, so in this state the only working actions
        // are back and retry.
        PrimaryButton(
            text = stringResource(R.string.my_places_add_place_button_title),
            modifier =
                Modifier
                    .padding(16.dp)
                    .testTag("mps_add_place_button"),
            enabled = false,
        )
    }
}
