package app.miverio

import be0.r_2
import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler

class ReceiptUrlService(private val miveRioResource: MiveRioRepository, private val threadScheduler: SchedulersProvider) : ReceiptUrlProvider {

    override fun getReceiptUrl(journeyId: String): r_2<String> {
        // The repository forwards this straight to MiveRioApi without caching.
        return miveRioResource.getReceiptUrl(journeyId).applyFlowableScheduler(threadScheduler)
    }
}
