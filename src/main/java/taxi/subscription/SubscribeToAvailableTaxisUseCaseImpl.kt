package taxi.subscription

import app.threading.SchedulersProvider
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import taxi.TaxiRepository
import wn.TaxiInfo

/**
 * Asks for the vehicles around each new origin; a newer origin drops the answer for the one before.
 * A failed request shows nothing new, and the stream goes on with the next origin. The answers come
 * on the main thread, where the home's sheets draw them.
 */
class SubscribeToAvailableTaxisUseCaseImpl(
    private val threadScheduler: SchedulersProvider,
    private val taxiResource: TaxiRepository
) : SubscribeToAvailableTaxisUseCase {

    override fun observe(origins: Observable<Point>): Observable<List<TaxiInfo>> =
        origins.switchMap { origin ->
            taxiResource.fetchTaxis(origin, null)
                .subscribeOn(threadScheduler.getIoScheduler())
                .onErrorResumeNext(Observable.empty())
        }.observeOn(threadScheduler.getMainScheduler())
}
