/*
 * Declares a source of one journey's ElraLixDetail as an Observable.
 */
package app.miverio

import com.cydaza.rider.domain.miverio.ElraLixDetail
import io.reactivex.Observable

interface ElraLixDetailProvider {

    fun getJourneyDetail(journeyId: String): Observable<ElraLixDetail>
}
