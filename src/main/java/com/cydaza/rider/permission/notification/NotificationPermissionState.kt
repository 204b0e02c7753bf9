/*
 * Immutable screen state for the notification permission prompt, with a disabled button, default
 * button text and no messages to start with.
 */
package com.cydaza.rider.permission.notification

import app.viewstate.ViewState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class NotificationPermissionState(
    val buttonEnabled: Boolean = false,
    val buttonText: String = "Enable notifications",
    val messages: ImmutableList<ContactInfoListView> = persistentListOf()
) : ViewState
