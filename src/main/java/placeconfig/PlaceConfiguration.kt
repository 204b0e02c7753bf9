package placeconfig

import domain.Location
import screenconfig.ScreenConfig

/** Adding a new place or editing a saved one. */
enum class PlaceConfigurationMode { Add, Edit }

/** The kind of place the place flow works on. */
enum class PlaceScreenConfig(val screenConfig: ScreenConfig) {
    Home(ScreenConfig.Home),
    Work(ScreenConfig.Work),
    Favorite(ScreenConfig.Favorite);

    companion object {
        /** Home and work keep their kind; any other screen saves a favourite. */
        fun create(screenConfig: ScreenConfig): PlaceScreenConfig =
            entries.firstOrNull { it.screenConfig == screenConfig } ?: Favorite
    }
}

typealias PlaceScreenConfigFactory = PlaceScreenConfig

/**
 * What the place flow opens with: the kind of place, whether it is new or saved, the saved place
 * being edited (or the address picked so far) and the name the rider gave it.
 */
data class PlaceConfiguration(
    val placeScreenConfig: PlaceScreenConfig,
    val placeConfigurationMode: PlaceConfigurationMode,
    val location: Location? = null,
    val name: String? = null,
    val locationIdentifier: String? = null,
) {
    /** A place the address search picked: the map's location, or the suggestion's identifier. */
    constructor(location: Location?, locationIdentifier: String?, screenConfig: PlaceScreenConfig, mode: PlaceConfigurationMode) :
        this(screenConfig, mode, location, locationIdentifier = locationIdentifier)
}
