/*
 * Declares fetching a journey's cancel reasons and sending back the reason the rider picked.
 */
package cancelreason

import io.reactivex.Completable
import io.reactivex.Observable

interface RiderCancelReasonApi {
    fun getCancelReasons(journeyId: String): Observable<List<RiderCancelReason>>
    fun sendCancelReason(reason: RiderCancelReason, journeyId: String): Completable
}
