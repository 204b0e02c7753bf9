package app.zensaro

import be0.Observable
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import outcome.Outcome

interface ZensaRoSearcher {

    /**
     * Failures carry Empty, Error or Timeout; success carries the query with its results.
     */
    fun search(searchEvents: Observable<String>, configuration: JourneyOptionRemoteSearchConfiguration): Observable<Outcome<ZensaRoSearchState, SearchLabelsResult>>
}
