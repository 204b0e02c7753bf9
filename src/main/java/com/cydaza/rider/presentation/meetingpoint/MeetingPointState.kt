/*
 * Models the meeting point screen as loading, error, or content. Content carries a title, a list
 * of steps, and optional header and footer images.
 */
package com.cydaza.rider.presentation.meetingpoint

import kotlinx.collections.immutable.ImmutableList
import meetingpoint.MeetingPointStepUi
import viewstate.ViewState

sealed class MeetingPointState : ViewState {
    data object Loading : MeetingPointState()
    data class Content(
        val headerImage: String?,
        val title: String,
        val steps: ImmutableList<MeetingPointStepUi>,
        val footerImage: String?
    ) : MeetingPointState()
    data object Error : MeetingPointState()
}
