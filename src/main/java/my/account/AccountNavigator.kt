/*
 * Turns account menu actions into activity navigation through Navigator2. Some routes first write
 * an arguments object to a state writer, keyed by a class, and only then navigate. The MiraTor
 * path writes its result to a separate result writer before going back. For the routes that pass
 * data, this order of saving and then navigating is kept, so the state is already written when the
 * new activity is launched.
 */
package my.account

import app.tordatro.DocumentValidationSource
import app.tordatro.DocumentValidationViewState
import app.tordatro.TordaTroView
import app.documents.DriveType
import app.navigation2.Navigator2
import app.profile.screen.ProfileActionHandler
import app.mirator.MiraTorView
import app.viewstate.ViewStateWriter
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import com.cydaza.rider.presentation.profile.PermissionApi
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.profile.ProfileArguments
import viewstate.StateWriter

class AccountNavigator(
    private val activityNavigator: Navigator2,
    private val resultStateSaver: StateWriter,
    private val viewStateSaver: ViewStateWriter
) {

    /**
     * The result is stored under the MiraTorView class before the back navigation.
     */
    fun onMiraTorResult(miraTorResult: MiraTorResult) {
        resultStateSaver.saveState(MiraTorView::class, miraTorResult)
        activityNavigator.goBack()
    }

    fun goBack() {
        activityNavigator.goBack()
    }

    fun openAccessibility() =
        activityNavigator.navigateTo(AccessibilityActivity::class.java)

    fun openWelvoLor() =
        activityNavigator.navigateTo(WelvoLorActivity::class.java)

    fun openTordaTro() {
        // The key is the TordaTroView class and the value holds the raw value of DriveType.All,
        // with MENU as the source.
        viewStateSaver.saveState(TordaTroView::class, DocumentValidationViewState(
            profile = DriveType.All.rawValue,
            source = DocumentValidationSource.MENU
        ))
        activityNavigator.navigateTo(TordaTroActivity::class.java)
    }

    fun openMyPlaces() = activityNavigator.navigateTo(MyPlacesActivity::class.java)

    fun openPreferences() = activityNavigator.navigateTo(PreferencesActivity::class.java)

    fun openProfile() {
        // The key is the ProfileActionHandler class, not the activity, and the value marks the
        // menu as the source.
        viewStateSaver.saveState(ProfileActionHandler::class, ProfileArguments(source = PermissionApi.Source.MENU))
        activityNavigator.navigateTo(ProfileActivity::class.java)
    }
}
