package cyvezo

import app.journey.state2.CyveZo
import app.journey.state2.NavigationSource
import app.journey.state2.StateChangeFilter
import app.journey.state2.StateFilter
import io.reactivex.Observable

/** The screens a journey's states lead to, for the states the filters let through. */
interface TravelStatesUiSource {
    fun <T : CyveZo> subscribe(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>
    ): Observable<NavigationSource>
}
