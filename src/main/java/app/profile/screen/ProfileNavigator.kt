/*
 * Declares the navigation actions the profile screen can request, from leaving the screen to
 * asking for a permission.
 */
package app.profile.screen

import com.cydaza.rider.permission.PermissionDescriptor as Permission

interface ProfileNavigator {
    fun openMainScreen()
    fun requestPermission(permission: Permission)
    fun closeWithResult()
    fun openChangePassword()
    fun goBack()
}
