/*
 * Implements LocationSelectorContract by routing location results. Opening the map saves that
 * screen's view state first and then starts its activity. Returned locations go to either the
 * place-suggestion fragment or the detail-favorite fragment. Both return paths build the same
 * PlaceConfiguration in Add mode through createAddDestination, which picks a place-specific screen
 * config or falls back to Favorite.
 */
package suggestions.flow

import app.locationonmap.ChooseLocationFromMapView
import app.locationonmap.ChooseLocationFromMapViewState
import app.myplaces.flow.PlaceFlowView
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfigFactory
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.suggestions.map.ChooseLocationFromMapActivity
import locationselector.LocationSelectorContract
import screenconfig.ScreenConfig
import screenconfig.isPlaceConfigurable
import rider.addressselector.AddressSelectorLocation

class LocationSelectorNavigator(
    override val activityNavigator: Navigator2,
    val viewStateSaver: ViewStateWriter,
    private val fragmentNavigator: PlaceFlowView
) : LocationSelectorContract {

    override fun openLocationOnMap(locationScreenConfig: ScreenConfig, locationOnMap: Point?) {
        // Saved under the ChooseLocationFromMapView key before navigation starts, so the state is
        // written before the map activity opens.
        viewStateSaver.saveState(
            ChooseLocationFromMapView::class,
            ChooseLocationFromMapViewState(
                locationScreenConfig,
                locationOnMap
            )
        )
        activityNavigator.navigateTo(ChooseLocationFromMapActivity::class.java)
    }

    override fun returnLocation(
        addressSelectorLocation: AddressSelectorLocation,
        locationScreenConfig: ScreenConfig?,
        shouldAskAboutName: Boolean?
    ) {
        // Only an explicit false opens the detail-favorite view; true and null both go to place
        // suggestions.
        if (shouldAskAboutName != null && !shouldAskAboutName) {
            fragmentNavigator.loadDetailFavoriteView(
                createAddDestination(
                    addressSelectorLocation,
                    locationScreenConfig
                )
            )
        } else {
            fragmentNavigator.loadPlaceSuggestionView(
                createAddDestination(
                    addressSelectorLocation,
                    locationScreenConfig
                )
            )
        }
    }

    override fun returnSelectedLocation(
        result: AddressSelectorLocation,
        locationScreenConfig: ScreenConfig?
    ) {
        // Only the Favorite config goes to place suggestions; every other config, including null,
        // opens the detail-favorite view.
        if (locationScreenConfig == ScreenConfig.Favorite) {
            fragmentNavigator.loadPlaceSuggestionView(
                createAddDestination(
                    result,
                    locationScreenConfig
                )
            )
        } else {
            fragmentNavigator.loadDetailFavoriteView(
                createAddDestination(
                    result,
                    locationScreenConfig
                )
            )
        }
    }

    fun createAddDestination(
        addressSelectorLocation: AddressSelectorLocation,
        locationScreenConfig: ScreenConfig?
    ): PlaceConfiguration {
        val mapLocation = addressSelectorLocation.mapLocation
        val autocompleteLocation = addressSelectorLocation.autocompleteLocation
        // Null when the location has no autocomplete part.
        val locationIndentifier = autocompleteLocation?.locationIdentifier
        // Uses the place-specific config only for a non-null, place-configurable screen config; a
        // null or non-configurable config becomes Favorite, and the trailing ?: also maps a null
        // result to Favorite.
        return PlaceConfiguration(
            mapLocation, locationIndentifier,
            screenConfig = (if (locationScreenConfig != null) {
                (if (locationScreenConfig.isPlaceConfigurable()) {
                    PlaceScreenConfigFactory.create(locationScreenConfig)
                } else {
                    PlaceScreenConfigFactory.Favorite
                })
            } else {
                PlaceScreenConfigFactory.Favorite
            }) ?: PlaceScreenConfigFactory.Favorite, mode = PlaceConfigurationMode.Add
        )
    }
}
