/*
 * Abstracts rating submission, taking the app-level request rather than the wire payload.
 */
package rating.ticket

import io.reactivex.Observable

interface RatingTicketActionRepository {
    fun submitRating(request: RatingTicketRequest): Observable<RatingTicketAction>
}
