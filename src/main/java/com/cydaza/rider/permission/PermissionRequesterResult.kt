/*
 * Pairs a permission descriptor with its request outcome so it can be emitted as a UiState.
 */
package com.cydaza.rider.permission

import com.cydaza.rider.permission.PermissionRequester2.PermissionResult
import com.cydaza.rider.permission.PermissionDescriptor as Permission
import viewstate.UiState

data class PermissionRequesterResult(
    val permission: Permission,
    val permissionResult: PermissionResult
) : UiState
