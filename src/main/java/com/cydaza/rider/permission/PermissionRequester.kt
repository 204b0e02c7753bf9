/*
 * Contract for checking permissions, reporting the status through a callback or a return value.
 */
package com.cydaza.rider.permission

interface PermissionRequester {
    fun requestPermissions(
        permissionType: PermissionGroup,
        onPermissionResult: (PermissionStatus) -> Unit
    )

    fun checkPermissions(permissions: List<String>): PermissionStatus
}
