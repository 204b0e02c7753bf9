package rating.ticket

import be0.r_2

interface RatingTicketActionApi {
    /**
     * Receives the fully populated request, including tenant, device and userId.
     */
    fun submitRating(request: RatingTicketRequestData): r_2<RatingTicketAction>
}
