/*
 * One-shot UI events for the meeting point screen; closing is the only one.
 */
package com.cydaza.rider.presentation.meetingpoint

import events.UiEvent

sealed class MeetingPointEvent : UiEvent {
    data object CloseScreen : MeetingPointEvent()
}
