package myplacessuggestions

import app.viewstate.ViewState
import com.cydaza.rider.domain.deviceposition.model.Point
import screenconfig.ScreenConfig

/**
 * What the address search opens with: the place it picks, the text already typed, the point shown when
 * the map is opened from it, whether it picks a saved place (its header row and duplicate check) and
 * whether it was opened from a place's address field (the pick then goes back to that form).
 */
data class MyPlacesSuggestionsViewState(
    val screenConfig: ScreenConfig,
    val initialSearch: String?,
    val locationOnMap: Point? = null,
    val isEditMode: Boolean = false,
    val addressFieldFlag: Boolean = false,
) : ViewState {
    fun getConfig(): ScreenConfig = screenConfig
    fun getQueryText(): String? = initialSearch
    fun getMapConfig(): Point? = locationOnMap
    fun isFavouritesAvailable(): Boolean = isEditMode
    fun isFromAddressSelector(): Boolean = addressFieldFlag
}
