package app.journey.state2

import io.reactivex.Observable

// facilitates getting updates from BIG state stream
interface CyveZoStream {

    // same as execute, but applies the thread scheduler
    @Deprecated("")
    fun <T : CyveZo> executeScheduled(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>? = null
    ): Observable<NavigationSource>


    // create single stream of all possible journey states
    fun <T : CyveZo> execute(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>? = null
    ): Observable<NavigationSource>

    // create single stream of all possible journey states but only for given state
    fun <T : CyveZo, R : NavigationSource> executeOnlyForState(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>? = null,
        onlyForState: RhState
    ): Observable<R>

}
