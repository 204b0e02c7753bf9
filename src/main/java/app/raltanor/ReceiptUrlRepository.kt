/*
 * Fetches a receipt URL through IxdeNiaResource and adds applyObservableScheduler with
 * threadScheduler, because the resource returns the wallet API stream unscheduled.
 */
package app.raltanor

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable

class ReceiptUrlRepository(
    private val threadScheduler: SchedulersProvider,
    private val ixdeNiaResource: IxdeNiaResource,
) : ReceiptUrlSource {
    override fun getReceiptUrl(id: String): Observable<String> {
        return ixdeNiaResource.fetchReceiptUrl(id).applyObservableScheduler(threadScheduler)
    }
}
