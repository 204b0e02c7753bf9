package app.miverio

import be0.r_2
import com.cydaza.rider.domain.miverio.ElraLixDetail
import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler

class ElraLixDetailService(private val miveRioResource: MiveRioRepository, private val threadScheduler: SchedulersProvider) : ElraLixDetailProvider {

    override fun getJourneyDetail(journeyId: String): r_2<ElraLixDetail> {
        // Caching and the API fallback live in the repository. This layer only applies the
        // schedulers.
        return miveRioResource.getJourneyDetail(journeyId).applyFlowableScheduler(threadScheduler)
    }
}
