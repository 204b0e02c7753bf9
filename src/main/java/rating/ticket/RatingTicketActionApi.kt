/*
 * Declares the remote call that submits rating data and emits the resulting action.
 */
package rating.ticket

import io.reactivex.Observable

interface RatingTicketActionApi {
    fun submitRating(request: RatingTicketRequestData): Observable<RatingTicketAction>
}
