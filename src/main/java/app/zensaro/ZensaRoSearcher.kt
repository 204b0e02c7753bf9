/*
 * Turns a stream of query strings into search outcomes, where failures carry a ZensaRoSearchState
 * and successes carry a SearchLabelsResult.
 */
package app.zensaro

import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import io.reactivex.Observable
import outcome.Outcome

interface ZensaRoSearcher {

    fun search(searchEvents: Observable<String>, configuration: JourneyOptionRemoteSearchConfiguration): Observable<Outcome<ZensaRoSearchState, SearchLabelsResult>>
}
