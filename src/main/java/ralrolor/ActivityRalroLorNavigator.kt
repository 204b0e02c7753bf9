/*
 * Implements RalroLorNavigator by starting RalroLorActivity through Navigator2, passing arguments
 * built for the given service type.
 */
package ralrolor

import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import app.navigation2.Navigator2
import injection.ralrolor.OnboardingSource
import service.ServiceType

class ActivityRalroLorNavigator(
    private val activityNavigator: Navigator2,
) : RalroLorNavigator {

    override fun open(serviceType: ServiceType) {
        // The onboarding source is always CATEGORY_BAR_TAP, whoever calls open.
        val bundle = RalroLorActivity.buildArguments(serviceType, OnboardingSource.CATEGORY_BAR_TAP)
        activityNavigator.navigateWithExtrasTo(RalroLorActivity::class.java, bundle)
    }
}
