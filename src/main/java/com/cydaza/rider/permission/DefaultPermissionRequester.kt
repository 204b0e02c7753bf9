/*
 * Reports whether a permission group is already granted without prompting the user, and calls the
 * callback synchronously with the result; a granted list that contains both location permissions
 * also triggers Braze location initialization.
 */
package com.cydaza.rider.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.util.fastForEach
import androidx.core.content.PermissionChecker
import com.braze.Braze

class DefaultPermissionRequester(
    private val context: Context
) : PermissionRequester {
    override fun requestPermissions(
        permissionType: PermissionGroup,
        onPermissionResult: (PermissionStatus) -> Unit
    ) {
        // The callback runs before this method returns, on the caller's thread.
        onPermissionResult(checkPermissions(permissionType.permissions))
    }

    override fun checkPermissions(permissions: List<String>): PermissionStatus {
        return if (hasAllPermissions(permissions)) {
            requestLocationIfNeeded(context, permissions)
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
    }

    private fun hasAllPermissions(permissions: List<String>): Boolean {
        // Stops at the first permission that is not granted; an empty list yields true, so the
        // result is GRANTED.
        permissions.fastForEach { permission ->
            if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun requestLocationIfNeeded(context: Context, permissions: List<String>) {
        // Both fine and coarse location must be in the list; a list with only one of them skips
        // Braze.
        val hasLocationPermissions = permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
            permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)

        if (hasLocationPermissions) {
            Braze.getInstance(context).requestLocationInitialization()
        }
    }
}
