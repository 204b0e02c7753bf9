package screenconfig

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solvovo.passenger.android.R

/**
 * The kind of stop or place a location screen is picking: a journey's pickup or stop, or a saved place;
 * with the address search's title and search box hint, the map picker's title, button and marker, and whether
 * a new place is named after it is picked.
 */
enum class ScreenConfig(
    @StringRes val suggestionsTitleRes: Int,
    @StringRes val selectOnMapTitleRes: Int = R.string.suggestions_search_hint,
    val shouldAskAboutName: Boolean = false,
    @StringRes val selectOnMapButtonRes: Int = R.string.my_places_select_on_map_button,
    @DrawableRes val markerRes: Int = R.drawable.ic_reloadpin,
) {
    Pickup(R.string.suggestions_title_pickup),
    Intermediate(R.string.suggestions_title_stop),
    Home(R.string.suggestions_title_home),
    Work(R.string.suggestions_title_work),
    Favorite(R.string.suggestions_title_favorite, shouldAskAboutName = true),
}

/** Saved places are checked against the rider's saved ones before they are kept; a journey's stops are not. */
fun ScreenConfig.shouldCheckForDuplicates(): Boolean =
    this == ScreenConfig.Home || this == ScreenConfig.Work || this == ScreenConfig.Favorite

/** A saved place's screen (home, work, favourite), as the map picker and the places flow name it. */
val ScreenConfig.isSavedLocation: Boolean get() = shouldCheckForDuplicates()

fun ScreenConfig.isPlaceConfigurable(): Boolean = isSavedLocation
