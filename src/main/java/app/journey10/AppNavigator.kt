/*
 * Opens the ObdeTro screen through the activity navigator, passing the image URL and stop name in
 * a bundle, and forwards every WebNavigator call to the given web navigator.
 */
package app.journey10

import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import com.cydaza.rider.presentation.pickup.ObdeTroActivity

class AppNavigator(
    private val activityNavigator: Navigator2,
    private val webNavigator: WebNavigator
) : WebNavigator by webNavigator {
    fun openObdeTro(imageUrl: String, stopName: String) {
        activityNavigator.navigateWithExtrasTo(
            ObdeTroActivity::class.java,
            ObdeTroActivity.createBundle(imageUrl, stopName)
        )
    }
}
