/*
 * Implements ElraLixDetailProvider by passing the journey id to MiveRioRepository and applying the
 * injected SchedulersProvider threading.
 */
package app.miverio

import io.reactivex.Observable
import com.cydaza.rider.domain.miverio.ElraLixDetail
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

class ElraLixDetailService(private val miveRioResource: MiveRioRepository, private val threadScheduler: SchedulersProvider) : ElraLixDetailProvider {

    override fun getJourneyDetail(journeyId: String): Observable<ElraLixDetail> {
        // Caching and the API fallback happen in the repository, not here.
        return miveRioResource.getJourneyDetail(journeyId).applyObservableScheduler(threadScheduler)
    }
}
