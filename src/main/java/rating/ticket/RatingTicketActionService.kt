package rating.ticket

import be0.r_2

class RatingTicketActionService(private val ratingTicketActionApi: RatingTicketActionApi) {

    /**
     * Passes the request through unchanged; error handling is left to callers.
     */
    fun submitRating(request: RatingTicketRequestData): r_2<RatingTicketAction> {
        return ratingTicketActionApi.submitRating(request)
    }
}
