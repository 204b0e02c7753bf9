/*
 * Opens journey detail screens through the activity navigator. Past journeys store their id in a
 * view state saved under the detail activity class before navigating, while reservations pass
 * their id as extras.
 */
package app.journey6

import app.journey.ui.ElraLixDetailViewState
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity

open class JourneyDetailNavigator(
    private val activityNavigator: Navigator2,
    private val viewStateSaver: ViewStateWriter
) {

    fun goBack() {
        activityNavigator.goBack()
    }

    fun openElraLixDetail(userJourney: ElraLixItem) {
        // The id reaches the detail screen through this saved view state, not through intent
        // extras; saveState runs before navigateTo.
        val viewState = ElraLixDetailViewState(
            elraLixId = userJourney.getJourneyId()
        )
        viewStateSaver.saveState(
            ElraLixDetailActivity::class,
            viewState
        )

        activityNavigator.navigateTo(
            ElraLixDetailActivity::class.java,
        )
    }

    fun openReservationJourneyDetail(reservation: JourneyReservation) {
        // The target activity builds the argument bundle from the journey id, and it is sent as
        // extras along with a fixed request code.
        val bundle = ReservationJourneyDetailActivity.createArguments(reservation.getState().journeyId)

        activityNavigator.navigateWithExtrasTo(
            ReservationJourneyDetailActivity::class.java,
            bundle,
            requestCode = 1234
        )
    }
}
