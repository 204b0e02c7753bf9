package app.zensaro

import be0.Observable
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration

interface ZensaRoApi {

    /**
     * This is the raw call; debounce, timeout and error mapping are in ZensaRoSearcherImpl.
     */
    fun searchLabels(query: String, configuration: JourneyOptionRemoteSearchConfiguration): Observable<List<JourneyLabelOption>>
}
