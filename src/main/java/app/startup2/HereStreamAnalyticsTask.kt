/*
 * Startup task that forwards the device's city name from the location stream to analytics.
 */
package app.startup2

import analytics3.AnalyticsTrackerBase
import app.startup.StartupTaskGroup
import disposal.DisposeBag
import disposal.addTo
import here.HereStream
import herelocation.HereLocationResult
import io.reactivex.Completable

class HereStreamAnalyticsTask(
    private val hereStream: HereStream,
    private val analyticsService: AnalyticsTrackerBase,
    private val userDisposeBag: DisposeBag,
) : StartupTaskGroup<Unit> {

    /**
     * The Completable finishes as soon as the subscription is made; the subscription itself lives
     * on in userDisposeBag.
     */
    override fun buildCompletable(): Completable =
        Completable.fromCallable {
            // Failed results are dropped first, so getOrThrow does not throw here.
            // distinctUntilChanged sends a city only when it differs from the previous one.
            hereStream
                .locationResults()
                .filter(Result<HereLocationResult>::isSuccess)
                .map { it.getOrThrow().location.name }
                .distinctUntilChanged()
                .subscribe(analyticsService::setCity)
                .addTo(userDisposeBag)
        }
}
