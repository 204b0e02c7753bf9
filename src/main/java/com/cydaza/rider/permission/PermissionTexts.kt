/*
 * Supplies a permission screen's string resource ids and the step that asks for its permission
 * through a PermissionRequester2.
 */
package com.cydaza.rider.permission

import com.solvovo.passenger.android.R

interface PermissionTexts {

    fun getTitleRes(userName: String?): Int
    val acceptButtonRes: Int get() = R.string.permissions_accept_button
    val denyButtonRes: Int get() = R.string.permissions_deny_button
    /**
     * By default these point to the same resources as acceptButtonRes and denyButtonRes.
     */
    val acceptTextRes: Int get() = R.string.permissions_accept_button
    val denyPermissionTextRes: Int get() = R.string.permissions_deny_button
    fun requestPermission(permissionRequester: PermissionRequester2,  granted: (PermissionRequester2.PermissionResult) -> Unit)
}
