/*
 * Holds the result of a rating submission: an action type plus an optional help URL. Equality and
 * hashing are by value, and there is one shared disabled instance used as the fallback.
 */
package rating.ticket

class RatingTicketAction(
    val action: RatingTicketActionType,
    val helpUrl: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingTicketAction) return false

        if (action != other.action) return false
        if (helpUrl != other.helpUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + (helpUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RatingTicketAction(action=$action, helpUrl=$helpUrl)"
    }

    companion object {
        /**
         * Every getDisabled call returns this single instance. Equality still compares fields, so
         * a separately built DISABLED action with a null URL equals it.
         */
        private val DISABLED_ACTION = RatingTicketAction(RatingTicketActionType.DISABLED, null)
        fun getDisabled(): RatingTicketAction {
            return DISABLED_ACTION
        }
    }
}
