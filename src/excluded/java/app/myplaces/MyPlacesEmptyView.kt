/*
 * Lays out the empty My Places screen as a full-size column: a collapsing toolbar with title and
 * subtitle that takes the leftover height, and a padded primary button below it. The caller
 * supplies two callbacks. onFirstAction goes to the toolbar's back click and onSecondAction to the
 * button, and both default to no-ops so the view can be called with no arguments. The toolbar body
 * is the shared lambda MyPlacesEmptyViewSingletons.emptyViewContent.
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
internal fun MyPlacesEmptyView(
    modifier: Modifier = Modifier,
    onFirstAction: () -> Unit = {},
    onSecondAction: () -> Unit = {},
) {
    // The test tags on this column and on the button give UI tests stable handles for the view and
    // its button.
    Column(
        modifier = modifier
            .fillMaxSize()
            .testTag("mps_empty_view"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets the toolbar take all height the unweighted button does not need, which
        // keeps the button at the bottom of the column.
        CollapsingToolbarContainer(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            title = stringResource(R.string.my_places_screen_title),
            titleStyle = TitleStyle(
                textStyle = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary
            ),
            subtitle = stringResource(R.string.my_places_header_subtitle),
            subtitleStyle = SubtitleStyle(
                textStyle = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary
            ),
            onBackClick = onFirstAction,
            content = MyPlacesEmptyViewSingletons.emptyViewContent
        )
        // Not weighted, so the column measures it at its natural height plus 16 dp padding on
        // every side before the toolbar gets the rest.
        PrimaryButton(
            modifier = Modifier
                .padding(16.dp)
                .testTag("mps_add_place_button"),
            text = stringResource(R.string.my_places_add_place_button_title),
            onClick = onSecondAction
        )
    }
}
