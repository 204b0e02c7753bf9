package driverroute

import app.journey.state2.CyveZoStream
import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state2.StateChangeFilter
import app.journey.state2.rhState
import app.journey.state3.QuaneVan
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** What following a journey in one of its states tells the sheet of that state. */
sealed class TravelTrackingEvent {
    /** The journey changed and is still in the followed state. */
    data class Changed(val state: QuaneVan) : TravelTrackingEvent()

    data class Failed(val error: Throwable) : TravelTrackingEvent()

    /** The journey left the followed state for [outcome]; nothing follows. */
    data class Finished(val outcome: NavigationSource) : TravelTrackingEvent()
}

/**
 * Follows a ride-hailing journey while it stays in one state: starting from the state the sheet shows, each change
 * of the journey (its driver, position, stops), until it leaves that state or the stream fails.
 */
class DriverRouteUpdatesController(private val journeyStates: CyveZoStream) {

    private val subscriptions = CompositeDisposable()

    fun observe(journeyId: String, state: RhState, current: QuaneVan): Flow<TravelTrackingEvent> = callbackFlow {
        trySend(TravelTrackingEvent.Changed(current))
        val subscription = journeyStates.execute(journeyId, StateChangeFilter.Journey.All).subscribe({ source ->
            if (source is NavigationSource.Journey.Active && source.rhState == state) {
                trySend(TravelTrackingEvent.Changed(source.state))
            } else {
                trySend(TravelTrackingEvent.Finished(source))
                close()
            }
        }, { error ->
            trySend(TravelTrackingEvent.Failed(error))
            close()
        })
        subscriptions.add(subscription)
        awaitClose { subscription.dispose() }
    }

    /** Stops following every journey. */
    fun clear() = subscriptions.clear()
}
