/*
 * Drives the safety tools screen by combining in-progress journeys from the journey source with
 * the current user. A journey counts as active when its state is in ACTIVE_STATES, and the first
 * such journey is used. Opening the tools rebuilds the item list into screen state, and tapping an
 * item either navigates for the active journey or emits an OpenItem event. Each subscription runs
 * on the provided schedulers and is added to compositeDisposable().
 */
package renveno.tools

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.state.RHState
import app.user.CurrentUserUseCase
import journey3.JourneyStatesSource
import renveno.SafetyToolsNavigator
import tracking.SafetyToolsTrackingEvent
import safetymodel.SafetyItem
import safetymodel.SafetyToolsContent
import safetymodel.SafetyToolsEvent
import safetymodel.SafetyToolsState
import state.JourneyState
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import viewmodel.BaseViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.collections.immutable.toImmutableList

internal class SafetyToolsViewModel(
    private val getRHJourneysInProgressUseCase: JourneyStatesSource,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val navigator: SafetyToolsNavigator,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<SafetyToolsState, SafetyToolsEvent>(SafetyToolsState()) {

    /**
     * Unlike loadFirstActiveJourney, there is no take(1), so the callback runs again on every
     * emission. An error reaches the callback as null, the same as having no active journey.
     */
    fun loadActiveJourneys(callback: (RHState?) -> Unit) {
        // Subscribes with error and next handlers; the completion handler keeps its default
        getRHJourneysInProgressUseCase.execute().applyObservableScheduler(threadScheduler).subscribeBy(
                onError = { callback(null) },
                onNext = { rhStates: Collection<RHState> ->
                    val activeRHState = rhStates.firstOrNull { it.name in ACTIVE_STATES }

                    callback(activeRHState)
                }).addTo(compositeDisposable())
    }

    fun onCloseClick() {
        sendEvent(SafetyToolsEvent.Close)
    }

    fun onItemClick(item: SafetyItem) {
        // The tap is tracked before the journey lookup, so it is recorded even when the lookup
        // fails.
        analyticsService.trackEvent(SafetyToolsTrackingEvent.ToolTapped(item.trackingId))

        // For example, an item with a detail during a PICK_UP journey opens its action for that
        // journeyId, while the same item with no active journey emits OpenItem.
        loadFirstActiveJourney { rhState ->
            if (rhState != null && item.detail != null) {
                navigator.openAction(item.detail.action, rhState.journeyId)
            } else {
                sendEvent(SafetyToolsEvent.OpenItem(item))
            }
        }
    }

    fun onSafetyToolsClick() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.SafetyToolsClicked)

        // The current user is read again on each emission, so the contact check follows both
        // journey and user changes.
        loadActiveJourneys { rhState ->
            val contactName = getCurrentUserUseCase.getCurrentUser().miraTor?.name

            // Adding a trusted contact is only offered during an active journey without one
            val tools = listOfNotNull(
                SafetyItem.AddMiraTor.takeIf { contactName == null && rhState != null },
                SafetyItem.Emergency,
                SafetyItem.ShareTrip,
            )

            // With no contact name and a PAUSED journey the list is AddMiraTor, Emergency,
            // ShareTrip; otherwise takeIf yields null, listOfNotNull drops it, and two items
            // remain. The whole state is replaced rather than copied.
            updateState {
                SafetyToolsState(
                    SafetyToolsContent(
                        items = tools.toImmutableList()
                    )
                )
            }
        }
    }

    private fun loadFirstActiveJourney(callback: (RHState?) -> Unit) {
        // take(1) makes the callback run once per tap, so later journey updates cannot trigger a
        // second navigation or event.
        getRHJourneysInProgressUseCase.execute().take(1).applyObservableScheduler(threadScheduler).subscribeBy(
                onError = { callback(null) },
                onNext = { rhStates: Collection<RHState> ->
                    callback(rhStates.firstOrNull { it.name in ACTIVE_STATES })
                }).addTo(compositeDisposable())
    }

    private companion object {
        /**
         * Journeys in any other state are treated as having no active journey.
         */
        private val ACTIVE_STATES = listOf(JourneyState.ARRIVED, JourneyState.PICK_UP, JourneyState.PAUSED)
    }
}
