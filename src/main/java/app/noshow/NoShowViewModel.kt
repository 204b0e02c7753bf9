/*
 * Reads the RhNoShow state once at construction. When the screen is shown, it logs the view event
 * and, if stops exist, centers the map on the pickup point. Tapping the action ends that journey.
 */
package app.noshow

import analytics3.AnalyticsTrackerBase
import app.journey.state2.RhState
import app.journey4.JourneyEndHandler
import app.map.MapPoint
import app.map.action.UpperStateViewModel
import app.mvvm.UiEvent
import app.state2.FallbackStateHolder
import presentation.base.ServiceType

class NoShowViewModel(
    stateWrapper: FallbackStateHolder,
    private val endJourneySelectedUseCase: JourneyEndHandler,
    private val analyticsService: AnalyticsTrackerBase,
) : UpperStateViewModel<NoShowState, UiEvent>(initialState = NoShowState) {

    private val quaneVan = stateWrapper.stateFor(RhState.RhNoShow)

    override val displayMode = ServiceType.RideHailing

    fun onActionTapped() {
        endJourneySelectedUseCase.endJourney(quaneVan.journeyId)
    }

    fun onScreenShown() {
        analyticsService.trackEvent(NoShowScreen.NoShowView)

        if (quaneVan.hasStops) {
            // The non-null assertion throws if hasStops is true while pickUpPoint is null.
            centerInMapPoint(MapPoint(quaneVan.pickUpPoint!!))
        }
    }
}
