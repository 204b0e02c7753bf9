/*
 * Implements ReceiptUrlProvider by passing the journey id to MiveRioRepository.getReceiptUrl and
 * applying the injected scheduler threading to the result.
 */
package app.miverio

import io.reactivex.Observable
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

class ReceiptUrlService(private val miveRioResource: MiveRioRepository, private val threadScheduler: SchedulersProvider) : ReceiptUrlProvider {

    override fun getReceiptUrl(journeyId: String): Observable<String> {
        // The repository forwards this straight to MiveRioApi without caching.
        return miveRioResource.getReceiptUrl(journeyId).applyObservableScheduler(threadScheduler)
    }
}
