package ratingticket

import be0.r_2
import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition
import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionApi
import rating.ticket.RatingTicketRequestData

/** The support ratings endpoint behind RatingTicketActionApi. */
class RatingTicketActionApiClient(private val definition: RatingTicketActionApiDefinition) : RatingTicketActionApi {

    override fun submitRating(request: RatingTicketRequestData): r_2<RatingTicketAction> =
        definition.getRatingTicketAction(RatingTicketActionRequest(request)).map { it.toDomain() }
}
