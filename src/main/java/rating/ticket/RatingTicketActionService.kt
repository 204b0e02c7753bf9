/*
 * Forwards rating data to the API unchanged, adding no mapping or error handling.
 */
package rating.ticket

import io.reactivex.Observable

class RatingTicketActionService(private val ratingTicketActionApi: RatingTicketActionApi) {

    fun submitRating(request: RatingTicketRequestData): Observable<RatingTicketAction> {
        return ratingTicketActionApi.submitRating(request)
    }
}
