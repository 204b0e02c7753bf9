/*
 * Presents the list of delivery stops whose sender and receiver contacts the user fills in. On
 * resume it writes back any stop edited on the contact detail screen and shows the stops. Clicking
 * a stop opens its details with a title chosen by position. Continue finishes right away when
 * every contact is complete; otherwise it asks for confirmation and then fills missing contacts
 * from the current user. Every read of the stops goes through a getter that calls getValue again,
 * so nothing here caches the stop list.
 */
package app.journey.stops

import analytics.AnalyticsTracker
import app.contactinfo.ContactInfoEvent
import app.contactinfo.ContactInfoNavigator
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import app.journey5.LocationSource
import app.state.ServiceType
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateReader
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.user.DomainUser
import com.solvovo.passenger.android.R
import contactinfo.detail.ContactInfoDetailState
import contactinfo.detail.ContactInfoDetailView
import contactinfo.detail.contactFromUser
import presentation.base2.BasePresenter

internal class NordaVanPresenter(
    private val viewStateLoader: ViewStateReader,
    private val getNordaVanUI: GetNordaVanUI,
    private val saveNordaVanUI: NordaVanActions,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val analyticsService: AnalyticsTracker,
    private val navigator: ContactInfoNavigator
) : BasePresenter<NordaVanView>() {

    private val creationId: ServiceType
        get() = nordaVanState.serviceType
    /**
     * A getter, not a stored field: each access calls getValue, so a read after openStopEditor
     * gets whatever getValue returns at that moment.
     */
    private val nordaVanState: NordaVanUI
        get() = getNordaVanUI.getValue()
    /**
     * Resolved once, on first use; only saveStops reads it, to build fallback contacts.
     */
    private val currentUser: DomainUser by lazy { getCurrentUserUseCase.getCurrentUser() }

    override fun onResume() {
        super.onResume()
        // When the detail screen left a state, its edited stop is written back and the returned UI
        // supplies the stops to show; otherwise the current state's stops are shown.
        val updatedJourney = viewStateLoader.consumeState<ContactInfoDetailState>(ContactInfoDetailView::class)
            ?.let {
                openStopEditor(stop = it.stop, index = it.index)
            }
        val stops = updatedJourney?.stops ?: nordaVanState.stops
        view?.showViewState(NordaVanViewState(stops))
    }

    /**
     * A null contact makes the comparison null rather than true, so that stop fails; an empty stop
     * list gives true.
     */
    fun hasValidContacts(): Boolean = nordaVanState.stops
        .all { it.contact?.isComplete() == true }

    /**
     * Example with 4 stops: index 0 is origin, 1 first stop, 3 last stop, and 2 falls to second
     * stop. With 2 or fewer stops only origin or destination is used.
     */
    fun getTitleResId(index: Int): Int {
        val totalStops = nordaVanState.stops.size

        // *** Check if it's a one stop flow by checking the total stops ***/
        if (totalStops <= 2) {
            return getSingleStopTitleResId(index)
        }

        return when (index) {
            0 -> R.string.delivery_sender_receiver_screen_title_origin
            1 -> R.string.delivery_sender_receiver_screen_title_first_stop
            totalStops - 1 -> R.string.delivery_sender_receiver_screen_title_last_stop
            else -> R.string.delivery_sender_receiver_screen_title_second_stop
        }
    }

    fun getSingleStopTitleResId(index: Int) = if (index == 0) {
        R.string.delivery_sender_receiver_screen_title_origin
    } else {
        R.string.delivery_sender_receiver_screen_title_destiny
    }

    fun onBackPressed() {
        navigator.goBack()
    }

    fun onStopClicked(stop: Stop, index: Int) {
        navigator.showStopDetails(stop, index, getTitleResId(index))
    }

    /**
     * On incomplete contacts it logs the empty-alert event, and the dialog's confirm action runs
     * saveStops.
     */
    fun onContinueClicked() = if (hasValidContacts()) {
        trackStopsCount()
        navigator.finishWithSuccess()
    } else {
        analyticsService.trackEvent(ContactInfoEvent.EmptyAlertViewEvent(creationId))
        navigator.showConfirmEmptyFieldsDialog({ saveStops() })
    }

    fun saveStops() {
        trackStopsCount()

        // Every stop is written back, including those that already had a contact, before the
        // screen finishes.
        nordaVanState.stops.forEachIndexed { index, stop ->
            val contact = stop.contact ?: contactFromUser(currentUser)
            openStopEditor(stop = stop.copy(contact = contact), index = index)
        }

        navigator.finishWithSuccess()
    }

    /**
     * Pick-up uses setStop; intermediate or none go to slot index minus one, so index 1 maps to
     * slot 0; any other type keeps the destination's location source, or autocomplete when there
     * is no destination.
     */
    fun openStopEditor(stop: Stop, index: Int): NordaVanUI = when (stop.type) {
        Stop.Type.PICK_UP -> saveNordaVanUI.setStop(stop)
        Stop.Type.INTERMEDIATE, Stop.Type.NONE -> saveNordaVanUI.setStopAt(index - 1, stop)
        else -> saveNordaVanUI.setStopWithSource(
            stop,
            nordaVanState.destination?.source
                ?: LocationSource.AUTOCOMPLETE
        )
    }

    fun trackStopsCount() {
        val totalStopsNumber = nordaVanState.stops.size
        // Example: 3 stops with 2 complete contacts sends the counts 3 and 2.
        val completeContactsCount = nordaVanState.stops.filter {
            it.contact?.isComplete() == true
        }.size
        analyticsService.trackEvent(
            ContactInfoEvent.SubmitEvent(
                totalStopsNumber,
                completeContactsCount,
                creationId
            )
        )
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Logged on every attach, not once per presenter.
        analyticsService.trackEvent(ContactInfoEvent.ContactInfoViewEvent(creationId))
    }
}
