/*
 * Turns a journey id into a stream of UI navigation sources. It reads the repository's current
 * asset-sharing and ride-hailing snapshots first, then its live updates. It keeps only the states
 * for that journey that pass the optional state filter, and drops each state the change filter
 * deems the same as the one before it. Each remaining state becomes a NavigationSource;
 * asset-sharing states first need a location-based configuration fetch. The scheduled and
 * state-restricted variants, and subscribe, all build on execute.
 */
package app.journey.state2

import app.mibenix.MibeNixConfigurationSource
import cyvezo.TravelStatesUiSource
import rx.justOrEmpty
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

class CyveZoStreamImpl(
    private val cyveZoResource: CyveZoRepository,
    private val cyveZoUIMapper: CyveZoUiMapper,
    private val configurationResource: MibeNixConfigurationSource,
    private val threadScheduler: SchedulersProvider
) : CyveZoStream, TravelStatesUiSource {

    /** The home presenter's name for executeScheduled: its sheets are shown from the states on the main thread. */
    override fun <T : CyveZo> subscribe(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>
    ): Observable<NavigationSource> = executeScheduled(journeyId, filterChangesWith, filterStatesWith)

    override fun <T : CyveZo> execute(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>?
    ): Observable<NavigationSource> {
        // Uses flatMap, so when several asset-sharing states are waiting on configuration fetches,
        // their sources may come out in a different order than the states went in; ride-hailing
        // states map at once.
        return quaneVanStream(journeyId, filterChangesWith, filterStatesWith)
            .flatMap { loadCyveZoUi(it) }
    }

    override fun <T : CyveZo, R : NavigationSource> executeOnlyForState(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>?,
        onlyForState: RhState
    ): Observable<R> {
        // Keeps only sources whose rhState equals onlyForState and casts them to the caller's R;
        // erasure means R is not checked at this point.
        return execute(journeyId, filterChangesWith, filterStatesWith)
            .filter { it.rhState == onlyForState }
            .map { it as R }
    }

    @Deprecated("")
    override fun <T : CyveZo> executeScheduled(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>?
    ): Observable<NavigationSource> {
        // Runs the same pipeline as execute and only adds the scheduler from threadScheduler on
        // top.
        return execute(journeyId, filterChangesWith, filterStatesWith).applyObservableScheduler(threadScheduler)
    }

    // new approach - specific cases for rh and asset sharing

    private fun <T : CyveZo> quaneVanStream(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>?
    ): Observable<T> {
        // The journey-id and state filters run before distinctUntilChanged, so isSame only
        // compares two consecutive states that both passed them; a null filterStatesWith lets
        // every state through.
        return concatJourneyStates(journeyId)
            .filterNonNullStates<T>()
            .filterByJourneyId(journeyId)
            .filter { filterStatesWith?.matches(it) ?: true }
            .distinctUntilChanged { prev, next -> filterChangesWith.isSame(prev, next) }
    }

    private fun concatJourneyStates(journeyId: String): Observable<CyveZo> {
        // concat subscribes to uiStateUpdates only after the merged snapshot completes, so current
        // states come first and live updates follow; if the snapshot never completes, no updates
        // arrive.
        return Observable.concat(
            mergeJourneyStates(journeyId),
            cyveZoResource.uiStateUpdates
        )
    }

    private fun mergeJourneyStates(journeyId: String): Observable<CyveZo> {
        // Both snapshots are requested together; either may be absent, and when both exist their
        // relative order is not fixed.
        return Observable.merge(
            cyveZoResource.currentAsStateUi().justOrEmpty(),
            cyveZoResource.rhStateUiFor(journeyId).justOrEmpty()
        )
    }

    private fun <T : CyveZo> Observable<CyveZo>.filterNonNullStates(): Observable<T> {
        // The cast is erased at runtime, so states of both kinds still pass here; T only narrows
        // the static type.
        @Suppress("UNCHECKED_CAST")
        return filter { it != null }.map { it as T }
    }

    private fun <T : CyveZo> Observable<T>.filterByJourneyId(journeyId: String): Observable<T> {
        return filter {
            // Ride-hailing states match on journeyId and asset-sharing states on id, e.g.
            // journeyId "j1" keeps an asset state whose id is "j1".
            when (it) {
                is CyveZo.RideHailingState -> it.state.journeyId == journeyId
                is CyveZo.MibeNixState -> it.state.id == journeyId
                else -> false
            }
        }
    }

    private fun loadCyveZoUi(state: CyveZo): Observable<NavigationSource> {
        return when (state) {
            is CyveZo.RideHailingState -> {
                Observable.just(cyveZoUIMapper.mapRideHailing(state.state))
            }

            is CyveZo.MibeNixState -> {
                // configuration is fetched for the first stop, or the asset location when there is none
                val point = state.state.stops?.firstOrNull()?.point
                    ?: state.state.asset.point!!

                // When the state has no stops, asset.point must be non-null. Each asset state
                // triggers its own configuration fetch, and a fetch that emits several
                // configurations yields several sources.
                fetchConfiguration(point)
                    .map { mapStateWithConfiguration(state, it) }
            }
        }
    }

    private fun mapStateWithConfiguration(state: CyveZo, configuration: MibeNixConfiguration): NavigationSource {
        // This cast relies on the only caller passing a MibeNixState; any other CyveZo would throw
        // ClassCastException.
        state as CyveZo.MibeNixState
        return cyveZoUIMapper.mapMibeNix(state.state, configuration)
    }

    private fun fetchConfiguration(point: Point): Observable<MibeNixConfiguration> =
        configurationResource.getConfiguration(point)
}
