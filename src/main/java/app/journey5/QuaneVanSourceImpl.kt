/*
 * Turns the repository's state stream for one journey into an RxJava 3 Completable on the
 * provider's schedulers, retrying with backoff before clearing the cache.
 */
package app.journey5

import app.journey.state2.CyveZoRepository
import rx.ExponentialBackoffRetry
import app.rx.toCompletable
import app.rx.toV3
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.rxjava3.core.Completable

class QuaneVanSourceImpl(
    private val stateResource: CyveZoRepository,
    private val threadScheduler: SchedulersProvider
) : QuaneVanSource {

    override fun observeQuaneVan(journeyId: String): Completable {
        return stateResource
            .rhStateFor(journeyId)
            .retryWhen(ExponentialBackoffRetry(maxRetries = 4, true))
            .doOnError(resetStateOnError())
            .toCompletable()
            .applyCompletableScheduler(threadScheduler)
            .toV3()
    }

    private fun resetStateOnError(): (Throwable) -> Unit = {
        stateResource.clearRhCache()
    }
}
