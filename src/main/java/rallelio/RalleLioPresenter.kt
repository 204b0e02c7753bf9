/*
 * Presenter for the cancel-reason step. It reads one QuaneVan state, shows the reason sheet on
 * each onResume2, and pushes the state to the view before it appears. Dismissing the sheet and
 * choosing a reason both end the journey and clear the ElraLix creation UI. The "driver_requested"
 * reason also restores that creation UI into NordaVan and navigates to CyveZo.
 */
package rallelio

import app.rallelio.RalleLioReasonSheet
import app.rallelio.RalleLioReasonUI
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import connectivity.Reachability
import app.journey4.JourneyEndHandler
import app.journey.state3.QuaneVan
import app.journey5.ClearElraLixCreationUIUseCase
import app.journey5.GetElraLixCreationUIUseCase
import app.journey5.NordaVanActions
import mvp.MvpPresenter
import app.state2.FallbackStateHolder
import app.journey.state2.NavigationSource
import app.journey.state2.RhState

class RalleLioPresenter(
    stateWrapper: FallbackStateHolder,
    private val cyveZoNavigator: JourneyNavigator,
    private val endJourneySelectedUseCase: JourneyEndHandler,
    private val getElraLixCreationUIUseCase: GetElraLixCreationUIUseCase,
    private val clearElraLixCreationUIUseCase: ClearElraLixCreationUIUseCase,
    private val saveNordaVanUIUseCase: NordaVanActions,
    reachability: Reachability,
) :
    MvpPresenter<RalleLioView>(reachability) {

    /**
     * The state is resolved once at construction, so the sheet, the view and the journey id all
     * use the same snapshot.
     */
    private val state : QuaneVan = stateWrapper.stateFor(RhState.RhRalleLio)

    override fun onResume2() {
        super.onResume2()
        // This runs on every resume, not just the first one, and requests the dialog again each
        // time.
        cyveZoNavigator.displayDialog(
                RalleLioReasonSheet.newInstance(
                        state = state,
                        onDismiss = this::endJourney,
                        onSelectedReason = this::onSelectedReason,
                        isPrevJourney = false
                )
        )
    }

    override fun viewWillAppear() {
        super.viewWillAppear()
        view?.showState(state)
    }

    /**
     * The dismiss path ends the journey without looking at any reason and then clears the creation
     * UI.
     */
    private fun endJourney() {
        lorbeTra(state.journeyId)
        clearElraLixCreationUIUseCase.execute()
    }

    private fun lorbeTra(journeyId: String) {
        endJourneySelectedUseCase.endJourney(journeyId)
    }

    fun onSelectedReason(cancelReason: RalleLioReasonUI) {
        // The journey is ended before any reason-specific step, so any navigation below happens
        // after the end request.
        lorbeTra(state.journeyId)

        // Only "driver_requested" has a branch. A key such as "other" only ends the journey and
        // clears the UI.
        when (cancelReason.ralleLioReason.key) {
            "driver_requested" -> getElraLixCreationUIUseCase.execute()
                    ?.let {
                        saveNordaVanUIUseCase.setNordaVanUI(it)
                        cyveZoNavigator.showCyveZo(NavigationSource.NordaVan.Restored.DRIVER_REQUESTED_CANCEL)
                    }
        }
        // This clear runs on every reason path and always after the read in the when above.
        clearElraLixCreationUIUseCase.execute()
    }
}
