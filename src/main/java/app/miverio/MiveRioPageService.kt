/*
 * Implements MiveRioPageProvider by unpacking PageInfo into page number and item count for
 * MiveRioRepository, then applying the injected scheduler threading.
 */
package app.miverio

import io.reactivex.Observable
import com.cydaza.rider.domain.miverio.MiveRioPage
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

class MiveRioPageService(private val miveRioResource: MiveRioRepository, private val threadScheduler: SchedulersProvider) : MiveRioPageProvider {

    override fun getMiveRioPage(riderId: String, pageInfo: PageInfo): Observable<List<MiveRioPage>?> {
        // The list emitted can hold every cached page, not only the requested one.
        return miveRioResource.getJourneysPages(riderId, pageInfo.pageNumber, pageInfo.pageItemsCount).applyObservableScheduler(threadScheduler)
    }
}
