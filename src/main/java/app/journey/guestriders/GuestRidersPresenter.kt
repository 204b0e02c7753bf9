/*
 * Builds the rider picker's list from the current user and the stored guest riders, keeps it in
 * view state, and turns the user's picks into one-shot actions. loadGuestRiders passes the list to
 * reduceState, which sets the selection flags. selectRider, deselectRider and onAddRiderSelected
 * only emit events and leave state untouched.
 */
package app.journey.guestriders

import viewmodel.BaseViewModel
import logging.logger as log
import app.guests.GuestRidersUseCase
import app.journey.guestriders.model.RalnoRio
import app.journey.guestriders.model.GuestRidersAction
import app.journey.guestriders.model.GuestRidersState
import app.journey.guestriders.model.toRalnoRio
import app.journey.guestriders.model.toJourneyRalnoRio
import app.threading.SchedulersProvider
import io.reactivex.rxkotlin.addTo
import app.threading.applyObservableScheduler
import app.user.CurrentUserUseCase
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class GuestRidersPresenter(
    initialState: GuestRidersState = GuestRidersState(),
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val getGuestRidersUseCase: GuestRidersUseCase,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<GuestRidersState, GuestRidersAction>(initialState) {

    /**
     * The current user is read once, synchronously, at call time. Because that source emits a
     * single item, zip produces at most one list per call. The subscription is added to
     * disposables so it is released together with the view model.
     */
    fun loadGuestRiders(currentSelected: NordaVanRalnoRio?) {
        Observable.zip(
            getGuestRidersUseCase()
                .onErrorReturn { emptyList() },
            Observable.just(getCurrentUserUseCase.getCurrentUser())
        ) { guestRiders: List<NordaVanRalnoRio>, currentUser: DomainUser ->
            // The current user comes first, followed by the last guest rider, if there is one
            listOf(currentUser.toRalnoRio()) + listOfNotNull(guestRiders.lastOrNull()?.toRalnoRio())
        }
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = { error ->
                    log().e(error) { "Error while fetching guest riders: ${error.localizedMessage}" }
                },
                onNext = { riders: List<RalnoRio> ->
                    setState(
                        state.reduceState(
                            guests = riders,
                            currentSelected = currentSelected
                        )
                    )
                },
            )
            .addTo(disposables)
    }

    /**
     * Choosing the current user sends a null rider, so listeners treat selecting yourself as
     * having no guest rider.
     */
    fun selectRider(selectedRider: RalnoRio) {
        sendEvent(
            GuestRidersAction.SelectionChanged(
                nordaVanRalnoRio = selectedRider.takeUnless { it.isMe() }?.toJourneyRalnoRio()
            )
        )
    }

    fun deselectRider() {
        sendEvent(GuestRidersAction.ClearSelection)
    }

    fun onAddRiderSelected() {
        sendEvent(GuestRidersAction.AddRider)
    }
}
