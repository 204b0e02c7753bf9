/*
 * Lays out the detail screen as a column: a flat toolbar with a back button, then a body that
 * crossfades between loading, journey content and an error view according to state.mode. Every
 * user action is passed up through the callbacks, and the screen holds no state of its own.
 */
package elralix.detail.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixState
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixState.ElraLixMode
import com.solvovo.passenger.android.R
import errorview.ErrorView
import loading.LoadingIndicator
import theme.AppTheme

@Composable
fun ElraLixDetailScreen(
    modifier: Modifier = Modifier,
    state: ElraLixState,
    onBackClick: () -> Unit,
    onMapClick: () -> Unit,
    onRateClick: () -> Unit,
    onPriceClick: (String?, String) -> Unit,
    onDownloadClick: () -> Unit,
    onReportProblem: () -> Unit,
    onAddWorkProfileClick: () -> Unit,
    onCarbonNeutralClick: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null journeyDate falls back to an empty title, so the toolbar still draws while data
        // loads.
        Toolbar(
            title = state.journeyDate ?: "",
            style = AppTheme.typography.title,
            elevation = 0.dp,
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    ElraLixDetailScreenSingletons.backIconLambda()
                }
            },
        )
        // weight(1f) gives the body all the height left under the toolbar. The branch reads the
        // lambda's mode, not state.mode, so a layout that is fading out keeps drawing its old
        // branch.
        Crossfade(
            targetState = state.mode,
            modifier = Modifier.weight(1f),
            label = "animate_content",
        ) { mode ->
            when (mode) {
                // The test tags on the loading and error views let UI tests tell which mode is
                // shown.
                ElraLixMode.Idle -> LoadingIndicator(modifier = Modifier.testTag("pj_loading_state"))
                // Only this branch forwards the content callbacks; onBackClick stays with the
                // toolbar and onRetry with the error view.
                ElraLixMode.Journey ->
                    ElraLixDetailContent(
                        state = state,
                        onMapClick = onMapClick,
                        onRateClick = onRateClick,
                        onPriceClick = onPriceClick,
                        onDownloadClick = onDownloadClick,
                        onReportProblem = onReportProblem,
                        onAddWorkProfileClick = onAddWorkProfileClick,
                        onCarbonNeutralClick = onCarbonNeutralClick,
                    )
                // Tapping the button calls onRetry, and the screen itself changes no mode.
                ElraLixMode.Error ->
                    ErrorView(
                        modifier = Modifier.testTag("pj_error_state"),
                        message = stringResource(R.string.generic_error_retry_message),
                        buttonText = stringResource(R.string.generic_error_retry_button),
                        onClick = onRetry,
                    )
            }
        }
    }
}
