package rating.ticket

import be0.r_2

interface RatingTicketActionRepository {
    /**
     * Takes the rider-facing request; tenant, device and user are added downstream.
     */
    fun submitRating(request: RatingTicketRequest): r_2<RatingTicketAction>
}
