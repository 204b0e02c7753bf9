/*
 * A view action saying whether the permission should be asked for.
 */
package com.cydaza.rider.permission.notification

import viewactions.ViewAction

data class NotificationPermissionPendingAction(
    val askPermission: Boolean
) : ViewAction
