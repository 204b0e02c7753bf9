/*
 * Converts a rating ticket action to screen arguments and back, storing the action as its type
 * string.
 */
package acknowledgments

import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionType

fun RatingTicketAction.toArguments(isDropOff: Boolean = false) =
    FeedbackAcknowledgmentsArguments(
        action = action.type,
        helpUrl = helpUrl,
        isDropOff = isDropOff
    )

/**
 * isDropOff is not carried back, so the rebuilt model holds only the action type and help URL.
 */
fun FeedbackAcknowledgmentsArguments.toModel() =
    RatingTicketAction(RatingTicketActionType.fromType(action), helpUrl)
