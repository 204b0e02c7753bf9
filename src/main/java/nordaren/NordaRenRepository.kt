/*
 * Exposes the campaign request through the gateway interface and applies the provider's thread
 * schedulers to the resource's Completable before returning it.
 */
package nordaren

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

class NordaRenRepository(
    private val nordaRenResource: NordaRenResource,
    private val threadScheduler: SchedulersProvider
) : NordaRenGateway {

    override fun getCampaign(url: String): Completable =
        nordaRenResource.getCampaign(url).applyCompletableScheduler(threadScheduler)
}
