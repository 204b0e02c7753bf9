package nordaren

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import be0.b_2

class NordaRenRepository(
    private val nordaRenResource: NordaRenResource,
    private val threadScheduler: SchedulersProvider
) : NordaRenGateway {

    /**
     * Scheduling is attached here, so callers of the gateway never pick threads themselves.
     */
    override fun getCampaign(url: String): b_2 =
        nordaRenResource.getCampaign(url).applyCompletableScheduler(threadScheduler)
}
