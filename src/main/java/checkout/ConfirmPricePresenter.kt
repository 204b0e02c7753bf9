package checkout

import androidx.lifecycle.ViewModel
import app.googlepay.GPayResult
import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import journey.checkout.CheckoutEvent
import journey.checkout.NordaVanView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * The checkout's view model, with the members its journey request needs of those that
 * app/journey/di/NordaVanModule (out of the build) hands it, under the same names. When the
 * request asks for the pickup to be confirmed, an origin whose meeting points have none chosen
 * opens the meeting point, any other the confirm-pickup sheet.
 */
class ConfirmPricePresenter(
    private val getNordaVanUI: GetNordaVanUI,
    private val cyveZoNavigator: JourneyNavigator,
    private val createJourneyViewModel: NordaVanView,
) : ViewModel() {

    fun nordaVanEvents(): Flow<CheckoutEvent> =
        createJourneyViewModel.events.onEach(::handleCreateJourneyEvent)

    fun onPickResult(result: GPayResult) = createJourneyViewModel.handleResult(result = result)

    private fun handleCreateJourneyEvent(event: CheckoutEvent) {
        when (event) {
            is CheckoutEvent.OnPickUpConfirmationRequired -> cyveZoNavigator.showCyveZo(pickupConfirmationStep(getNordaVanUI))
            else -> Unit
        }
    }
}

/**
 * The step that confirms a pickup the journey request asks about, for every checkout sheet: the meeting point for an
 * origin whose meeting points have none chosen, any other the confirm-pickup sheet.
 */
internal fun pickupConfirmationStep(getNordaVanUI: GetNordaVanUI): NavigationSource.Journey.Preparation =
    if (getNordaVanUI.getValue().needsMeetingPointConfirmation()) {
        NavigationSource.Journey.Preparation.MeetingPoint
    } else {
        NavigationSource.Journey.Preparation.ConfirmPickup
    }
