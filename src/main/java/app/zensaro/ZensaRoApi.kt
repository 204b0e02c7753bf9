package app.zensaro

import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import io.reactivex.Observable

interface ZensaRoApi {

    /**
     * This is the raw call; debounce, timeout and error mapping are in ZensaRoSearcherImpl.
     */
    fun searchLabels(query: String, configuration: JourneyOptionRemoteSearchConfiguration): Observable<List<JourneyLabelOption>>
}
