/*
 * Gets the Adjust advertising id as an Observable.
 */
package analytics3

import io.reactivex.Observable
import com.adjust.sdk.Adjust
import rx.nextObservable
import deviceinfo.AdjustIdentifierProvider
import java.util.concurrent.TimeUnit

class AdvertisingIdProvider : AdjustIdentifierProvider {

    /**
     * Emits the id from the Adjust callback. If no id arrives within 3 seconds, or any error
     * occurs, the stream emits an empty string instead of failing.
     */
    override fun fetchAdid(): Observable<String> =
        Observable.create<String> { emitter ->
            Adjust.getAdid {
                emitter.nextObservable(it)
            }
        }.timeout(3, TimeUnit.SECONDS)
            .onErrorReturnItem("")

    companion object
}
