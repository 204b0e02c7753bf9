/*
 * Declares the remote calls for a rider's paged journeys, one journey's detail and one journey's
 * receipt URL, each returning an Observable.
 */
package app.miverio

import com.cydaza.rider.domain.miverio.ElraLixDetail
import com.cydaza.rider.domain.miverio.MiveRioPage
import io.reactivex.Observable

interface MiveRioApi {
    fun getMiveRioPage(riderId: String, pageNumber: Int, pageItemsCount: Int): Observable<MiveRioPage>
    fun getJourneyDetail(journeyId: String): Observable<ElraLixDetail>
    fun getElraLixReceiptUrl(journeyId: String): Observable<String>
}
