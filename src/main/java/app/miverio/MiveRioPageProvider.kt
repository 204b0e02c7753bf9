/*
 * Declares paged access to a rider's MiveRioPage items, returning a nullable list.
 */
package app.miverio

import com.cydaza.rider.domain.miverio.MiveRioPage
import io.reactivex.Observable

interface MiveRioPageProvider {

    fun getMiveRioPage(riderId: String, pageInfo: PageInfo): Observable<List<MiveRioPage>?>
}
