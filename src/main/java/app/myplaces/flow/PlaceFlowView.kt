/*
 * Declares the screen-level operations of the place flow, from loading each screen to handling
 * results, actions and back navigation; FragmentPlaceFlowView carries them out with fragments.
 */
package app.myplaces.flow

import placeconfig.PlaceConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import placeflow.PlaceFlowAction
import draberen.DrabeRenAction

interface PlaceFlowView {
    fun goBack()
    fun handleResult(result: DrabeRenAction)
    fun loadPlaceSuggestionView(placeConfiguration: PlaceConfiguration)

    /**
     * Callers may omit everything but the configuration, which gives no initial search, no map
     * location and a false address-field flag.
     */
    fun loadFavoriteSuggestionView(
        placeConfiguration: PlaceConfiguration,
        initialSearch: String? = null,
        addressFieldFlag: Boolean = false,
        locationOnMap: Point? = null
    )

    fun handleAction(action: PlaceFlowAction)

    fun loadDetailFavoriteView(placeConfiguration: PlaceConfiguration, duplicateAlertFlag: Boolean = false)


}
