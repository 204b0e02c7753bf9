/*
 * Draws the meeting point screen from a MeetingPointState that the caller supplies. Content shows
 * the detail view, Error shows a generic error view with a retry action and a back button, and
 * Loading shows placeholder bars. The caller also owns both callbacks. onBackClicked serves both
 * the detail view's close action and the error back button, and onRetry is reached only from the
 * error view.
 */
package com.cydaza.rider.presentation.meetingpoint

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.placeholder.Placeholder
import buttons.BackButton
import com.solvovo.passenger.android.R
import errorview.ErrorView
import theme.AppTheme

@Composable
fun MeetingPointScreen(
    modifier: Modifier = Modifier,
    meetingPointState: MeetingPointState,
    onRetry: () -> Unit,
    onBackClicked: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)
    ) {
        // Crossfade fades between states whenever meetingPointState changes. The when branches on
        // the lambda's state, not the outer parameter, so the outgoing content keeps drawing its
        // own state during the fade.
        Crossfade(meetingPointState, label = "swap_content") { state ->
            when (state) {
                is MeetingPointState.Content -> {
                    MeetingPointDetail(state = state, onCloseClick = onBackClicked)
                }

                MeetingPointState.Error -> {
                    // This inner Box lets the back button sit on top of the error view and
                    // supplies the scope that makes align available.
                    Box {
                        ErrorView(
                            title = stringResource(
                                R.string.signin_generic_error_title
                            ),
                            message = stringResource(R.string.error_generic_message),
                            buttonText = stringResource(R.string.error_generic_action),
                            onClick = onRetry
                        )
                        // Placed in the top-start corner with 16dp padding and a circular 2dp
                        // shadow, so it stands out over the error content.
                        BackButton(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp)
                                .shadow(
                                    elevation = 2.dp,
                                    shape = CircleShape
                                )
                                .align(Alignment.TopStart),
                            onBackClick = onBackClicked
                        )
                    }
                }

                MeetingPointState.Loading -> {
                    LoadingMeetingPointScreen()
                }
            }
        }
    }
}

@Composable
fun LoadingMeetingPointScreen(modifier: Modifier = Modifier) {
    // The skeleton is one 150dp bar followed by five 30dp bars, spaced 24dp apart and aligned to
    // the start edge, filling the screen inside 16dp padding.
    Column(modifier = modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.Start) {
        Placeholder(width = 150.dp)
        Placeholder(width = 30.dp)
        Placeholder(width = 30.dp)
        Placeholder(width = 30.dp)
        Placeholder(width = 30.dp)
        Placeholder(width = 30.dp)
    }
}
