/*
 * Carries out profile navigation through Navigator2, using state writers to pass data on before
 * leaving the screen. A permission request is saved under the PermissionComponent key before the
 * requester activity opens. Closing with a result saves an empty profile section state under the
 * ProfileActionHandler key and then goes back.
 */
package app.profile.screen

import viewstate.StateWriter as ActivityResultStateSaver
import app.navigation2.Navigator2
import com.cydaza.rider.permission.PermissionDescriptor as Permission
import com.cydaza.rider.permission.PermissionComponent
import com.cydaza.rider.permission.PermissionRequest as PermissionRequest2
import com.cydaza.rider.permission.PermissionRequesterActivity
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import app.viewstate.ViewStateWriter

class ProfileNavigatorImpl(
    private val activityNavigator: Navigator2,
    private val resultStateSaver: ActivityResultStateSaver?,
    private val viewStateSaver: ViewStateWriter
) : ProfileNavigator {

    /**
     * Finishes the current activity instead of navigating to a new destination.
     */
    override fun openMainScreen() {
        activityNavigator.finish()
    }

    override fun requestPermission(permission: Permission) {
        // The request is written before navigation, so it is already stored when
        // PermissionRequesterActivity is started.
        viewStateSaver.saveState(
            PermissionComponent::class,
            PermissionRequest2(permission)
        )
        activityNavigator.navigateTo(PermissionRequesterActivity::class.java)
    }

    override fun closeWithResult() {
        // When resultStateSaver is null, no result is saved, but the screen still goes back.
        resultStateSaver?.saveState(ProfileActionHandler::class, ProfileSectionState.EmptyProfileSectionState)
        goBack()
    }

    override fun openChangePassword() {
        activityNavigator.navigateTo(ChangePasswordActivity::class.java)
    }

    override fun goBack() {
        activityNavigator.goBack()
    }
}
