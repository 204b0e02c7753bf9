/*
 * Converts the requester's PermissionResult into the PermissionResponse used by analytics events,
 * and adds a context helper that runs a block when a group's permission is held.
 */
package com.cydaza.rider.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.cydaza.rider.permission.PermissionEvent.PermissionResponse
import com.cydaza.rider.permission.PermissionRequester2.PermissionResult

fun PermissionResult.toPermissionResponse(): PermissionResponse = when (this) {
    PermissionResult.GRANTED -> PermissionResponse.GRANTED
    PermissionResult.DENIED -> PermissionResponse.DENIED
    // A permanent denial is reported to analytics as ALREADY_DENIED.
    PermissionResult.PERMANENT_DENIED -> PermissionResponse.ALREADY_DENIED
}

fun mapPermissionResult(result: PermissionResult): PermissionResponse = result.toPermissionResponse()

@Deprecated("NOTE: currently unused")
fun Context.runIfPermissionGranted(appPermission: PermissionGroup, block: () -> Unit) {
    // Checks only the first permission of the group; an empty group or any status other than
    // granted runs nothing.
    appPermission.permissions.firstOrNull()?.let { permission ->
        when (ContextCompat.checkSelfPermission(this, permission)) {
            PackageManager.PERMISSION_GRANTED -> block()
        }
    }
}
