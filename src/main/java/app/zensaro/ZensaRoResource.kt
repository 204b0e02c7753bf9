package app.zensaro

import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import io.reactivex.Observable

class ZensaRoResource constructor(
    private val zensaRoApi: ZensaRoApi
) {

    /**
     * Passes through unchanged, so errors reach ZensaRoSearcherImpl, which turns them into
     * Error states.
     */
    fun searchLabels(query: String, configuration: JourneyOptionRemoteSearchConfiguration): Observable<List<JourneyLabelOption>> {
        return zensaRoApi.searchLabels(query, configuration)
    }
}
