package com.cydaza.rider.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runs the block only when every permission of the group is granted; otherwise does nothing. */
fun runWithPermission(context: Context, group: PermissionGroup, block: () -> Unit) {
    if (group.permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
        block()
    }
}
