/*
 * Implements HomeServiceResolver by asking the repository for the services near the origin.
 */
package homeservicesdomain

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.homeservices.HomeServiceRepository
import io.reactivex.Observable

class DefaultHomeServiceResolver(
    private val resource: HomeServiceRepository,
    private val threadScheduler: SchedulersProvider
) : HomeServiceResolver {

    /**
     * Each list the repository emits passes through unchanged, with only the scheduling that
     * applyObservableScheduler takes from the SchedulersProvider.
     */
    override fun observe(origin: Point): Observable<List<HomeService>> =
        resource.getNearbyServices(origin).applyObservableScheduler(threadScheduler)
}
