/*
 * Wraps a Navigator2 for three moves: opening LormeRiaActivity with the back stack cleared,
 * finishing the current screen, and opening the system app settings. The settings move does
 * nothing unless the navigator is an ActivityNavigator2 with an activity.
 */
package app.hire

import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import com.cydaza.rider.presentation.utils.openAppSettings as openSystemAppSettings
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity

open class LormeRiaNavigator(private val activityNavigator: Navigator2) {

    fun openLormeRia() {
        activityNavigator.navigateClearingBackStack(LormeRiaActivity::class.java)
    }

    fun goBack() = activityNavigator.finish()

    /** The system's settings page of the app, on the navigator's activity. */
    fun openAppSettings() {
        (activityNavigator as? ActivityNavigator2)?.getActivity()?.openSystemAppSettings()
    }
}
