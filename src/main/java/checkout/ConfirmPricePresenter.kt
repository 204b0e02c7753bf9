package checkout

import androidx.lifecycle.ViewModel
import app.googlepay.GPayResult
import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import countdown.GroupSource
import io.reactivex.disposables.CompositeDisposable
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
    private val pricingThreadHandler: SchedulersProvider,
    private val setPriceDropAlertUseCase: GroupSource,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    fun nordaVanEvents(): Flow<CheckoutEvent> =
        createJourneyViewModel.events.onEach(::handleCreateJourneyEvent)

    /** The checkout's order: the journey request, checking first for a journey in progress. */
    fun onPrimaryButtonClick() = createJourneyViewModel.setUserCheck(true)

    fun onPickResult(result: GPayResult) = createJourneyViewModel.handleResult(result = result)

    /** The price-drop offer: the rider is told when the price of the chosen product's group drops. */
    fun onPriceDropAlertClicked() {
        val groupId = getNordaVanUI.getValue().estimateState?.productGroupId ?: return
        disposables.add(setPriceDropAlertUseCase.fetchGroup(groupId).applyCompletableScheduler(pricingThreadHandler)
            .onErrorComplete().subscribe())
    }

    override fun onCleared() = disposables.clear()

    private fun handleCreateJourneyEvent(event: CheckoutEvent) {
        when (event) {
            is CheckoutEvent.OnPickUpConfirmationRequired -> cyveZoNavigator.showCyveZo(
                if (getNordaVanUI.getValue().needsMeetingPointConfirmation()) {
                    NavigationSource.Journey.Preparation.MeetingPoint
                } else {
                    NavigationSource.Journey.Preparation.ConfirmPickup
                }
            )
            else -> Unit
        }
    }
}
