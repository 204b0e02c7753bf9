/*
 * Composes the meeting point screen from the activity's view model. It renders the collected
 * state, sends retry and back actions to the view model, turns close events into finish(), and
 * starts the first load once.
 */
package com.cydaza.rider.presentation.meetingpoint

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mvi.CollectEffect

internal class MeetingPointContent(
    private val activity: MeetingPointActivity
) {
    @Composable
    fun Content() {
        // Collected with the lifecycle, so state updates reach the screen only while the activity
        // is at least started.
        val uiState by activity.viewModel.state.collectAsStateWithLifecycle()

        activity.viewModel.events.CollectEffect { event -> handleEvent(activity, event) }

        MeetingPointScreen(
            modifier = Modifier.systemBarsPadding(),
            uiState,
            onRetry = { activity.viewModel.reload(activity.meetingPointId, activity.source) },
            onBackClicked = activity.viewModel::onCloseClicked
        )

        // Keyed on Unit, so load runs once when Content enters composition, not again on
        // recomposition.
        LaunchedEffect(Unit) {
            activity.viewModel.load(activity.meetingPointId, activity.source)
        }
    }

    private fun handleEvent(activity: MeetingPointActivity, event: MeetingPointEvent) {
        when (event) {
            MeetingPointEvent.CloseScreen -> activity.finish()
        }
    }
}
