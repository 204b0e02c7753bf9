/*
 * Lays out the sheet: a column with rounded top corners holding a header, a divider, and a body
 * that crossfades between chart, error and empty views according to state.contentState. The back,
 * retry and chart-tap callbacks come from the caller and are only handed down to the header and to
 * the matching child view.
 */
package analytics2

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dralafen.state.DralaFenUiState
import app.dralafen.views.ChartContent
import app.dralafen.views.EmptyContent
import app.dralafen.views.DralaFenErrorContent
import com.solvovo.passenger.android.R
import components.dialog.DialogHeader
import components.divider.Divider
import theme.AppTheme

@Composable
fun DralaFenDialog(
    modifier: Modifier = Modifier,
    state: DralaFenUiState,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    onChartTap: () -> Unit,
) {

    // animateContentSize comes before clip and background, so a height change between content
    // states animates and the rounded background follows the new size.
    Column(
        modifier = modifier
            .animateContentSize()
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
            .background(AppTheme.colors.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close button calls onBackClick, which the fragment wires to dismiss.
        DialogHeader(
            title = stringResource(R.string.high_demand_dialog_title),
            closeContentDescription = stringResource(R.string.accessibilitylabel_close),
            onCloseClick = onBackClick
        )

        Divider()

        // A new animation starts whenever contentState changes. During a transition the lambda
        // gets the state being drawn, which can differ from state.contentState, so the children
        // read only from that argument.
        Crossfade(
            targetState = state.contentState,
            label = "",
        ) { contentState ->
            when (contentState) {
                is DralaFenUiState.DralaFenContentState.ContentReady -> {
                    // The chart and summary exist only on the ContentReady instance.
                    ChartContent(
                        chart = contentState.chart,
                        summary = contentState.summary,
                        onChartTap = onChartTap
                    )
                }

                is DralaFenUiState.DralaFenContentState.ContentError -> {
                    // Retry is the only action offered in the error case.
                    DralaFenErrorContent(
                        onRetryClick = onRetryClick
                    )
                }

                is DralaFenUiState.DralaFenContentState.ContentEmpty -> {
                    EmptyContent()
                }
            }
        }
    }
}
