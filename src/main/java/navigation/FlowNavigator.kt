/*
 * Opens screens of the rider flow: three of them are activities started through Navigator2, and
 * one is a bottom sheet fragment. For the journey map and the rating sheet, state is first saved
 * in ViewStateWriter under the target view's class, so the destination can read it when it starts.
 * The other screens get their inputs as bundle extras built by the target activity.
 */
package navigation

import androidx.fragment.app.FragmentManager
import app.journey.stop.JourneyStopUI
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import com.cydaza.rider.presentation.belberex.detail.map.JourneyMapActivity
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import injection.ralrolor.OnboardingSource
import journey.map.JourneyMapView
import journey.map.JourneyMapViewState
import rating.RatingIsolatedViewState
import rating.RatingOrigin
import rating.RatingSheetFragment
import rating.RatingView
import service.ServiceType

open class FlowNavigator(
    private val activityNavigator: Navigator2,
    private val viewStateSaver: ViewStateWriter,
    private val fragmentManager: FragmentManager,
) {

    fun openJourneyMap(
        stops: List<JourneyStopUI>,
        requestedStops: List<JourneyStopUI>? = null,
        originTitle: String?,
        destinationTitle: String?,
        routePath: String? = null,
        estimatedRoutePath: String? = null,
        changedDuringJourney: Boolean = false,
    ) {
        // Packs the route data into the state the journey map view reads. The optional values
        // default to null and false.
        val viewState = JourneyMapViewState(
            stops = stops,
            requestedStops = requestedStops,
            originTitle = originTitle,
            destinationTitle = destinationTitle,
            routePath = routePath,
            estimatedRoutePath = estimatedRoutePath,
            changedDuringJourney = changedDuringJourney,
        )
        // This must run before navigateTo, so the state is already stored under JourneyMapView's
        // key when the activity starts.
        viewStateSaver.saveState(JourneyMapView::class, viewState)
        activityNavigator.navigateTo(JourneyMapActivity::class.java)
    }

    fun openRalroLor(
        service: ServiceType,
        source: OnboardingSource,
        code: Int,
    ) {
        val extras = RalroLorActivity.buildArguments(service, source)
        // Unlike openWorkProfile, this call also passes code to the navigator along with the
        // extras.
        activityNavigator.navigateWithExtrasTo(RalroLorActivity::class.java, extras, code)
    }

    fun openWorkProfile(startFromCreation: Boolean) {
        val extras = WorkProfileActivity.createBundle(startFromCreation)
        activityNavigator.navigateWithExtrasTo(WorkProfileActivity::class.java, extras)
    }

    fun showServiceTypeSheet(journeyId: String, serviceType: String, stopNumber: Int) {
        // The state is keyed by RatingView and carries an ElraLix origin built from the journey
        // id. The same three values are also given to the fragment as arguments.
        viewStateSaver.saveState(
            RatingView::class,
            RatingIsolatedViewState(
                ratingOrigin = RatingOrigin.ElraLix(journeyId),
                serviceType = serviceType,
                stopNumber = stopNumber,
            )
        )
        val fragment = RatingSheetFragment.newInstance(journeyId, serviceType, stopNumber)
        // The fragment's class name serves as its tag in the fragment manager.
        fragment.show(fragmentManager, RatingSheetFragment::class.java.name)
    }
}
