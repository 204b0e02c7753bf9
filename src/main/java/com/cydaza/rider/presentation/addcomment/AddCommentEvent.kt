/*
 * Lists the one-shot events that the comment view model sends to the activity.
 */
package com.cydaza.rider.presentation.addcomment

import viewmodel.UiEvent

sealed class AddCommentEvent : UiEvent {
    data object CloseScreen : AddCommentEvent()
}
