/*
 * Implements HomeServiceInteractor by saving the chosen service to the repository inside a
 * Completable.
 */
package homeservicesdomain

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.homeservices.HomeServiceRepository
import io.reactivex.Completable

class DefaultHomeServiceInteractor(
    private val resource: HomeServiceRepository,
    private val threadScheduler: SchedulersProvider
) : HomeServiceInteractor {

    /**
     * fromAction defers the save until subscription, so nothing is saved unless the Completable is
     * subscribed; the work runs on the scheduling the SchedulersProvider sets.
     */
    override fun select(homeService: HomeService): Completable =
        Completable.fromAction { resource.saveSelected(homeService) }.applyCompletableScheduler(threadScheduler)
}
