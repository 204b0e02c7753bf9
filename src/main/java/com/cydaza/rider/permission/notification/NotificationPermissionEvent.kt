/*
 * One-off events from the view model to the screen; CloseScreenEvent makes the activity finish.
 */
package com.cydaza.rider.permission.notification

import viewmodel.UiEvent

sealed class NotificationPermissionEvent : UiEvent {
    data object CloseScreenEvent : NotificationPermissionEvent() {
        override fun toString(): String = "CloseScreen"
    }
}
