/*
 * Handles the settings navigation request by calling finish on the wrapped activity navigator.
 */
package app.nolocation

import app.navigation2.Navigator2

open class ActivityNoLocationPermissionsNavigator(
    private val activityNavigator: Navigator2,
) : NoLocationPermissionsNavigator {

    override fun navigateToSettings() {
        activityNavigator.finish()
    }

}
