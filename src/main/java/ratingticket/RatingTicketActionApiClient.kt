/*
 * Sends a support rating through its definition and maps the answer to a domain action.
 */
package ratingticket

import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition
import io.reactivex.Observable
import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionApi
import rating.ticket.RatingTicketRequestData

/** The support ratings endpoint behind RatingTicketActionApi. */
class RatingTicketActionApiClient(private val definition: RatingTicketActionApiDefinition) : RatingTicketActionApi {

    override fun submitRating(request: RatingTicketRequestData): Observable<RatingTicketAction> =
        definition.getRatingTicketAction(RatingTicketActionRequest(request)).map { it.toDomain() }
}
