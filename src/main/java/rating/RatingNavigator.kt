/*
 * Routes the rating screen to the comment editor or to a ticket action.
 */
package rating

import rating.ticket.RatingTicketAction

interface RatingNavigator {
    fun navigateToComment(comment : String?)
    fun navigateToTicketAction(ratingTicketAction: RatingTicketAction)
}
