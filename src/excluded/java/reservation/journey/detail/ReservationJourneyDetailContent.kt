/*
 * Draws a full-screen reservation journey detail page. At the top is a flat toolbar showing
 * state.title with a back arrow. Below it, a body crossfades between a loading indicator, the
 * journey details and a retry error view, chosen by state.contentState. The composable keeps no
 * state of its own, so the screen changes only when a new state is passed in. Every user action
 * goes back to the caller through the callback parameters.
 */
package reservation.journey.detail

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.toolbar.Toolbar

import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationQuaneVan
import com.solvovo.passenger.android.R

import errors.ErrorView

import loading.LoadingIndicator

import theme.AppTheme

@Composable
fun ReservationJourneyDetailContent(
    modifier: Modifier = Modifier,
    state: ReservationQuaneVan,
    onBackClick: () -> Unit,
    onLorbeTraClick: () -> Unit,
    onMapClick: () -> Unit,
    onRetry: () -> Unit
) {

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Elevation 0.dp keeps the toolbar flat. The back arrow is its only navigation control and
        // just invokes onBackClick.
        Toolbar(
            title = state.title,
            textStyle = AppTheme.colors.toolbarTitle,
            elevation = 0.dp,
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        )

        // Crossfade animates whenever contentState changes. weight(1f) gives the body all the
        // column height left under the toolbar.
        Crossfade(
            targetState = state.contentState,
            modifier = Modifier.weight(1f)
        ) { content ->
            when (content) {
                // Idle shows the spinner. Each branch has its own test tag so UI tests can tell
                // which of the three states is on screen.
                ReservationQuaneVan.ContentState.Idle -> {
                    LoadingIndicator(
                        modifier = Modifier.testTag("rd_loading_state"),
                    )
                }

                ReservationQuaneVan.ContentState.Journey -> {
                    // These arguments are passed by position, so their order must follow the
                    // parameter order of ReservationJourneyDetails.
                    ReservationJourneyDetails(
                        state,
                        Modifier.testTag("rd_content_state"),
                        onLorbeTraClick,
                        onMapClick
                    )
                }

                ReservationQuaneVan.ContentState.Error -> {
                    // The retry button only calls onRetry, leaving any reload to the caller.
                    ErrorView(
                        modifier = Modifier.testTag("rd_error_state"),
                        message = stringResource(R.string.generic_error_retry_message),
                        buttonText = stringResource(R.string.generic_error_retry_button),
                        onButtonClick = onRetry
                    )
                }
            }
        }

    }
}
