/*
 * Starts place-related screens from outside the flow by storing a view state and then asking
 * Navigator2 to open the matching activity. Because it supplies activityNavigator and
 * viewStateSaver, it gains goToFavoriteFlow from PlaceFlowNavigator, and both the add and open
 * methods route through it.
 */
package app.myplaces.flow

import app.navigation2.Navigator2
import app.places.SelectPlaceView
import app.places.SelectPlaceViewState
import app.places2.PlaceShortcut
import app.viewstate.ViewStateWriter
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfigFactory
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import screenconfig.ScreenConfig

class MyPlacesFlowCoordinator(
    override val activityNavigator: Navigator2,
    override val viewStateSaver: ViewStateWriter
) :
    PlaceFlowNavigator {

    fun goBack() {
        activityNavigator.goBack()
    }

    fun addFavoriteLocation(favoriteLocationConfig: ScreenConfig) {
        // Always opens the flow in Add mode, with the screen config wrapped by
        // PlaceScreenConfigFactory and the duplicate flag left at false.
        goToFavoriteFlow(
            PlaceConfiguration(
                placeScreenConfig = PlaceScreenConfigFactory.create(favoriteLocationConfig),
                placeConfigurationMode = PlaceConfigurationMode.Add
            )
        )
    }

    fun openFavoriteFlow(placeConfiguration: PlaceConfiguration, duplicateAlertFlag: Boolean = false) {
        goToFavoriteFlow(placeConfiguration, duplicateAlertFlag)
    }

    fun goToSelectPlaceType(shortcuts: List<PlaceShortcut>) {
        // The shortcuts are saved under the SelectPlaceView key before navigating, so the list is
        // stored before the activity starts.
        viewStateSaver.saveState(
            SelectPlaceView::class,
            SelectPlaceViewState(placesToAdd = shortcuts)
        )

        activityNavigator.navigateTo(
            SelectPlaceTypeActivity::class.java
        )
    }
}
