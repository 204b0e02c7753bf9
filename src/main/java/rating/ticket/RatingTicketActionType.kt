/*
 * Lists the possible rating outcomes, each tied to its wire string. fromType maps a string back by
 * exact, case-sensitive match.
 */
package rating.ticket

enum class RatingTicketActionType(val type: String) {
    DISABLED("disabled"),
    TICKET_CREATED("ticket_created"),
    ONLY_RATING("only_rating"),
    OPTIONAL_CONTACT("optional_contact");

    companion object {
        /**
         * An unknown string such as "Disabled" throws IllegalArgumentException instead of
         * returning null.
         */
        fun fromType(type: String): RatingTicketActionType {
            return values().find {
                it.type == type
            } ?: throw IllegalArgumentException("Invalid RatingTicketActionType")
        }
    }
}
