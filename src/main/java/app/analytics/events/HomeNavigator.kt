/*
 * Turns the home sheet's navigation requests into navigator calls. Adding home or work, and
 * editing a saved place, go through goToFavoriteFlow with a screen config and an add or edit mode.
 * Loyalty, onboarding and back go straight to the Navigator2. Opening app settings needs the
 * activity of an ActivityNavigator2; with any other navigator, nothing happens.
 */
package app.analytics.events

import app.myplaces.flow.PlaceFlowNavigator
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.state.ServiceType
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import com.cydaza.rider.presentation.utils.openAppSettings
import injection.ralrolor.OnboardingSource
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfig
import places.PlaceLabel

/**
 * The home's navigator (HomeModule's providePredictionsNavigator): saved places through the place
 * flow, the loyalty programme, a service's onboarding and the app's settings, over the activity
 * navigator.
 */
class HomeNavigator(
    navigator: Navigator2,
    override val viewStateSaver: ViewStateWriter,
) : PredictionsNavigator, PlaceFlowNavigator {

    /**
     * Every route in this class goes through this same navigator.
     */
    override val activityNavigator: Navigator2 = navigator

    /**
     * Home and work use the same flow in Add mode and differ only in their screen config.
     */
    override fun goToSetHome() =
        goToFavoriteFlow(PlaceConfiguration(PlaceScreenConfig.Home, PlaceConfigurationMode.Add))

    override fun goToSetWork() =
        goToFavoriteFlow(PlaceConfiguration(PlaceScreenConfig.Work, PlaceConfigurationMode.Add))

    override fun goToEditPlace(label: PlaceLabel) {
        // Each label maps to one screen config, and OTHER edits as a favourite. The when has no
        // else, so a new label must be mapped here before this compiles.
        val screen = when (label) {
            PlaceLabel.HOME -> PlaceScreenConfig.Home
            PlaceLabel.WORK -> PlaceScreenConfig.Work
            PlaceLabel.OTHER -> PlaceScreenConfig.Favorite
        }
        goToFavoriteFlow(PlaceConfiguration(screen, PlaceConfigurationMode.Edit))
    }

    override fun goToLoyaltyProgram() = activityNavigator.navigateTo(LoyaltyActivity::class.java)

    /**
     * Passes a request code so the caller can receive the onboarding's result. showRalroLor opens
     * the same activity with the same arguments but no request code.
     */
    override fun goToRalroLor(service: ServiceType, source: OnboardingSource, requestCode: Int) =
        activityNavigator.navigateWithExtrasTo(RalroLorActivity::class.java, RalroLorActivity.buildArguments(service, source), requestCode)

    override fun showRalroLor(service: ServiceType, source: OnboardingSource) =
        activityNavigator.navigateWithExtrasTo(RalroLorActivity::class.java, RalroLorActivity.buildArguments(service, source))

    /**
     * Acts only when the navigator is an ActivityNavigator2 whose activity is non-null; otherwise
     * the call does nothing.
     */
    override fun openAppSettings() {
        (activityNavigator as? ActivityNavigator2)?.getActivity()?.openAppSettings()
    }

    /** The location permission is the app's own: its settings page. */
    override fun openLocationPermissionSettings() = openAppSettings()

    fun goBack() = activityNavigator.goBack()
}
