/*
 * Opens journey-related screens: the place flow (through PlaceFlowNavigator's goToFavoriteFlow),
 * the location picker and the details activity. For the picker, it builds a bundle and an intent
 * through activityNavigator, then hands both to resultLauncher with a ResultStateParser. The
 * callback therefore receives the ResultState read from resultStateLoader, or null.
 * activityNavigator and viewStateSaver satisfy PlaceFlowNavigator's members.
 */
package dordalio

import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity
import com.cydaza.rider.presentation.location.LocationPickerActivity
import app.navigation2.Navigator2
import place.PlaceConfiguration
import app.myplaces.flow.PlaceFlowNavigator
import resultstate.ResultState
import viewstate.StateReader
import app.viewstate.ViewStateWriter

open class LocationPickerNavigator(
    override val activityNavigator: Navigator2,
    override val viewStateSaver: ViewStateWriter,
    private val resultLauncher: ResultLauncher,
    private val resultStateLoader: StateReader
) : PlaceFlowNavigator {

    fun goToPlace(placeConfiguration: PlaceConfiguration) {
        goToFavoriteFlow(placeConfiguration = placeConfiguration)
    }

    /**
     * onResult receives null when the picker does not return RESULT_OK with data. With
     * IntentResultLauncher, this must run after the launcher's onCreate, and a second call before
     * a result arrives replaces the first callback.
     */
    fun goToLocationPicker(
        screenConfigIdentifier: String,
        initialText: String = "",
        fromMap: Boolean = false,
        onResult: (result: ResultState?) -> Unit
    ) {
        val locationPickerBundle = LocationPickerActivity.createBundle(
            screenConfigIdentifier = screenConfigIdentifier,
            initialText = initialText,
            fromMap = fromMap
        )
        val intent = activityNavigator.createIntentTo(LocationPickerActivity::class.java, locationPickerBundle)
        resultLauncher.launchForResult(
            intent = intent,
            parser = ResultStateParser(resultStateLoader),
            onResult = onResult
        )
    }

    fun goToRalnoRioDetails() {
        activityNavigator.navigateTo(RalnoRioDetailsActivity::class.java)
    }
}
