/*
 * Groups Android manifest permission names into fixed sets that are checked or requested together.
 * Each object holds one list: the location group carries both fine and coarse location, while the
 * other objects carry a single permission each.
 */
package com.cydaza.rider.permission

import android.Manifest

sealed class PermissionGroup(val permissions: List<String>) {

    object CameraPermissionGroup : PermissionGroup(
        permissions = listOf(Manifest.permission.CAMERA)
    )

    object LocationPermissionGroup : PermissionGroup(
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )

    object CoarseLocationPermissionGroup : PermissionGroup(
        permissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    )

    object FineLocationPermissionGroup : PermissionGroup(
        permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    )

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33) on.
     */
    object NotificationPermissionGroup : PermissionGroup(
        permissions = listOf(Manifest.permission.POST_NOTIFICATIONS)
    )
    object ContactsPermissionGroup : PermissionGroup(
        permissions = listOf(Manifest.permission.READ_CONTACTS)
    )
}
