/*
 * Declares callback-based requests for notification, camera, location and contacts permissions,
 * each reporting one of three results.
 */
package com.cydaza.rider.permission

import com.cydaza.rider.permission.PermissionEvent.SourceScreen

interface PermissionRequester2 {
    enum class PermissionResult { GRANTED, DENIED, PERMANENT_DENIED }

    /**
     * Only the notification request takes a SourceScreen.
     */
    fun requestNotifications(permissionResult: (PermissionResult) -> Unit, source: SourceScreen)
    fun requestCamera(permissionResult: (PermissionResult) -> Unit)
    fun requestLocation(permissionResult: (PermissionResult) -> Unit)
    fun requestContacts(permissionResult: (PermissionResult) -> Unit)
}
